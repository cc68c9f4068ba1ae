/*
 * Carries one gateway answer as public mutable fields. mask starts empty and is a raw HashMap, so
 * the types of its keys and values are never checked.
 */
package pay.plugin.core.model.response.event;

import java.util.HashMap;

import pay.plugin.core.constant.type.FunCode;

/** One gateway answer: its fields (mask), the request it answers, and whether that request was cancelled. */
public class PaymentEvent {
    public HashMap mask = new HashMap();
    public String respCode;
    public String errorCode;
    public String respMsg;
    public FunCode funCode;
    public boolean cancelled;
}
