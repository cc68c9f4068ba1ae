/*
 * Sends the game's orders through GN_onCallOF into PayMethodActivity and checks where each channel
 * hands off and what the game is told. payScreen returns the intent the game started, or null when
 * the game was answered first. handOff builds that screen and waits for a started activity, a new
 * UPPayAssistEx payment or an answer. answer reads the data object of the last message.
 * PayGateway.payOrder marks an order as paid on the test server, so that a pause and resume of the
 * screen reports success. The last test checks ParamsHelper and StringUtils directly.
 */
package payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.ipaynow.plugin.manager.route.dto.RequestParams;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.ipaynow.plugin.utils.StringUtils;
import com.unionpay.UPPayAssistEx;
import com.unity3d.player.UnityPlayer;
import com.unity3d.rjengineb.MainActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

import pay.plugin.core.constant.error.ErrorCode;
import payment.util.ParamsHelper;
import server.PayGateway;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    private MainActivity game;
    /**
     * Replaced by each handOff; tests use it afterwards to pause, resume or read requestParams.
     */
    private ActivityController<PayMethodActivity> screen;

    @Before
    public void startGame() throws Exception {
        game = support.TestSupport.startGame(0);
        // Set before each test because channelFailuresReachTheGame sets it to false.
        UPPayAssistEx.available = true;
    }

    /** The game's order: the pay screen's intent that the plugin started, or null. */
    private Intent payScreen(String order) {
        UnityPlayer.messages.clear();
        game.GameToAndroid("GN_onCallOF", order);
        // A one-element array lets the lambda keep the intent; the queue gives each intent only
        // once.
        Intent[] started = {null};
        // Ends when the game started a pay screen or already answered; the latter is how a refused
        // order returns null.
        support.TestSupport.settle(() -> (started[0] = shadowOf(game).getNextStartedActivity()) != null || answered());
        return started[0];
    }

    /** Runs the pay screen up to the channel's hand-off: what it started ("UnionPay" for the UnionPay app), or null. */
    private String handOff(Intent intent) {
        // The count before the build means that only a payment added by this screen counts as a
        // UnionPay hand-off.
        int unionPays = UPPayAssistEx.payments.size();
        screen = Robolectric.buildActivity(PayMethodActivity.class, intent).setup();
        Intent[] started = {null};
        support.TestSupport.settle(() -> (started[0] = shadowOf(screen.get()).getNextStartedActivity()) != null
                || UPPayAssistEx.payments.size() > unionPays || answered());
        // A started activity takes precedence over a UnionPay payment; with neither, the result is
        // null and the test reads the game's answer.
        return started[0] != null ? started[0].getComponent().getShortClassName()
                : UPPayAssistEx.payments.size() > unionPays ? "UnionPay" : null;
    }

    private String handOff(String order) {
        return handOff(payScreen(order));
    }

    private static boolean answered() {
        return support.TestSupport.messages().contains("GN_onCallOF");
    }

    /** The data of the game's GN_onCallOF answer. */
    private static JSONObject answer() throws Exception {
        support.TestSupport.settle(PaymentTest::answered);
        // The third element of the last message is parsed as JSON, so the answer must be the
        // latest message sent.
        String[] last = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        return new JSONObject(last[2]).getJSONObject("data");
    }

    /**
     * respOutputType is left out when null: order("13", null) gives {"amount":"600","name":"60
     * gems","channelType":"13"}.
     */
    private static String order(String channelType, String respOutputType) {
        return "{\"amount\":\"600\",\"name\":\"60 gems\",\"channelType\":\"" + channelType + "\""
                + (respOutputType == null ? "" : ",\"respOutputType\":\"" + respOutputType + "\"") + "}";
    }

    @Test
    public void unpaidOrderEndsCancelled() throws Exception {
        assertTrue(handOff(order("13", null)).endsWith("WeChatNotifyActivity"));
        // Nothing was paid, so the result check after resume answers the game with the cancel
        // message.
        screen.pause().resume();
        JSONObject answer = answer();
        assertEquals(false, answer.getBoolean("success"));
        assertEquals("支付已取消", answer.getString("msg"));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void orderPaidAtTheGatewaySucceeds() throws Exception {
        // the UnionPay app, and a WeChat mini program
        for (String order : new String[]{order("11", null), order("13", "10")}) {
            handOff(order);
            String orderNo = screen.get().requestParams.mhtOrderNo;
            PayGateway.payOrder(orderNo);
            screen.pause().resume();
            JSONObject answer = answer();
            assertTrue(order, answer.getBoolean("success"));
            assertEquals(orderNo, answer.getString("orderNo"));
            // The order number must be "GM10001-" followed by orderId; for example, orderId 7
            // requires "GM10001-7".
            assertEquals(orderNo, "GM10001-" + answer.getInt("orderId"));
        }
    }

    @Test
    public void eachChannelIsHandedOff() {
        // Each row holds channelType, respOutputType and the suffix that handOff must return.
        String[][] cases = {
                // the voucher answer (PayResultHandler)
                {"11", null, "UnionPay"}, {"13", null, "WeChatNotifyActivity"},
                // a first answer that carries tn (ChannelPayHandler)
                {"11", "0", "UnionPay"}, {"13", "0", "WeChatNotifyActivity"}, {"13", "1", "WeChatNotifyActivity"},
                {"13", "2", "WeChatNotifyActivity"}, {"13", "3", "WXPayEntryActivity"}, {"13", "8", "MiniProgramPayActivity"},
                {"13", "10", "MiniProgramPayActivity"}, {"12", "9", "AlipayNotifyActivity"}};
        for (String[] c : cases) {
            String started = handOff(order(c[0], c[1]));
            assertTrue(c[0] + "/" + c[1] + " started " + started, started.endsWith(c[2]));
        }
    }

    @Test
    public void channelFailuresReachTheGame() throws Exception {
        // "13" with "7" hands off nothing and answers with PE014's description.
        assertNull(handOff(order("13", "7")));
        assertEquals(ErrorCode.PE014.desc(), answer().getString("msg"));
        // Alipay gets no voucher
        assertNull(handOff(order("12", null)));
        assertEquals(ErrorCode.PE011.desc(), answer().getString("msg"));
        // With UnionPay unavailable, channelType "11" fails with PE010 both with and without
        // respOutputType "0".
        UPPayAssistEx.available = false;
        for (String respOutputType : new String[]{null, "0"}) {
            assertNull(handOff(order("11", respOutputType)));
            assertEquals(ErrorCode.PE010.desc(), answer().getString("msg"));
        }
    }

    @Test
    public void refusedOrdersReachTheGame() throws Exception {
        Map<String, String> refusals = new HashMap<>();
        refusals.put("{\"amount\":\" \",\"channelType\":\"13\"}", "order refused by the pay plugin");
        // Channel "99" is answered with PE012's code rather than its description; the other two
        // orders get text messages.
        refusals.put("{\"amount\":\"600\",\"channelType\":\"99\"}", ErrorCode.PE012.getCode());
        refusals.put("{\"amount\":\"6.5\",\"channelType\":\"13\"}", "invalid amount");
        for (Map.Entry<String, String> refusal : refusals.entrySet()) {
            Intent intent = payScreen(refusal.getKey());
            // A refused order may be answered before any pay screen starts, and then there is
            // nothing to hand off.
            if (intent != null) {
                handOff(intent);
            }
            assertEquals(refusal.getKey(), refusal.getValue(), answer().getString("msg"));
        }
        // A003: the order was paid before its voucher was asked for.
        Intent intent = payScreen(order("13", null));
        // Paying before the screen asks for the voucher makes the hand-off null and the answer
        // "order already paid".
        PayGateway.payOrder(((RequestParams) intent.getSerializableExtra("REQUEST_PARAMS")).mhtOrderNo);
        assertNull(handOff(intent));
        assertEquals("order already paid", answer().getString("msg"));
    }

    @Test
    public void payViewCancelReachesTheGame() throws Exception {
        handOff(order("13", "0"));
        ((AlertDialog) screen.get().payHost.dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("支付已取消", answer().getString("msg"));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void formAndAnswerHelpers() {
        Map<String, String> answer = ParamsHelper.parseParams("{\"respCode\":\"A001\",\"n\":5}");
        // Values become strings, so the number 5 reads as "5".
        assertEquals("{n=5, respCode=A001}", new java.util.TreeMap<>(answer).toString());
        // Text that is not JSON gives an empty map, not an exception.
        assertTrue(ParamsHelper.parseParams("not json").isEmpty());
        HashMap<String, String> sign = new HashMap<>();
        sign.put("b", "2");
        sign.put("a", "1");
        sign.put("signature", "x");
        sign.put("c", " ");
        sign.put("d", "null");
        sign.put("B", "3");
        // signature is dropped, as are the values " " and "null", and keys are sorted by String
        // order, so uppercase B comes before a: "B=3&a=1&b=2".
        assertEquals("B=3&a=1&b=2", ParamsHelper.buildSignString(sign));
        // With true, values are URL-decoded; a key with no '=' maps to an empty value, and a pair
        // splits only at its first '=', so d=e=f gives e=f.
        Map<String, String> form = StringUtils.parseFormString("a=1&b=x%3Dy&c&d=e=f", true);
        assertEquals("{a=1, b=x=y, c=, d=e=f}", new java.util.TreeMap<>(form).toString());
        assertEquals("x%3Dy", StringUtils.parseFormString("b=x%3Dy", false).get("b"));
        // An empty key makes the whole result null, not just that pair.
        assertNull(StringUtils.parseFormString("a=1&=2", true));
    }
}
