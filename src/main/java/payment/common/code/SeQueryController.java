/*
 * Pairs each merchant-facing result with a two-character code string, from 00 for success to 03
 * for unknown, which getCode returns.
 */
package payment.common.code;

/** The result codes handed to the merchant. */
public enum SeQueryController {
    CALL_MHT_SUCCESS("00"), CALL_MHT_FAIL("01"), CALL_MHT_CANCEL("02"), CALL_MHT_UNKNOWN("03");

    private final String code;

    SeQueryController(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
