/*
 * Cancels the payment from a Runnable. It notifies the dispatcher of the cancel, resets the shared
 * payment state, then dismisses the host's dialog.
 */
package pay.activity;

import payment.result.callback.ResultDispatcherHolder;
import payment.state.PaymentStateHolder;

public final class DismissTask implements Runnable {
    public final PayHost host;

    public DismissTask(PayHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        ResultDispatcherHolder.dispatcher.notifyCancel();
        PaymentStateHolder.state.reset();
        host.dialog.dismiss();
    }
}
