package com.unionpay;

import android.content.Context;

/**
 * Stand-in for the UnionPay app's entry (UPPayAssistEx of the UnionPay SDK): startPay records the
 * hand-off (the tn) and pays nothing. While available is false it throws, as the real entry does
 * when its library cannot be loaded.
 */
public class UPPayAssistEx {
    public static final java.util.List<String> payments = new java.util.ArrayList<>();
    public static boolean available = true;

    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!available) {
            throw new UnsatisfiedLinkError("UnionPay library not loaded");
        }
        System.out.println("UnionPay app: pay tn " + tn + " mode " + mode);
        payments.add(tn);
        return 0;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String tn, String mode, String seType) {
        // Hands the order to the UnionPay app's SE pay screen; nothing is paid here.
        android.content.Intent intent = new android.content.Intent()
                .setComponent(new android.content.ComponentName("com.unionpay", "com.unionpay.uppay.PayActivity"))
                .putExtra("tn", tn).putExtra("mode", mode).putExtra("seType", seType);
        context.startActivity(intent);
        return 0;
    }
}
