package com.unionpay;

import android.os.Bundle;

/** Stands in for the UnionPay SDK's callback of the SE pay query. */
public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int cardNumbers, Bundle reserved);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}
