package tsm.mini.service.alt;

import android.os.Bundle;

import tsm.mini.service.TsmServiceClient;

/**
 * Wraps a caller callback so that every result bundle carries the interface id this wrapper was
 * created with.
 */
public final class ForwardingCallback extends CallbackStub {
    public final ResultCallback callback;
    public final int interfaceId;

    public ForwardingCallback(TsmServiceClient owner, ResultCallback callback, int interfaceId) {
        this.callback = callback;
        this.interfaceId = interfaceId;
    }

    @Override
    public final void onError(final String errCode, final String errDesc) {
        if (callback != null) {
            callback.onError(errCode, errDesc);
        }

    }

    @Override
    public final void onResult(final Bundle result) {
        if (callback != null) {
            // Writes into the same bundle that is passed on, replacing any existing "interfaceId"
            // value; a null result is passed on as an empty bundle.
            Bundle bundle = result != null ? result : new Bundle();
            bundle.putInt("interfaceId", interfaceId);
            callback.onResult(bundle);
        }
    }
}
