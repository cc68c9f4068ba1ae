/*
 * A concrete query that passes every result straight to the taskCallback supplied at construction,
 * calling its handleResult with the unchanged response.
 */
package pay.query;

import pay.plugin.core.activity.listener.PaymentEventListener;
import pay.plugin.core.model.response.event.PaymentEvent;
import pay.plugin.core.view.LoadingView;

public class ForwardingQuery extends BaseQuery {

    public ForwardingQuery(PaymentEventListener taskCallback,
                         LoadingView payView) {
        super(taskCallback, payView);
    }

    @Override
    public void handleResult(PaymentEvent response) {
        taskCallback.handleResult(response);
    }
}
