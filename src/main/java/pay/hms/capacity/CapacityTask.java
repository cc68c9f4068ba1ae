package pay.hms.capacity;

import pay.tsm.query.ErrorNotifier;

public class CapacityTask implements Runnable {
    public CapacityTask(CapacityChecker checker, ErrorNotifier notifier) {
        throw new UnsupportedOperationException("issue 7");
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("issue 7");
    }
}
