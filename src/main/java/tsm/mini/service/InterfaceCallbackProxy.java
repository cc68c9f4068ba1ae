package tsm.mini.service;

import android.os.Bundle;

/**
 * Wraps a caller callback so that every result bundle carries the interface id this proxy was
 * created with.
 */
public final class InterfaceCallbackProxy extends CallbackStub {
    public final ResultCallback callback;
    public final int interfaceId;

    public InterfaceCallbackProxy(TsmServiceClient owner, ResultCallback callback, int interfaceId) {
        this.callback = callback;
        this.interfaceId = interfaceId;
    }

    @Override
    public final void onError(final String errorCode, final String errorDesc) {
        if (callback != null) {
            callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public final void onResult(final Bundle params) {
        if (callback != null) {
            // Writes into the same bundle that is passed on, replacing any existing "interfaceId"
            // value; a null result is passed on as an empty bundle.
            Bundle result = params != null ? params : new Bundle();
            result.putInt("interfaceId", interfaceId);
            callback.onResult(result);
        }
    }
}
