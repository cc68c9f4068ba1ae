/*
 * Holds the single shared AsyncTaskRunner, created when this class loads.
 */
package payment.async.task;

public final class AsyncTaskRunnerHolder {
    public static AsyncTaskRunner runner = new AsyncTaskRunner();
}
