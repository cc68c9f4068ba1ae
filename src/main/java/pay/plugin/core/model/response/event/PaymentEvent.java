package pay.plugin.core.model.response.event;

import java.util.HashMap;

public class PaymentEvent {
    public HashMap mask = new HashMap();
    public String respCode;
    public String errorCode;
    public String respMsg;
}
