/*
 * Links each pay channel to its payChannelType string; ALIPAY, for example, is "12".
 */
package pay.plugin.core.constant.type;

/** The pay channels, by the payChannelType value of a request. */
public enum ChannelType {
    UPMP("11"), ALIPAY("12"), WECHAT_WAPORBANK_PAY("13");

    private final String value;

    ChannelType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
