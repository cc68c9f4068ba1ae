package com.galravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.applog.core.AppLogSdk;
import app.tiktok.sdk.TiktokSdkManager;
import app.tiktok.sdk.TiktokSdkManager.TiktokRequestCallback;
import app.tripartite.request.PromotionJudgeRequest;

import com.galravex.lib.network.net.AbsBaseRequest;
import com.galravex.lib.network.net.HttpConstant;
import com.galravex.lib.network.net.bean.ResponseBean;
import com.galravex.tripartite.bean.UserBackResponseBean;
import com.unity3d.rjengineb.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.SdkRoutes;
import server.StubServer;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
    /**
     * Each entry is the event name, then a space, then its parameters, as the custom-event test
     * shows.
     */
    private final List<String> log = AppLogSdk.session.events;

    /** The AppLog event names sent from index start on. */
    private List<String> names(int start) {
        List<String> names = new ArrayList<>();
        // Example: the entries "register ..." and "log_in ..." give [register, log_in].
        for (String e : log.subList(start, log.size())) {
            names.add(e.split(" ")[0]);
        }
        return names;
    }

    private static boolean serverGot(String event) {
        // The stub server appends from its own thread, so reads lock the same list.
        synchronized (SdkRoutes.events) {
            return SdkRoutes.events.stream().anyMatch(e -> e.optString("event").equals(event));
        }
    }

    @Test
    public void loginTellsGameAndReportsActiveEvent() throws Exception {
        SdkRoutes.events.clear();
        MainActivity activity = TestSupport.startGame(0);
        int start = log.size();
        activity.GameToAndroid("GN_accountLogin", "");
        // Waits for both the local AppLog event and the server's copy of the register event.
        TestSupport.settle(() -> log.size() > start && serverGot("tiktokEvent_onRegister"));
        String user = HttpConstant.SDK_LOGIN_USER_ID;
        assertTrue(TestSupport.messages(), TestSupport.messages().contains("\"" + user + "\""));
        // The judge request carries the logged-in user id and the active_register event type.
        assertTrue(StubServer.requests.stream().anyMatch(r -> r.path.equals("/api/promotion/userback/judge")
                && r.query.contains("user_id=" + user + "&event_type=active_register")));
        assertEquals(List.of("register"), names(start));
        assertTrue(serverGot("tiktokEvent_onRegister"));

        // The same device again: not new, and judged just now, so log_in only.
        int again = log.size();
        activity.GameToAndroid("GN_accountLogin", "");
        TestSupport.settle(() -> log.size() > again);
        assertEquals(user, HttpConstant.SDK_LOGIN_USER_ID);
        assertEquals(List.of("log_in"), names(again));

        // Back after the lapse that makes a returning user: register and log_in.
        long lapse = SdkRoutes.returnAfterMillis;
        // Zero makes every earlier login count as a returning user. The finally block restores the
        // old value so other tests keep the default.
        SdkRoutes.returnAfterMillis = 0;
        try {
            int back = log.size();
            activity.GameToAndroid("GN_accountLogin", "");
            TestSupport.settle(() -> log.size() > back + 1);
            assertEquals(List.of("register", "log_in"), names(back));
        } finally {
            SdkRoutes.returnAfterMillis = lapse;
        }
    }

    @Test
    public void logoutForgetsUserAndTellsGame() throws Exception {
        MainActivity activity = TestSupport.startGame(0);
        HttpConstant.SDK_LOGIN_USER_ID = "u9";
        activity.GameToAndroid("GN_accountLogout", "");
        TestSupport.settle(() -> TestSupport.messages().contains("GN_accountLogout"));
        assertEquals("", HttpConstant.SDK_LOGIN_USER_ID);
        assertTrue(TestSupport.messages().contains("GN_accountLogout"));
    }

    @Test
    public void customEventReachesAppLogAndServer() throws Exception {
        SdkRoutes.events.clear();
        MainActivity activity = TestSupport.startGame(0);
        int start = log.size();
        activity.GameToAndroid("GN_ReportCustomEvent", "{\"name\":\"level_up\",\"params\":{\"level\":3}}");
        TestSupport.settle(() -> serverGot("tiktokEvent_onCustomEvent"));
        assertEquals(Collections.singletonList("level_up {\"level\":3}"), log.subList(start, log.size()));
    }

    @Test
    public void tiktokInitFollowsTripartiteChannel() throws Exception {
        // Reset first, so the assert after start proves that starting the game set it.
        AppLogSdk.initialized = false;
        SdkRoutes.events.clear();
        MainActivity activity = TestSupport.startGame(0);
        assertTrue(AppLogSdk.initialized);
        assertEquals("applog_stats", AppLogSdk.session.config.spName);
        TestSupport.settle(() -> serverGot("tiktokEvent_Init"));

        AppLogSdk.initialized = false;
        // Any channel other than the TikTok one makes init leave AppLog uninitialized.
        HttpConstant.SDK_TRIPARTITE = "other";
        try {
            TiktokSdkManager.init(RuntimeEnvironment.getApplication(), true);
            assertFalse(AppLogSdk.initialized);
            // a login answers the game, with no judge and no AppLog event
            int start = log.size();
            StubServer.requests.clear();
            activity.GameToAndroid("GN_accountLogin", "");
            // Nothing here signals completion, so settle is used only to wait 500 ms before
            // checking that nothing was sent.
            long end = System.currentTimeMillis() + 500;
            TestSupport.settle(() -> System.currentTimeMillis() > end);
            assertTrue(TestSupport.messages().contains("GN_accountLogin"));
            assertTrue(StubServer.requests.stream().noneMatch(r -> r.path.equals("/api/promotion/userback/judge")));
            assertEquals(start, log.size());
        } finally {
            HttpConstant.SDK_TRIPARTITE = HttpConstant.TIKTOK_TRIPARTITE;
        }
    }

    /**
     * Feeds a success with the given userback value straight to the callback and returns the event
     * names it logged.
     */
    private List<String> success(int style, int userback) {
        int start = log.size();
        new TiktokRequestCallback(style, "m").onRequestSuccess(new ResponseBean(0, "ok", new UserBackResponseBean(userback)));
        return names(start);
    }

    private List<String> defeat(int style) {
        int start = log.size();
        new TiktokRequestCallback(style, "m").onRequestDefeat(null);
        return names(start);
    }

    @Test
    public void activeEventFollowsStyleUserbackAndDefeat() throws Exception {
        TestSupport.startGame(0);
        // Table traced from the asserts: style 0 with userback 1 gives register, and style 1 with
        // userback 0 gives log_in. Style 1 with userback 1 gives both, style 1 with userback 2
        // gives none, and style 2 gives none. A defeat gives register for style 0 and log_in for
        // style 1.
        assertEquals(List.of("register"), success(0, 1));
        assertEquals(List.of("log_in"), success(1, 0));
        assertEquals(List.of("register", "log_in"), success(1, 1));
        assertEquals(List.of(), success(1, 2));
        assertEquals(List.of(), success(2, 0));
        assertEquals(List.of("register"), defeat(0));
        assertEquals(List.of("log_in"), defeat(1));
    }

    /** Calls the callback's method name and answer, and whether it ran on the main thread. */
    private static Object[] send(AbsBaseRequest request) throws Exception {
        Object[] got = new Object[3];
        request.setCallBack(new AbsBaseRequest.CallBack() {
            @Override
            public void onRequestSuccess(Object r) {
                got[0] = "success";
                got[1] = r;
                got[2] = Looper.getMainLooper().isCurrentThread();
            }

            @Override
            public void onRequestDefeat(ResponseBean r) {
                got[0] = "defeat";
                got[1] = r;
                got[2] = Looper.getMainLooper().isCurrentThread();
            }
        });
        request.sendGetThreeRequest(Map.of("appid", "10001"));
        // The callback arrives asynchronously; settle polls until one of the two methods has
        // filled slot 0.
        TestSupport.settle(() -> got[0] != null);
        return got;
    }

    @Test
    public void badAnswerAndFailedConnectionAreDefeats() throws Exception {
        TestSupport.startGame(0);
        // The stub's answer to this request cannot be taken as a success, so it ends as a defeat
        // whose ResponseBean has code 1.
        Object[] bad = send(new PromotionJudgeRequest());
        assertEquals("defeat", bad[0]);
        assertEquals(1, ((ResponseBean) bad[1]).getCode());
        assertEquals(true, bad[2]);

        int port;
        // Port 0 picks a free port. The socket closes at once, so connecting to that port is
        // refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        Object[] failed = send(new AbsBaseRequest() {
            @Override
            public String setBaseUrl() {
                return "http://localhost:" + port;
            }

            @Override
            public String setUrl() {
                return "/api/promotion/userback/judge";
            }
        });
        assertEquals("defeat", failed[0]);
        // A refused connection gives a defeat with a null bean, still delivered on the main
        // thread.
        assertNull(failed[1]);
        assertEquals(true, failed[2]);
    }
}
