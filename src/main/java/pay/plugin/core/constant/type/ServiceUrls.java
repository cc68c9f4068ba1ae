/*
 * Keeps the gateway address in a public mutable field, which is null until something assigns it.
 */
package pay.plugin.core.constant.type;

public enum ServiceUrls {
    /** The payment gateway; url is the setting pay_gateway_url. */
    REMOTE_SERVICE;

    public String url;
}
