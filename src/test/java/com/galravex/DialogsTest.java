/*
 * Robolectric tests drive the two web dialogs, the campaign page and the trade page, through the
 * game bridge. Each test starts the game activity and sends a GameToAndroid call with JSON. It
 * then checks the dialog, the URL the WebView loaded, the cookies, and the messages sent back to
 * the game. Page-side actions are simulated by invoking the registered JavaScript interface's
 * postMessage on a separate thread and then idling the main looper. Browser intents are checked
 * after a resolving activity is registered, and each test ends by closing its dialog.
 */
package com.galravex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galravex.campaign.view.CampaignWebDialog;
import com.galravex.deal.view.TradeHubDialog;
import com.unity3d.rjengineb.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.FutureTask;

import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Its identity fields become the boxConfig cookie, and its three title states become the
     * gameTitleConfig cookie.
     */
    private static final String MISSION = "{\"webUrl\":\"http://127.0.0.1:18765/mission\",\"userId\":\"u7\",\"gameId\":\"g1\","
            + "\"gameName\":\"Game\",\"serverId\":\"s2\",\"roleId\":\"r3\",\"roleName\":\"Hero\",\"activeState\":1,"
            + "\"myTitleState\":1,\"othersTitleState\":0,\"isBox\":1}";
    /**
     * The coinList, roleName and backupData fields are checked separately after the dialog opens.
     */
    private static final String TRADE = "{\"webUrl\":\"http://127.0.0.1:18765/trade\",\"userId\":\"u7\",\"gameId\":\"g1\","
            + "\"gameName\":\"Game\",\"serverId\":\"s2\",\"serverName\":\"S2\",\"roleId\":\"r3\",\"roleName\":\"Hero\","
            + "\"roleLevel\":30,\"vipLevel\":2,\"isBox\":1,\"isSafe\":1,\"coinList\":[5,1],\"sex\":1,\"ability\":\"900\","
            + "\"roleType\":4,\"backupData\":\"bk\"}";

    /**
     * Builds {"action":...,"data":...} with data pasted in as raw JSON, or with no data key when
     * data is null. It then calls postMessage by reflection off the main thread, as a real WebView
     * does. Waiting on the FutureTask and then idling the main looper makes sure any work the
     * handler posted has run before the asserts.
     */
    private static void page(WebView webView, String name, String action, String data) throws Exception {
        Object callback = shadowOf(webView).getJavascriptInterface(name);
        String json = "{\"action\":\"" + action + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
        // the WebView calls the page's interface on a thread of its own
        FutureTask<Object> call = new FutureTask<>(() -> callback.getClass().getMethod("postMessage", String.class).invoke(callback, json));
        new Thread(call).start();
        call.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Registers one activity that resolves http and https VIEW intents; until then, opening a link
     * finds no browser.
     */
    private static void addBrowser(MainActivity activity) throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        pm.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        pm.addIntentFilterForActivity(browser, filter);
    }

    /**
     * Consumes the next started activity, so each link opened must be read exactly once.
     */
    private static String browsed(MainActivity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void missionOpensCampaignPageThatAnswersGame() throws Exception {
        // The argument is the fromType the game was started with; 0 is the plain game.
        MainActivity activity = TestSupport.startGame(0);
        activity.GameToAndroid("GN_Mission", MISSION);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CampaignWebDialog && dialog.isShowing());
        WebView webView = dialog.findViewById(com.galravex.campaign.R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:18765/mission", url);
        // The page loads over plain http, so mixed content must be in compatibility mode.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        String cookie = CookieManager.getInstance().getCookie(url);
        assertTrue(cookie, cookie.contains("boxConfig={\"userId\":\"u7\",\"gameId\":\"g1\",\"gameName\":\"Game\",\"serverId\":\"s2\","
                + "\"roleId\":\"r3\",\"roleName\":\"Hero\",\"isBox\":1"));
        assertTrue(cookie, cookie.contains("gameTitleConfig={\"activeState\":1,\"myTitleState\":1,\"othersTitleState\":0}"));

        // The propId action reaches the game as getGiftResource. showTitle's numbers reach it as
        // strings, as the second assert shows: 0 becomes "0".
        page(webView, "WebToGameGiftMobile", "propId", "\"p9\"");
        page(webView, "WebToGameGiftMobile", "showTitle", "{\"myTitleState\":0,\"othersTitleState\":1}");
        assertTrue(TestSupport.messages().contains("\"method\":\"GN_Mission\",\"data\":{\"action\":\"getGiftResource\",\"data\":\"p9\"}"));
        assertTrue(TestSupport.messages().contains("{\"action\":\"showTitle\",\"data\":{\"myTitleState\":\"0\",\"othersTitleState\":\"1\"}}"));

        page(webView, "WebToGameGiftMobile", "boxDownloadPage", "\"https://example.org/box\"");
        // Without a resolving activity, the link is not started and a toast is shown instead.
        assertEquals("未找到可用浏览器", ShadowToast.getTextOfLatestToast());
        addBrowser(activity);
        page(webView, "WebToGameGiftMobile", "boxDownloadPage", "\"https://example.org/box\"");
        assertEquals("https://example.org/box", browsed(activity));

        // The game's answer goes into the page as a javascript: URL, with base64Str passed as url
        // and plistStr as plist.
        activity.GameToAndroid("GN_Mission", "{\"type\":\"setPropResource\",\"propId\":\"p9\",\"base64Str\":\"QUJD\",\"plistStr\":\"pl\"}");
        assertEquals("javascript:GameGiftToWebGetPropUrl({\"url\":\"QUJD\",\"id\":\"p9\",\"plist\":\"pl\"})",
                shadowOf(webView).getLastLoadedUrl());

        View loading = dialog.findViewById(com.galravex.campaign.R.id.cl_loading);
        // The loading cover starts hidden and shows after three seconds of looper time.
        assertEquals(View.GONE, loading.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Closing is asynchronous, so settle waits for it. The cookie for the page URL no longer
        // holds the user id afterwards.
        page(webView, "WebToGameGiftMobile", "close", null);
        TestSupport.settle(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue(TestSupport.messages().contains("{\"action\":\"close\"}"));
        assertFalse(CookieManager.getInstance().getCookie(url).contains("u7"));
    }

    @Test
    public void tradingBankOpensTradePageThatAnswersGame() throws Exception {
        MainActivity activity = TestSupport.startGame(0);
        activity.GameToAndroid("GN_TradingBank_Interface", TRADE);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TradeHubDialog && dialog.isShowing());
        // The dialog keeps roleName and the raw coinList JSON text.
        TradeHubDialog trade = (TradeHubDialog) dialog;
        assertEquals("Hero", trade.getRoleName());
        assertEquals("[5,1]", trade.getCoinList());
        WebView webView = dialog.findViewById(com.galravex.deal.R.id.webView);
        ShadowWebView web = shadowOf(webView);
        assertEquals("http://127.0.0.1:18765/trade", web.getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, webView.getSettings().getMixedContentMode());
        // Finishing the page triggers a script, after one millisecond of looper time, that carries
        // the backupData value.
        web.getWebViewClient().onPageFinished(webView, web.getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(web.getLastEvaluatedJavascript().contains("\"viewBackupData\":\"bk\""));
        // After three seconds the loading view is hidden and sits below the WebView in the
        // parent's child order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View loading = dialog.findViewById(com.galravex.deal.R.id.cl_loading);
        ViewGroup parent = (ViewGroup) webView.getParent();
        assertEquals(View.GONE, loading.getVisibility());
        assertTrue(parent.indexOfChild(loading) < parent.indexOfChild(webView));

        addBrowser(activity);
        String name = "WebToGameTransactionMobile";
        page(webView, name, "payPage", "\"example.org/pay\"");
        assertEquals("https://example.org/pay", browsed(activity));
        page(webView, name, "boxDownloadPage", "\"http://example.org/box\"");
        assertEquals("http://example.org/box", browsed(activity));
        page(webView, name, "viewRoleInfo", "\"r3\"");
        page(webView, name, "switchRole", null);
        page(webView, name, "confirmSell", null);
        page(webView, name, "noticeFn", "{\"n\":1}");
        String messages = TestSupport.messages();
        // The expected forms show how data is turned: a missing value becomes "" for switchRole,
        // confirmSell has no data key at all, and an object for noticeFn is sent as an escaped
        // JSON string.
        for (String answer : new String[]{"{\"action\":\"viewRoleInfo\",\"data\":\"r3\"}", "{\"action\":\"switchRole\",\"data\":\"\"}",
                "{\"action\":\"confirmSell\"}", "{\"action\":\"noticeFn\",\"data\":\"{\\\"n\\\":1}\"}"}) {
            assertTrue(answer, messages.contains("\"method\":\"GN_TradingBank_Interface\",\"data\":" + answer));
        }

        // Game calls reach the page through evaluated JavaScript off the calling path, so each
        // check waits until the new script appears.
        activity.GameToAndroid("GN_TradingBank_Interface", "{\"type\":\"setRoleInfo\",\"data\":{\"roleId\":\"r4\"}}");
        TestSupport.settle(() -> web.getLastEvaluatedJavascript().contains("r4"));
        assertEquals("javascript:GameToWebTransaction({\"roleId\":\"r4\"})", web.getLastEvaluatedJavascript());
        activity.GameToAndroid("GN_TradingBank_Interface", "{\"type\":\"screenshotError\"}");
        TestSupport.settle(() -> web.getLastEvaluatedJavascript().contains("Error"));
        assertEquals("javascript:GameToWebTransactionScreenshotError()", web.getLastEvaluatedJavascript());
        activity.GameToAndroid("GN_TradingBank_Interface", "{\"type\":\"viewNoticeH5\",\"data\":{\"id\":5}}");
        TestSupport.settle(() -> web.getLastEvaluatedJavascript().contains("Notice"));
        assertEquals("javascript:GameToWebTransactionViewNoticeH5({\"id\":5})", web.getLastEvaluatedJavascript());

        page(webView, name, "close", null);
        TestSupport.settle(() -> !dialog.isShowing());
        assertTrue(TestSupport.messages().contains("\"data\":{\"action\":\"close\"}"));
        // backBox still works after the dialog closed. It tells the game finishGame and finishes
        // the activity.
        page(webView, name, "backBox", null);
        assertTrue(TestSupport.messages().contains("{\"action\":\"finishGame\"}"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logoutButtonClosesEitherDialogAndTellsGame() throws Exception {
        // Both dialog layouts contain a view with the btn_logout id, so the same lookup works for
        // each.
        MainActivity activity = TestSupport.startGame(0);
        String[][] calls = {{"GN_Mission", MISSION}, {"GN_TradingBank_Interface", TRADE}};
        for (String[] call : calls) {
            activity.GameToAndroid(call[0], call[1]);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // performClick returns true only when a click listener is attached.
            assertTrue(dialog.findViewById(com.galravex.deal.R.id.btn_logout).performClick());
            TestSupport.settle(() -> !dialog.isShowing());
            assertFalse(dialog.isShowing());
            assertTrue(TestSupport.messages().contains("\"method\":\"" + call[0] + "\",\"data\":{\"action\":\"close\"}"));
        }
    }

    @Test
    public void badJsonOpensNothing() throws Exception {
        // Compares against the latest dialog before the calls, so any dialog opened by bad JSON
        // would fail the assertSame.
        MainActivity activity = TestSupport.startGame(0);
        Dialog before = ShadowDialog.getLatestDialog();
        activity.GameToAndroid("GN_Mission", "not json");
        activity.GameToAndroid("GN_TradingBank_Interface", "{");
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
