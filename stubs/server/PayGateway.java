package server;

import org.json.JSONObject;

import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the payment side of the servers (part of the StubServer stand-in): the SDK server's
 * order creation and the iPaynow payment gateway at the settings' pay_gateway_url. Orders are kept
 * here and stay unpaid unless payOrder (called by a test or the start) pays one. Gateway answers are
 * JSON with respCode "A001" for a good answer, "A002" for a refused request (unknown order, sign or
 * funcode, or an amount that is not a positive number of cents) and "A003" for an order paid already.
 */
public final class PayGateway {
    private static final Map<String, String> amounts = new HashMap<>();
    private static final Map<String, Boolean> paid = new HashMap<>();

    static void register() throws Exception {
        // GET with appid, user_id and the game's order fields: amount, name, channelType, respOutputType.
        StubServer.route("/api/pay/order/create", r -> createOrder(StubServer.form(r.query)));
        StubServer.route(URI.create(StubServer.settings.getString("pay_gateway_url")).getPath(),
                r -> answer(r.body.startsWith("{") ? json(new JSONObject(r.body)) : StubServer.form(r.body)));
    }

    /** Pays the order, as the player would in the channel's app. */
    public static synchronized void payOrder(String orderNo) {
        if (!amounts.containsKey(orderNo)) {
            throw new IllegalArgumentException("unknown order " + orderNo);
        }
        paid.put(orderNo, true);
    }

    /** A new unpaid order; its pre-sign string carries the order's fields for the plugin. */
    private static synchronized String createOrder(Map<String, String> q) throws Exception {
        int orderId = amounts.size() + 1;
        String orderNo = "GM" + q.get("appid") + "-" + orderId;
        amounts.put(orderNo, q.getOrDefault("amount", ""));
        paid.put(orderNo, false);
        StringBuilder preSign = new StringBuilder("funcode=ORDER_INIT&version=1.0&mhtOrderNo=" + orderNo);
        String[][] fields = {{"appId", "appid"}, {"mhtOrderAmt", "amount"}, {"mhtOrderName", "name"},
                {"payChannelType", "channelType"}, {"respOutputType", "respOutputType"}};
        for (String[] field : fields) {
            if (q.containsKey(field[1])) {
                preSign.append('&').append(field[0]).append('=').append(URLEncoder.encode(q.get(field[1]), "UTF-8"));
            }
        }
        JSONObject data = new JSONObject().put("order_id", orderId).put("order_no", orderNo).put("pre_sign", preSign);
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data).toString();
    }

    private static synchronized String answer(Map<String, String> q) throws Exception {
        String funcode = q.getOrDefault("funcode", "");
        String orderNo = funcode.equals("VOUCHER_GET") ? q.getOrDefault("nowPayOrderNo", "").replaceFirst("^NP", "")
                : q.get("mhtOrderNo");
        if (!amounts.containsKey(orderNo)) {
            return error("A002", "ORDER_UNKNOWN", "unknown order");
        }
        JSONObject ok = new JSONObject().put("respCode", "A001").put("mhtOrderNo", orderNo);
        switch (funcode) {
            case "ORDER_INIT":
                if (!amounts.get(orderNo).matches("[1-9][0-9]*")) {
                    return error("A002", "AMOUNT_INVALID", "invalid amount");
                }
                ok.put("nowPayOrderNo", "NP" + orderNo).put("orderSysReserveSign", sign(orderNo));
                // A request that names its output type gets the channel's tn at once.
                if (q.containsKey("respOutputType")) {
                    ok.put("tn", "TN" + orderNo).put("respOutputType", q.get("respOutputType")).put("appId", q.get("appId"));
                }
                return ok.toString();
            case "VOUCHER_GET":
                if (!sign(orderNo).equals(q.get("orderSysReserveSign"))) {
                    return error("A002", "SIGN_INVALID", "invalid sign");
                }
                if (paid.get(orderNo)) {
                    return error("A003", "ORDER_PAID", "order already paid");
                }
                // Vouchers for UnionPay and WeChat; Alipay pays only with the tn of the first answer.
                return ok.put("payVoucher", "12".equals(q.get("payChannelType")) ? "" : "TN" + orderNo).toString();
            case "QUERY_SK001_RESULT":
                return ok.put("tradeStatus", paid.get(orderNo) ? "PAID" : "UNPAID").toString();
            default:
                return error("A002", "FUNCODE_UNKNOWN", "unknown funcode " + funcode);
        }
    }

    private static String sign(String orderNo) {
        return Integer.toHexString(("sign:" + orderNo).hashCode());
    }

    private static String error(String respCode, String errorCode, String respMsg) throws Exception {
        return new JSONObject().put("respCode", respCode).put("errorCode", errorCode).put("respMsg", respMsg).toString();
    }


    private static Map<String, String> json(JSONObject object) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, object.optString(key));
        }
        return map;
    }
}
