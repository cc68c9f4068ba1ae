package com.unionpay;

/** Stands in for the UnionPay SDK's error types of the SE pay query. */
public class UPSEInfoResp {
    public static final String ERROR_NONE = "01";
    public static final String ERROR_NOT_READY = "02";
    public static final String ERROR_NOT_SUPPORT = "03";
    public static final String ERROR_TIMEOUT = "04";
}
