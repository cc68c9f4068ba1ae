/*
 * Names the gateway's functions; value() returns the constant name, so renaming a constant changes
 * the funcode that is sent.
 */
package pay.plugin.core.constant.type;

/** The gateway's functions; the value is the request's funcode. */
public enum FunCode {
    /** The first request of a payment: the pre-sign string. */
    ORDER_INIT,
    VOUCHER_GET,
    QUERY_SK001_RESULT;

    public String value() {
        return name();
    }
}
