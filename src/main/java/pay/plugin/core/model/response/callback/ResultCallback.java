/*
 * Lets an implementation react at four points of a payment: the voucher, the general result, a
 * cancel and completion.
 */
package pay.plugin.core.model.response.callback;

import pay.plugin.core.model.response.event.PaymentEvent;

public abstract class ResultCallback {
    public abstract void onPayVoucher(PaymentEvent response);

    public abstract void handleResult(PaymentEvent response);

    public abstract void onCancel(PaymentEvent response);

    public abstract void onComplete(PaymentEvent response);
}
