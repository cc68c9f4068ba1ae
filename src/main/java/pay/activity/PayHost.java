/*
 * Holds a single dialog that blocks the pay activity until its cancel button is pressed. The
 * dialog's fate and the activity's are tied together: whatever dismisses the dialog also finishes
 * the activity.
 */
package pay.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import pay.plugin.core.view.PayViewCallback;

/** The pay view: a dialog whose cancel button runs DismissTask; once it is gone the pay screen ends. */
public class PayHost implements PayViewCallback {
    public Dialog dialog;
    private final Activity activity;

    public PayHost(Activity activity) {
        this.activity = activity;
        // setCancelable(false) stops the back key and outside taps from closing it, so the button
        // is the only exit.
        dialog = new AlertDialog.Builder(activity)
                .setMessage("支付中")
                .setCancelable(false)
                .setNegativeButton("取消", (d, which) -> new DismissTask(this).run())
                .create();
        dialog.setOnDismissListener(d -> activity.finish());
    }

    @Override
    public void show() {
        // Skips a finishing activity and a dialog that is already shown, so repeated show() calls
        // never stack dialogs.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
