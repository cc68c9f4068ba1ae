package pay.activity;

import android.app.Dialog;

public class PayHost {
    public Dialog dialog;
}
