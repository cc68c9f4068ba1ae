/*
 * Called once a gateway answer is complete, with the answer passed in as its argument.
 */
package pay.plugin.core.activity.listener;

import pay.plugin.core.model.response.event.PaymentEvent;

public interface PaymentEventListener {
    void handleResult(PaymentEvent event);
}
