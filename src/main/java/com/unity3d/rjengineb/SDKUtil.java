/*
 * Every method here reads the static appActivity, so the activity must assign it before onCreate
 * and before any call from the game. The GN_ statistics calls all pass through report(), which
 * flattens the game's JSON into a map for StatisManager. Login, logout and payment go to
 * GMSDKManager and GMPayManager, and their outcome returns as one JSON message per call. The
 * mission and trading calls build web dialogs on the UI thread and keep them in static fields, so
 * later calls of the same name reach the dialog already open. Page actions return to the game
 * through answerH5.
 */
package com.unity3d.rjengineb;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.galravex.campaign.view.CampaignWebDialog;
import com.galravex.deal.view.TradeHubDialog;
import com.galravex.lib.GMSDKManager;
import com.galravex.pay.GMPayManager;
import com.galravex.statistics.StatisManager;
import com.unity3d.player.UnityPlayer;

import app.tiktok.sdk.TiktokSdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Joins the game to the SDK: MainActivity forwards its GN_ calls and lifecycle here, and the
 * answers go back to the game through sendToGame.
 */
public class SDKUtil {
    /**
     * Nothing in this class assigns it, so the owner sets it once; a null here makes the first
     * call that touches it fail.
     */
    public static MainActivity appActivity;
    public static String TAG = "SDKUtil";
    /**
     * Holds only the result of GMSDKManager init; the TikTok init below leaves it unchanged, and
     * it stays false until onCreate runs.
     */
    private static boolean isInitSdkSucceed = false;

    public static void onCreate(Bundle savedInstanceState) {
        isInitSdkSucceed = GMSDKManager.INSTANCE.init(appActivity);
        TiktokSdkManager.init(appActivity, true);
    }

    public static boolean getIsInitSdkSucceed() {
        return isInitSdkSucceed;
    }

