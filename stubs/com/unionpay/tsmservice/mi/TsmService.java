package com.unionpay.tsmservice.mi;

import android.os.Bundle;
import android.os.Parcel;
import android.util.Base64;

import com.unionpay.tsmservice.mi.mini.result.QueryVendorPayStatusResult;

import tsm.mini.service.ExtraInterface;
import tsm.mini.service.MiniServiceStub;
import tsm.mini.service.ResultCallback;

/**
 * Stands in for the UnionPay TSM service of the device. It answers "queryVendorPayStatus" through
 * the caller's callback binder: with the error it was set up with, else with the status it was set
 * up with as a Base64 marshalled QueryVendorPayStatusResult, else not at all.
 */
public class TsmService extends MiniServiceStub {
    /** vendorPayName, vendorPayAliasType, vendorPayStatus (int), cardNumber (int), errorDesc. */
    public Bundle status;
    public String errorCode;
    public String errorDesc;

    @Override
    public int invoke(String method, String param, ResultCallback callback, ExtraInterface extra) {
        if (!"queryVendorPayStatus".equals(method)) {
            return -1;
        }
        if (errorCode != null) {
            callback.onError(errorCode, errorDesc);
        } else if (status != null) {
            QueryVendorPayStatusResult result = new QueryVendorPayStatusResult();
            result.bundle = status;
            Parcel parcel = Parcel.obtain();
            parcel.writeParcelable(result, 0);
            Bundle answer = new Bundle();
            answer.putString("result", Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP));
            parcel.recycle();
            callback.onResult(answer);
        }
        return 0;
    }
}
