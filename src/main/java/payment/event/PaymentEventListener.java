/*
 * Receives each PaymentEvent produced by the payment flow, one call per event.
 */
package payment.event;

import pay.plugin.core.model.response.event.PaymentEvent;

public interface PaymentEventListener {
    void onEvent(PaymentEvent paymentEvent);
}
