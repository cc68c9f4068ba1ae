package pay.plugin.core.constant.error;

public enum ErrorCode {
    PE002, PE010, PE011, PE012, PE014;

    public String desc() {
        throw new UnsupportedOperationException("issue 6");
    }

    public String getCode() {
        throw new UnsupportedOperationException("issue 6");
    }
}
