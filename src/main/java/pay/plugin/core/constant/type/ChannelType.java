package pay.plugin.core.constant.type;

public enum ChannelType {
    UPMP, ALIPAY, WECHAT_WAPORBANK_PAY;

    public String value() {
        throw new UnsupportedOperationException("issue 6");
    }
}
