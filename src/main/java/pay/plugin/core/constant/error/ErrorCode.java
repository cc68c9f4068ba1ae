/*
 * Lists the plugin's own failure codes with their messages. getCode returns the constant's name,
 * so renaming PE011 changes the code that gets reported.
 */
package pay.plugin.core.constant.error;

/** The plugin's own failures: the name is the error code, desc() the message handed on. */
public enum ErrorCode {
    PE002("payment cancelled"),
    PE010("UnionPay could not be started"),
    PE011("no pay voucher"),
    PE012("pay channel not supported"),
    PE014("WeChat pay type not supported");

    private final String desc;

    ErrorCode(String desc) {
        this.desc = desc;
    }

    public String desc() {
        return desc;
    }

    public String getCode() {
        return name();
    }
}
