package payment.common.code;

public enum SeQueryController {
    CALL_MHT_SUCCESS, CALL_MHT_FAIL, CALL_MHT_CANCEL, CALL_MHT_UNKNOWN;

    public String getCode() {
        throw new UnsupportedOperationException("issue 6");
    }
}
