/*
 * Runs the wallet card query and routes the reply three ways: null is ignored, a bundle with
 * errorCode goes to the notifier, and any other bundle is posted to the controller's handler as
 * 4001.
 */
package pay.hms.capacity;

import android.os.Bundle;
import android.os.Handler;

import pay.tsm.query.ErrorNotifier;

/** Queries the wallet's cards: the answer goes to message 4001, a wallet error through the notifier (4002). */
public class CapacityTask implements Runnable {
    public final CapacityChecker checker;
    public final ErrorNotifier notifier;

    public CapacityTask(CapacityChecker checker, ErrorNotifier notifier) {
        this.checker = checker;
        this.notifier = notifier;
    }

    @Override
    public void run() {
        Bundle cards = checker.queryCards();
        // No answer: the 4003 timeout reports it.
        if (cards == null) {
            return;
        }
        // An empty bundle from a missing wallet has no errorCode, so it is posted as 4001 too.
        if (cards.containsKey("errorCode")) {
            notifier.notifyError(cards.getString("errorCode"), cards.getString("errorDesc"));
        } else {
            Handler handler = notifier.controller.handler;
            handler.sendMessage(handler.obtainMessage(4001, cards));
        }
    }
}
