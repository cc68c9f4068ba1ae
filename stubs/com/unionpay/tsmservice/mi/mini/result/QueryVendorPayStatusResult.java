package com.unionpay.tsmservice.mi.mini.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Stands in for the UnionPay TSM SDK's vendor pay status result: a Parcelable holding the status Bundle. */
public class QueryVendorPayStatusResult implements Parcelable {
    public Bundle bundle;

    public static final Creator<QueryVendorPayStatusResult> CREATOR = new Creator<QueryVendorPayStatusResult>() {
        @Override
        public QueryVendorPayStatusResult createFromParcel(Parcel in) {
            QueryVendorPayStatusResult result = new QueryVendorPayStatusResult();
            result.bundle = in.readBundle(QueryVendorPayStatusResult.class.getClassLoader());
            return result;
        }

        @Override
        public QueryVendorPayStatusResult[] newArray(int size) {
            return new QueryVendorPayStatusResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
