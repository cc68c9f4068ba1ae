/*
 * Holds a payment's order fields; Serializable so PayMethodActivity can read it from the
 * REQUEST_PARAMS intent extra.
 */
package com.ipaynow.plugin.manager.route.dto;

import java.io.Serializable;

public class RequestParams implements Serializable {
    public String appId;
    public String mhtOrderNo;
    public String mhtOrderAmt;
    public String payChannelType;
    public String version;
}
