package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        throw new UnsupportedOperationException("issue 7");
    }
}
