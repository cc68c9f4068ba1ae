/*
 * Starts background request tasks through one shared runner. setCallback stores the query
 * callback, and each later startTask hands it to a new RequestTask, runs that task with the given
 * strings and records it in the static map under its function code.
 */
package payment.async.task;

import android.os.AsyncTask;

import java.util.HashMap;

import pay.query.BaseQuery;
import pay.plugin.core.constant.type.FunCode;
import pay.plugin.core.constant.type.ServiceUrls;
import payment.service.task.RequestTask;
import pay.plugin.core.view.LoadingView;

public final class AsyncTaskRunner {

    /**
     * Static, so it is shared by every runner; its keys are FunCode values.
     */
    public static HashMap taskMap = new HashMap();
    public BaseQuery callback = null;

    public static AsyncTaskRunner getInstance() {
        return AsyncTaskRunnerHolder.runner;
    }

    public final void startTask(ServiceUrls url, FunCode funCode, LoadingView loadingView, String... params) {
        AsyncTask task = new RequestTask(this.callback, url, funCode, loadingView);
        task.execute(params);
        // The task is recorded after execute starts it; a second task with the same function code
        // replaces the earlier map entry.
        taskMap.put(funCode, task);
    }
    public final void setCallback(BaseQuery callback) {
        this.callback = callback;
    }
}
