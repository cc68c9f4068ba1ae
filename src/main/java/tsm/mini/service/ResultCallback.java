/*
 * Receives a call's outcome: either a result bundle or an error code and description.
 */
package tsm.mini.service;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onError(final String errCode, final String errDesc);

    void onResult(final Bundle result);
}
