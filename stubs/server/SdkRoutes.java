package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the SDK server's answers (part of the StubServer stand-in): the device login, the
 * returning-user judge, the statistics events and the push tactics. Answers are
 * {"code": 0, "msg": "ok", "data": ...}; a request that lacks a field gets code 1.
 */
public final class SdkRoutes {
    /** The statistics events the server got, in order: {"event": ..., "data": {...}}. */
    public static final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    private static final Map<String, String> users = new HashMap<>();
    /** The last judge time of each user. */
    private static final Map<String, Long> judged = new HashMap<>();
    /** How long a user must have been away to be judged returning; 7 days unless a test sets it. */
    public static long returnAfterMillis = 7 * 24 * 3600 * 1000L;

    static void register() {
        // A user id kept per app and device; is_new for the first login of a device.
        StubServer.route("/api/user/deviceLogin", r -> answer(r, new String[]{"appid", "device_id"}, q -> {
            String device = q.get("appid") + "/" + q.get("device_id");
            boolean isNew = !users.containsKey(device);
            if (isNew) {
                users.put(device, "u" + (users.size() + 1));
            }
            return new JSONObject().put("user_id", users.get(device)).put("is_new", isNew);
        }));
        // userback 1 for a user last judged at least returnAfterMillis ago, else 0.
        StubServer.route("/api/promotion/userback/judge", r -> answer(r, new String[]{"appid", "user_id", "event_type"}, q -> {
            long now = System.currentTimeMillis();
            Long last = judged.put(q.get("appid") + "/" + q.get("user_id"), now);
            return new JSONObject().put("userback", last != null && now - last >= returnAfterMillis ? 1 : 0);
        }));
        StubServer.route("/api/statistics/event", r -> answer(r, new String[]{"event", "data"}, q -> {
            JSONObject event = new JSONObject().put("event", q.get("event")).put("data", new JSONObject(q.get("data")));
            System.out.println("SDK server event " + event);
            events.add(event);
            return null;
        }));
        // No push tactics are set up for any app: an empty list.
        StubServer.route("/api/pushTactics/index", r -> answer(r, new String[]{"appid"},
                q -> new JSONObject().put("appid", q.get("appid")).put("tactics", new JSONArray())));
    }

    interface Data {
        Object of(Map<String, String> query) throws Exception;
    }

    /** Answers with data computed from the query, or code 1 when a required field is missing. */
    private static synchronized String answer(StubServer.Request request, String[] required, Data data) throws Exception {
        Map<String, String> query = StubServer.form(request.query);
        for (String key : required) {
            if (query.getOrDefault(key, "").isEmpty()) {
                return new JSONObject().put("code", 1).put("msg", "missing " + key).toString();
            }
        }
        return new JSONObject().put("code", 0).put("msg", "ok").put("data", data.of(query)).toString();
    }
}
