package pay.plugin.core.constant.type;

public enum FunCode {
    VOUCHER_GET, QUERY_SK001_RESULT;

    public String value() {
        throw new UnsupportedOperationException("issue 6");
    }
}
