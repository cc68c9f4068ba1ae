package com.unionpay.tsmservice.mi.mini.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class QueryVendorPayStatusResult implements Parcelable {
    public Bundle xqj;

    @Override
    public int describeContents() {
        throw new UnsupportedOperationException("issue 7");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        throw new UnsupportedOperationException("issue 7");
    }
}
