/*
 * Tests the query that runs on an order with respOutputType 0. The shadow application resolves
 * binds to TsmServiceClient.SERVICE to an in-process TsmService whose status bundle and errorCode
 * each test sets, and some tests register a HuaweiWallet content provider. Each pay() sends the
 * game a GN_onCallOF order and builds the PayMethodActivity from the intent the game starts. The
 * test then expects one of two outcomes. One is a hand-off intent to the com.unionpay package with
 * a tn and a seType. The other is a failure message to the game plus an errorCode line in the
 * NowPayManager log. Timeouts are reached by moving the main looper's clock, not by waiting.
 */
package pay.tsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Looper;

import com.huawei.wallet.HuaweiWallet;
import com.ipaynow.plugin.presenter.PayMethodActivity;
import com.unionpay.tsmservice.mi.TsmService;
import com.unionpay.utils.UPUtils;
import com.unity3d.player.UnityPlayer;
import com.unity3d.rjengineb.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import pay.hms.capacity.CapacityChecker;
import server.PayGateway;
import support.TestSupport;
import tsm.mini.service.ExtraInterface;
import tsm.mini.service.ResultCallback;
import tsm.mini.service.TsmServiceClient;

/** The UnionPay SE query that an Alipay order (respOutputType 0) of the game runs. */
@RunWith(RobolectricTestRunner.class)
public class SeQueryTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One service serves every pay in a test; the fields set on it before pay() decide the answer
     * to the next query.
     */
    private final TsmService tsm = new TsmService();
    private MainActivity game;
    /**
     * Written as a side effect of nextStarted's wait condition.
     */
    private Intent started;
    private ActivityController<PayMethodActivity> controller;
    private PayMethodActivity screen;

    @Before
    public void setUp() throws Exception {
        Intent bind = new Intent().setComponent(TsmServiceClient.SERVICE);
        // Only a bind intent with exactly this component gets tsm, so it has to match the
        // component the client binds.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, TsmServiceClient.SERVICE, tsm);
        // As on a device, unbinding tells the connection nothing.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        game = TestSupport.startGame(0);
    }

    /**
     * status goes to vendorPayStatus and cards to cardNumber. Alias type "25" is the seType that
     * sePayStarted expects, and errorDesc "no SE" is the msg that a status-2 failure reports.
     */
    private static Bundle status(int status, int cards) {
        Bundle b = new Bundle();
        b.putString("vendorPayName", "Mi Pay");
        b.putString("vendorPayAliasType", "25");
        b.putInt("vendorPayStatus", status);
        b.putInt("cardNumber", cards);
        b.putString("errorDesc", "no SE");
        return b;
    }

    private HuaweiWallet wallet(Integer capacity, String resultCode, String errorCode) {
        // Registered under CapacityChecker.WALLET's authority; null capacity or resultCode is
        // passed through as is, and cardNumber is always 1.
        HuaweiWallet wallet = Robolectric.setupContentProvider(HuaweiWallet.class, CapacityChecker.WALLET.getAuthority());
        wallet.capacity = capacity;
        wallet.resultCode = resultCode;
        wallet.cardNumber = 1;
        wallet.errorCode = errorCode;
        return wallet;
    }

    private Intent nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so the condition keeps it in
        // started instead of calling again.
        TestSupport.settle(() -> (started = shadowOf(app).getNextStartedActivity()) != null);
        return started;
    }

    /** The game pays an Alipay order; the pay screen it starts gets the channel's tn from the gateway. */
    private void pay() {
        // One test may pay several times, so messages and logs are cleared so that failed and
        // sePayStarted see only this order's output.
        UnityPlayer.messages.clear();
        ShadowLog.clear();
        game.GameToAndroid("GN_onCallOF", "{\"amount\":\"600\",\"name\":\"gems\",\"channelType\":\"12\",\"respOutputType\":\"0\"}");
        controller = Robolectric.buildActivity(PayMethodActivity.class, nextStarted()).setup();
        screen = controller.get();
    }

    /** Waits until the channel's tn reached the pay screen, which shows the pay view and starts the query. */
    private void queryStarted() {
        // Tests call this before advance so that the looper clock moves only once the pay view is
        // up.
        TestSupport.settle(() -> screen.payHost.dialog.isShowing());
    }

    private void sePayStarted(String seType) {
        Intent up = nextStarted();
        assertEquals("com.unionpay", up.getComponent().getPackageName());
        assertTrue(up.getStringExtra("tn").startsWith("TN"));
        assertEquals(seType, up.getStringExtra("seType"));
        // After the checks on the started intent, the idle lets any posted result run; a hand-off
        // must not also send the game a GN_onCallOF answer.
        assertTrue(screen.channelStarted);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(TestSupport.messages().contains("GN_onCallOF"));
    }

    private void advance(int seconds) {
        // idleFor moves the looper clock forward and runs whatever falls due in that span, which
        // is how delayed timeouts fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The game hears the failure; the payment logged PayStateHandler's error type. */
    private void failed(String errType, String desc) {
        // Waits for any failure, then checks its msg; the log check expects NowPayManager to write
        // "errorCode:" + errType + "-".
        TestSupport.settle(() -> TestSupport.messages().contains("\"success\":false"));
        assertTrue(TestSupport.messages(), TestSupport.messages().contains("\"msg\":\"" + desc + "\""));
        assertTrue(ShadowLog.getLogsForTag("NowPayManager").stream().anyMatch(l -> l.msg.contains("errorCode:" + errType + "-")));
    }

    @Test
    public void withoutWalletTheTsmVendorPayStarts() {
        // Status 0 with 2 cards and no wallet registered: seType is taken from vendorPayAliasType
        // and also saved as se_type in UPUtils.PREFS.
        tsm.status = status(0, 2);
        pay();
        sePayStarted("25");
        assertEquals("25", app.getSharedPreferences(UPUtils.PREFS, 0).getString("se_type", null));
    }

    @Test
    public void silentWalletFallsBackAfter4005() {
        wallet(null, null, null);
        tsm.status = status(0, 1);
        pay();
        queryStarted();
        // While the wallet is being asked, the TSM service is not bound; only after 3 s does the
        // flow fall back to it.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        advance(3);
        sePayStarted("25");
    }

    @Test
    public void huaweiWalletPaysAsHuaweiPay() {
        // Capacity 1 with resultCode "0000" gives seType "04", and the TSM service is never bound.
        wallet(1, "0000", null);
        pay();
        sePayStarted("04");
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void walletErrorsReachTheGame() {
        HuaweiWallet wallet = wallet(1, "0001", null);
        pay();
        // resultCode "0001" gives error type 02 with "not ready"; a wallet errorCode "0002" then
        // gives "wallet error 0002".
        failed("02", "not ready");
        wallet.errorCode = "0002";
        pay();
        failed("02", "wallet error 0002");
        wallet.errorCode = null;
        // Capacity stays 1 here, so the same 3 s of silence that made the silent wallet fall back
        // ends in a 04 timeout instead.
        wallet.resultCode = null;
        pay();
        queryStarted();
        advance(3);
        failed("04", "timeout");
    }

    @Test
    public void tsmErrorsReachTheGame() {
        // Each row holds a status bundle, a TSM errorCode, the expected error type and the
        // expected msg. Status 1 gives 02; status 2 gives 03 with the bundle's errorDesc; status 0
        // with 0 cards gives 02; a 9999 errorCode without a bundle gives 03 with tsm's errorDesc.
        Object[][] cases = {{status(1, 2), null, "02", "not ready"}, {status(2, 0), null, "03", "no SE"},
                {status(0, 0), null, "02", "card number 0"}, {null, "9999", "03", "TSM busy"}};
        for (Object[] c : cases) {
            tsm.status = (Bundle) c[0];
            tsm.errorCode = (String) c[1];
            tsm.errorDesc = "TSM busy";
            pay();
            failed((String) c[2], (String) c[3]);
        }
        // With neither a status nor an errorCode set, the test ends the open query itself: first
        // by a disconnect, then by 5 s of silence.
        tsm.status = null;
        tsm.errorCode = null;
        pay();
        queryStarted();
        List<ServiceConnection> bound = shadowOf(app).getBoundServiceConnections();
        // The connection added last belongs to the order just paid.
        bound.get(bound.size() - 1).onServiceDisconnected(TsmServiceClient.SERVICE);
        failed("02", "Tsm service disconnect");
        pay();
        queryStarted();
        advance(5);
        failed("04", "timeout");
        // a TSM service that answers with no result bundle
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(TsmServiceClient.SERVICE),
                TsmServiceClient.SERVICE, new TsmService() {
                    @Override
                    public int invoke(String method, String param, ResultCallback callback, ExtraInterface extra) {
                        callback.onResult(null);
                        return 0;
                    }
                });
        pay();
        failed("03", "null");
        // Binding now fails, which is answered with error type 03 and "no Tsm service".
        shadowOf(app).declareComponentUnbindable(TsmServiceClient.SERVICE);
        pay();
        failed("03", "no Tsm service");
    }

    @Test
    public void cancelledQueryLeavesTheNextOrderAlone() {
        // tsm has no status set yet, so this query stays open until the pay view is cancelled.
        pay();
        TestSupport.settle(() -> !shadowOf(app).getBoundServiceConnections().isEmpty());
        ((AlertDialog) screen.payHost.dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(() -> TestSupport.messages().contains("支付已取消"));
        assertTrue(screen.isFinishing());
        tsm.status = status(0, 1);
        // The second order must reach its own hand-off even though the first order's query was
        // cancelled.
        pay();
        sePayStarted("25");
        // screen is now the second order's activity, because pay() replaced it.
        PayGateway.payOrder(screen.requestParams.mhtOrderNo);
        advance(5);
        // Pause and resume make the pay screen ask for the result of the order just paid at the
        // gateway.
        controller.pause().resume();
        TestSupport.settle(() -> TestSupport.messages().contains("GN_onCallOF"));
        // The extra 5 s give a late answer from the cancelled query time to arrive; the game must
        // still have exactly one message, a success, and no connection may stay bound.
        advance(5);
        assertEquals(1, UnityPlayer.messages.size());
        assertTrue(TestSupport.messages().contains("\"success\":true"));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
