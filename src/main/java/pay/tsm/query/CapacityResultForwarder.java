/*
 * Turns a capacity value into message 4004 on the controller's handler, with the int boxed as the
 * message object. PayStateHandler then reads it on the handler thread. Nothing is sent while the
 * handler is null.
 */
package pay.tsm.query;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import pay.hms.capacity.CapacityCallback;

public final class CapacityResultForwarder implements CapacityCallback {
    public final SeQueryController controller;

    @Override
    public final void onResult(int capacity, Bundle bundle) {
        Handler handler = controller.handler;
        if (null != handler) {
            Message message = handler.obtainMessage(4004);
            // The 4004 case casts this back to int and treats a failed cast as capacity 0.
            message.obj = capacity;
            controller.handler.sendMessage(message);
        }
    }

    public CapacityResultForwarder(SeQueryController controller) {
        this.controller = controller;
    }
}
