/*
 * Holds the single ResultDispatcher used to report every payment outcome.
 */
package payment.result.callback;

public final class ResultDispatcherHolder {
    public static ResultDispatcher dispatcher = new ResultDispatcher();
}
