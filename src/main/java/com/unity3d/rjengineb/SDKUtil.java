package com.unity3d.rjengineb;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public class SDKUtil {
    public static MainActivity appActivity;

    public static void onCreate(Bundle savedInstanceState) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static boolean getIsInitSdkSucceed() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void isBoxGame(String text) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void restartGame(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onResume() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onStart() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onRestart() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onPause() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onStop() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onNewIntent(Intent intent) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onConfigurationChanged(Configuration config) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onSaveInstanceState(Bundle outState) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void onDestroy() {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void dispatchKeyEvent(KeyEvent event) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_onLaunchGame(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_selectGameMod(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_onSelectServer(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_onNewRole(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_onEnterGame(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_sendGameInfo(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_LoadGameInfo(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_customRePortData(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_SDKCustomPostEx(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_Game2BoxSDK(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_Game_Duration_State(String jsonString) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_SendIntValue(int packageEvent, long packageValue) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_SendStrValue(int packageEvent, String packageValue) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_SendFloatValue(int packageEvent, float packageValue) {
        throw new UnsupportedOperationException("issue 3");
    }

    public static void GN_accountLogin(String jsonString) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static void GN_accountLogout(String jsonString) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static void GN_ReportCustomEvent(String jsonString) {
        throw new UnsupportedOperationException("issue 4");
    }

    public static void GN_Mission(String jsonString) {
        throw new UnsupportedOperationException("issue 5");
    }

    public static void GN_TradingBank_Interface(String jsonString) {
        throw new UnsupportedOperationException("issue 5");
    }

    public static void GN_onCallOF(String jsonString) {
        throw new UnsupportedOperationException("issue 6");
    }
}
