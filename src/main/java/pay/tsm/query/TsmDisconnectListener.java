/*
 * Ties the service connection to the controller. Connecting starts the query through startQuery.
 * Disconnecting releases the controller and, when a callback is set, reports a not-ready error
 * with the text "Tsm service disconnect".
 */
package pay.tsm.query;

import com.unionpay.UPQuerySEPayInfoCallback;
import com.unionpay.UPSEInfoResp;

import tsm.mini.service.alt.TsmServiceCallback;

public final class TsmDisconnectListener implements TsmServiceCallback {
    public final SeQueryController controller;

    @Override
    public final void onDisconnected() {
        // payName and aliasType are read before release() and then passed to onError.
        String payName = controller.payName;
        String aliasType = controller.aliasType;
        String errorCode = UPSEInfoResp.ERROR_NOT_READY;
        controller.release();
        UPQuerySEPayInfoCallback callback = controller.callback;
        if (null != callback) {
            callback.onError(payName, aliasType, errorCode, "Tsm service disconnect");
        }
    }

    public TsmDisconnectListener(SeQueryController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConnected() {
        this.controller.startQuery();
    }
}
