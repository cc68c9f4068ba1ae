/*
 * Shows a wait dialog for each running AsyncTask; cancelling the dialog calls cancel(true), which
 * may also interrupt the task's thread.
 */
package pay.plugin.core.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/** A progress dialog shown while a request runs; cancelling it cancels the request. */
public class LoadingView {
    private final Context context;
    private ProgressDialog dialog;

    public LoadingView(Context context) {
        this.context = context;
    }

    public void show(final AsyncTask task) {
        // Each show() makes a new dialog and drops the old reference, so dismiss() only closes the
        // latest one.
        dialog = new ProgressDialog(context);
        dialog.setMessage("请稍候");
        dialog.setOnCancelListener(d -> task.cancel(true));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
