/*
 * Receives a call's result bundle or its error code and description.
 */
package tsm.mini.service.alt;

import android.os.Bundle;
import android.os.IInterface;

public interface ResultCallback extends IInterface {
    void onError(String errorCode, String errorDesc);

    void onResult(Bundle result);
}