    /** Answers the game: {"method": method, "data": data}. */
    static void sendToGame(String method, Object data) {
        JSONObject msg = new JSONObject();
        try {
            msg.put("method", method);
            // JSONObject.wrap turns a Map into a JSONObject and keeps a JSONObject as it is, so
            // sendToGame("GN_accountLogout", {success=true}) sends
            // {"method":"GN_accountLogout","data":{"success":true}}.
            msg.put("data", JSONObject.wrap(data));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The first two arguments must match a GameObject and its method in the Unity scene,
        // otherwise the text never reaches the game's handler.
        UnityPlayer.UnitySendMessage("SDKManager", "OnSDKMessage", msg.toString());
    }

    /** Hands pasted text to the game, marked whether the game was started from the box. */
    static void sendPaste(String text, boolean isBox) {
        // LinkedHashMap keeps the put order, so the JSON lists text before isBox.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("text", text);
        data.put("isBox", isBox);
        sendToGame("onPasteText", data);
    }

    /**
     * Always marks isBox true, whatever fromType the activity was started with.
     */
    public static void isBoxGame(String text) {
        sendPaste(text, true);
    }

    private static int getFromType() {
        // Gives 0 when the launching intent has no fromType extra, and restartGame carries the
        // value over to the new activity.
        return appActivity.getIntent().getIntExtra("fromType", 0);
    }

    /** A fresh MainActivity in a new task with the same fromType; the current one finishes. */
    public static void restartGame(String jsonString) {
        // jsonString is not read. NEW_TASK with CLEAR_TASK removes the old task's activities
        // before the new one starts, and copying fromType keeps the launch origin across the
        // restart.
        Intent intent = new Intent(appActivity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("fromType", getFromType());
        appActivity.startActivity(intent);
        // finish() ends the current instance after the new one has been started.
        appActivity.finish();
    }

    /**
     * These hooks are empty so the forwarded lifecycle calls have a place to land; behaviour for a
     * stage goes into its hook.
     */
    public static void onResume() {
    }

    public static void onStart() {
    }

    public static void onRestart() {
    }

    public static void onPause() {
    }

    public static void onStop() {
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onConfigurationChanged(Configuration config) {
    }

    public static void onSaveInstanceState(Bundle outState) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** The clipboard may only be read while the window has focus. */
    public static void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Runs each time focus comes back, not only once; fromType 0 gives false and any other
            // value gives true.
            appActivity.getPastData(getFromType() != 0);
        }
    }

    public static void onDestroy() {
    }

    public static void dispatchKeyEvent(KeyEvent event) {
    }

    /** Sends event with the fields of the JSON object to the SDK's statistics. */
    private static void report(String event, String jsonString) {
        // Only top-level fields are copied, and nested objects stay JSONObject or JSONArray
        // values. For example '{"serverId":"s1","level":3}' becomes serverId=s1, level=3. Invalid
        // or null input throws in the constructor, which leaves data empty: the exception is
        // logged and the event is still sent, with no fields.
        Map<String, Object> data = new LinkedHashMap<>();
        try {
            JSONObject obj = new JSONObject(jsonString);
            for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, obj.get(key));
            }
        } catch (Exception e) {
            Log.d(TAG, "report " + event + ": " + e);
        }
        StatisManager.setOnEvent(event, data);
    }

    /**
     * Each GN_ reporter below names its event after itself, so the event name that statistics sees
     * is the method name.
     */
    public static void GN_onLaunchGame(String jsonString) {
        report("GN_onLaunchGame", jsonString);
    }

    public static void GN_selectGameMod(String jsonString) {
        report("GN_selectGameMod", jsonString);
    }

    public static void GN_onSelectServer(String jsonString) {
        report("GN_onSelectServer", jsonString);
    }

    public static void GN_onNewRole(String jsonString) {
        report("GN_onNewRole", jsonString);
    }

    public static void GN_onEnterGame(String jsonString) {
        report("GN_onEnterGame", jsonString);
    }

    public static void GN_sendGameInfo(String jsonString) {
        report("GN_sendGameInfo", jsonString);
    }

    public static void GN_LoadGameInfo(String jsonString) {
        report("GN_LoadGameInfo", jsonString);
    }

    public static void GN_customRePortData(String jsonString) {
        report("GN_customRePortData", jsonString);
    }

    public static void GN_SDKCustomPostEx(String jsonString) {
        report("GN_SDKCustomPostEx", jsonString);
    }

    public static void GN_Game2BoxSDK(String jsonString) {
        report("GN_Game2BoxSDK", jsonString);
    }

    public static void GN_Game_Duration_State(String jsonString) {
        report("GN_Game_Duration_State", jsonString);
    }

    public static void GN_SendIntValue(int packageEvent, long packageValue) {
        // Builds a one-field object keyed by the event number written as text: packageEvent 7 with
        // packageValue 120 gives {"7":120}. report() then parses it back into a map, so the number
        // returns as whatever type the parser picks.
        report("GN_SendIntValue", new JSONObject(Collections.singletonMap(String.valueOf(packageEvent), packageValue)).toString());
    }

    public static void GN_SendStrValue(int packageEvent, String packageValue) {
        // Same one-field form with a string value: packageEvent 7 with "abc" gives {"7":"abc"}.
        report("GN_SendStrValue", new JSONObject(Collections.singletonMap(String.valueOf(packageEvent), packageValue)).toString());
    }

    public static void GN_SendFloatValue(int packageEvent, float packageValue) {
        // The float makes a round trip through JSON text, so 2.5f reaches statistics as the parsed
        // number 2.5 and no longer as a Float.
        report("GN_SendFloatValue", new JSONObject(Collections.singletonMap(String.valueOf(packageEvent), packageValue)).toString());
    }

    /** Signs in this device's user; the game gets the user or the error. */
    public static void GN_accountLogin(String jsonString) {
        // jsonString is not read. Both outcomes answer under the same method name, so the game
        // tells them apart by data.success.
        GMSDKManager.INSTANCE.login(appActivity, new GMSDKManager.LoginCallback() {
            @Override
            public void onLoginSuccess(String userId, boolean isNewUser) {
                // The TikTok activation goes out only on success and only with a valid config; it
                // passes 0 for a new user and 1 for a returning one.
                if (TiktokSdkManager.INSTANCE.isConfigValid()) {
                    TiktokSdkManager.INSTANCE.sendActiveEvent("device", isNewUser ? 0 : 1);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("success", true);
                data.put("userId", userId);
                data.put("isNewUser", isNewUser);
                sendToGame("GN_accountLogin", data);
            }

            @Override
            public void onLoginFail(String msg) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("success", false);
                data.put("msg", msg);
                sendToGame("GN_accountLogin", data);
            }
        });
    }

    public static void GN_accountLogout(String jsonString) {
        // jsonString is not read, and success:true is sent as soon as logout() returns, without
        // checking any result.
        GMSDKManager.INSTANCE.logout();
        sendToGame("GN_accountLogout", Collections.singletonMap("success", true));
    }

    /** {"name": event name, "params": {...}} */
    public static void GN_ReportCustomEvent(String jsonString) {
        try {
            // getString throws when name is missing, so the event is dropped with only a log line.
            // optJSONObject gives null for missing or non-object params, and that case sends an
            // empty object.
            JSONObject obj = new JSONObject(jsonString);
            JSONObject params = obj.optJSONObject("params");
            TiktokSdkManager.trackCustomEvent(obj.getString("name"), params == null ? new JSONObject() : params);
        } catch (Exception e) {
            Log.d(TAG, "GN_ReportCustomEvent: " + e);
        }
    }

    /**
     * Both are read and written only inside runOnUiThread, so they need no locking. Nothing here
     * sets them back to null, so after a dialog closes, later calls still go to that instance.
     */
    private static CampaignWebDialog campaignWebDialog;
    private static TradeHubDialog tradeHubDialog;

    // Tells the game what the page asked for: {"action": ..., "data": ...}
    private static void answerH5(String method, String action, Object data) {
        try {
            // putOpt skips a null value, so close sends {"action":"close"} with no data key, and
            // getGiftResource("g1") sends {"action":"getGiftResource","data":"g1"}.
            sendToGame(method, new JSONObject().put("action", action).putOpt("data", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // "type": "setPropResource" hands a prop to the open dialog; any other call opens the dialog.
    public static void GN_Mission(String jsonString) {
        // The JSON is parsed inside the UI-thread task, so bad input is only printed there and the
        // game gets no answer.
        appActivity.runOnUiThread(() -> {
            try {
                JSONObject obj = new JSONObject(jsonString);
                // optString gives "" for a missing type, so a call without a type opens a new
                // dialog.
                if ("setPropResource".equals(obj.optString("type"))) {
                    // With no dialog open, the prop is dropped without any message.
                    if (campaignWebDialog != null) {
                        campaignWebDialog.setPropResource(obj.optString("propId"), obj.optString("base64Str"), obj.optString("plistStr"));
                    }
                    return;
                }
                // Missing fields reach the dialog as "" or 0 through optString and optInt; an open
                // call replaces the stored reference with the new dialog.
                campaignWebDialog = new CampaignWebDialog(appActivity, obj.optString("webUrl"),
                        obj.optString("userId"), obj.optString("gameId"), obj.optString("gameName"), obj.optString("serverId"),
                        obj.optString("roleId"), obj.optString("roleName"), obj.optInt("activeState"),
                        obj.optInt("myTitleState"), obj.optInt("othersTitleState"), obj.optInt("isBox"));
                campaignWebDialog.setOnClickListener(new CampaignWebDialog.CampaignWebListener() {
                    @Override
                    public void close() {
                        answerH5("GN_Mission", "close", null);
                    }

                    @Override
                    public void showTitle(String myTitleStatus, String othersTitleStatus) throws JSONException {
                        // The keys match the ones the dialog was opened with, so the game can read
                        // the statuses back under the same names.
                        answerH5("GN_Mission", "showTitle", new JSONObject()
                                .put("myTitleState", myTitleStatus).put("othersTitleState", othersTitleStatus));
                    }

                    @Override
                    public void getGiftResource(String giftId) {
                        answerH5("GN_Mission", "getGiftResource", giftId);
                    }
                });
                campaignWebDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    // "type": "setRoleInfo", "screenshotError" or "viewNoticeH5" (with "data") goes to the open dialog;
    // any other call opens the dialog.
    public static void GN_TradingBank_Interface(String jsonString) {
        appActivity.runOnUiThread(() -> {
            try {
                JSONObject obj = new JSONObject(jsonString);
                // A missing type is "" here and not null, so the switch never throws: it matches
                // no case and falls through to opening the dialog.
                switch (obj.optString("type")) {
                    case "setRoleInfo":
                        // Each case returns even when no dialog is open, so these types never open
                        // a new one.
                        if (tradeHubDialog != null) tradeHubDialog.setRoleInfo(obj.optString("data"));
                        return;
                    case "screenshotError":
                        if (tradeHubDialog != null) tradeHubDialog.gameToWebTransactionScreenshotError();
                        return;
                    case "viewNoticeH5":
                        if (tradeHubDialog != null) tradeHubDialog.gameToWebTransactionViewNoticeH5(obj.optString("data"));
                        return;
                }
                tradeHubDialog = new TradeHubDialog(appActivity, obj.optString("webUrl"),
                        obj.optString("userId"), obj.optString("gameId"), obj.optString("gameName"), obj.optString("serverId"),
                        obj.optString("serverName"), obj.optString("roleId"), obj.optString("roleName"),
                        obj.optInt("roleLevel"), obj.optInt("vipLevel"), obj.optInt("isBox"), obj.optInt("isSafe"),
                        obj.optString("coinList"), obj.optInt("sex"), obj.optString("ability"), obj.optInt("roleType"),
                        obj.optString("backupData"));
                tradeHubDialog.setOnClickListener(new TradeHubDialog.CampaignWebListener() {
                    @Override
                    public void finishGame() {
                        // The answer is sent before finish(), while the activity is still running.
                        answerH5("GN_TradingBank_Interface", "finishGame", null);
                        appActivity.finish();
                    }

                    @Override
                    public void confirmSell() {
                        answerH5("GN_TradingBank_Interface", "confirmSell", null);
                    }

                    @Override
                    public void close() {
                        answerH5("GN_TradingBank_Interface", "close", null);
                    }

                    @Override
                    public void noticeFn(String json) {
                        answerH5("GN_TradingBank_Interface", "noticeFn", json);
                    }

                    @Override
                    public void viewRoleInfo(String roleId) {
                        answerH5("GN_TradingBank_Interface", "viewRoleInfo", roleId);
                    }

                    @Override
                    public void switchRole(String roleId) {
                        answerH5("GN_TradingBank_Interface", "switchRole", roleId);
                    }
                });
                tradeHubDialog.show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Pays the order {"amount", "name", "channelType", optional "respOutputType"} through
     * GMPayManager; the game gets {"success", "orderId", "orderNo"} or {"success", "msg"}.
     */
    public static void GN_onCallOF(String jsonString) {
        // The listener exists before parsing, so a parse failure reaches the game through the same
        // GN_onCallOF error answer.
        final GMPayManager.PayListener listener = new GMPayManager.PayListener() {
            @Override
            public void onPaySuccess(int orderId, String orderNo) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("success", true);
                data.put("orderId", orderId);
                data.put("orderNo", orderNo);
                sendToGame("GN_onCallOF", data);
            }

            @Override
            public void onPayError(String msg) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("success", false);
                data.put("msg", msg);
                sendToGame("GN_onCallOF", data);
            }
        };
        try {
            // Parsing happens on the caller's thread; only the pay call itself moves to the UI
            // thread.
            final JSONObject order = new JSONObject(jsonString);
            // The plugin checks that it is called on the main thread.
            appActivity.runOnUiThread(() -> GMPayManager.INSTANCE.pay(appActivity, order, listener));
        } catch (JSONException e) {
            // The exception text becomes msg, and nothing is passed to GMPayManager.
            listener.onPayError(String.valueOf(e));
        }
    }
}
