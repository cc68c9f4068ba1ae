/*
 * Packs an error code and description into a Bundle under the keys errorCode and errorDesc. It
 * posts the Bundle as message 4002 to the controller's handler, where PayStateHandler maps code
 * 0002 to not-ready and any other code to not-supported.
 */
package pay.tsm.query;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public final class ErrorNotifier {
    public final SeQueryController controller;

    public ErrorNotifier(SeQueryController controller) {
        this.controller = controller;
    }

    public final void notifyError(String errorCode, String errorDesc) {
        Handler handler = this.controller.handler;
        // With no handler, the error is dropped without notice.
        if (null != handler) {
            Message message = handler.obtainMessage(4002);
            Bundle bundle = new Bundle();
            bundle.putString("errorCode", errorCode);
            bundle.putString("errorDesc", errorDesc);
            message.obj = bundle;
            this.controller.handler.sendMessage(message);
        }
    }
}
