/*
 * Robolectric tests drive MainActivity through its string-based GameToAndroid bridge. They cover
 * orientation and env setup at start, native data, device and memory queries, vendor notch checks,
 * clipboard and focus messages, QQ and WeChat intents, Bugly calls, restart, and reporting to the
 * stub server. Most calls return their answer as a string, with booleans as "True" or "False" and
 * an unknown method as "". Asynchronous effects, such as the overlay hiding, Bugly writing its
 * database and report requests, are polled with TestSupport.settle.
 */
package com.unity3d.rjengineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.rjengineb.mubao.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import server.StubServer;
import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GameBridgeTest {

    @Test
    public void gameStartReadsOrientationAndWritesEnv() throws Exception {
        // The cached orientation is stored URL-encoded. Its isPortrait value of 1 must make the
        // activity request portrait.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.unity3d.rjengineb.mubao.v2.playerprefs", Context.MODE_PRIVATE)
                .edit().putString("LocalCache_launcher_ScreenOrientation", "%7B%22isPortrait%22%3A%221%22%7D").commit();
        // The argument becomes the started game's fromType extra, as the restart test shows with
        // 3. Here 1 also gives isBoxLogin 1 in env.json.
        MainActivity game = TestSupport.startGame(1);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
        assertTrue(SDKUtil.getIsInitSdkSucceed());
        assertEquals(MainActivity.buglyAppID, CrashReport.getAppID());
        JSONObject env = new JSONObject(new String(Files.readAllBytes(new File(game.getExternalFilesDir(null), "env.json").toPath())));
        assertEquals("release", env.getString("env"));
        assertEquals(1, env.getInt("isBoxLogin"));

        ViewGroup content = game.findViewById(android.R.id.content);
        // The start overlay is the last child added to the content view; GN_LaunchApplication
        // hides it later, so settle waits.
        View overlay = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        game.GameToAndroid("GN_LaunchApplication", "{}");
        TestSupport.settle(() -> overlay.getVisibility() == View.GONE);
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void gameToAndroidAnswersAndUnknownGivesEmpty() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        // An unknown method name gives an empty string instead of an error.
        assertEquals("", game.GameToAndroid("GN_noSuchMethod", "{}"));
        JSONObject data = new JSONObject(game.GameToAndroid("GN_getNativeData", "{}"));
        assertEquals("1.0", data.getString("versionName"));
        assertEquals("1", data.getString("versionCode"));
    }

    @Test
    public void deviceInfoIsReadFromTheDevice() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        assertEquals("False", game.GameToAndroid("hasNotch", "{}"));
        assertEquals("False", game.GameToAndroid("GN_isEmulator", "{}"));
        // A fingerprint starting with generic turns the emulator check to True.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:15/user");
        ShadowBuild.setModel("Pixel Test");
        assertEquals("True", game.GameToAndroid("GN_isEmulator", "{}"));

        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 3 << 30 bytes is 3221225472, returned as a decimal string.
        memory.totalMem = 3L << 30;
        shadowOf((ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals("3221225472", game.GameToAndroid("GN_getTotalMemorySizeInByte", "{}"));
        assertFalse(game.GameToAndroid("GN_getCpuInfo", "{}").isEmpty());

        JSONObject info = new JSONObject(game.GameToAndroid("GN_GetDeviceInfo", "{}"));
        assertEquals("Pixel Test", info.getString("model"));
        assertEquals(35, info.getInt("sdkInt"));
        assertEquals(3L << 30, info.getLong("totalMemory"));
        // Screen width must match the display metrics of the same resources.
        assertEquals(game.getResources().getDisplayMetrics().widthPixels, info.getInt("screenWidth"));
    }

    @Test
    public void vendorNotchChecks() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        assertFalse(GameUtil.hasNotchInOppo(game) || GameUtil.hasNotchInHuawei(game) || GameUtil.hasNotchInMi(game));
        // Each vendor check looks at its own source: the Oppo one at a package-manager feature,
        // the Mi one at a system property.
        shadowOf(game.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        ShadowSystemProperties.override("ro.miui.notch", "1");
        assertTrue(GameUtil.hasNotchInOppo(game));
        assertTrue(GameUtil.hasNotchInMi(game));
    }

    @Test
    public void clipboardTextReachesTheGameOnFocus() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        game.GameToAndroid("GN_setClipboardText", "invite-42");
        // Text set through the bridge reads back unchanged.
        assertEquals("invite-42", game.GameToAndroid("GN_getClipboardText", "{}"));
        // Gaining focus sends the clipboard text to the game along with whether the game runs in
        // box mode.
        game.onWindowFocusChanged(true);
        assertTrue(TestSupport.messages(), TestSupport.messages().contains(
                "{\"method\":\"onPasteText\",\"data\":{\"text\":\"invite-42\",\"isBox\":false}}"));

        MainActivity box = TestSupport.startGame(1);
        // Losing focus sends nothing, as the empty message log shows.
        box.onWindowFocusChanged(false);
        assertEquals("", TestSupport.messages());
        box.onWindowFocusChanged(true);
        assertTrue(TestSupport.messages().contains("\"isBox\":true"));
    }

    @Test
    public void qqAndWeChatIntentsOrToast() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        game.GameToAndroid("GN_joinQQ", "{\"number\":\"10001\"}");
        Intent chat = shadowOf(game).getNextStartedActivity();
        // QQ chat opens a mqqwpa URI with the number as uin, aimed at the QQ package.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001", chat.getDataString());
        assertEquals("com.tencent.mobileqq", chat.getPackage());
        game.GameToAndroid("GN_joinQQGroup", "{\"key\":\"abc\"}");
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().endsWith("k%3Dabc"));
        game.GameToAndroid("GN_startWX", "{}");
        assertEquals("com.tencent.mm", shadowOf(game).getNextStartedActivity().getPackage());

        // With activity checks on, starting an unresolvable intent fails, and the bridge shows the
        // not-installed toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.GameToAndroid("GN_startQQ", "{}");
        assertEquals(game.getString(R.string.xqhy_app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buglyCallsReachCrashReport() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        game.GameToAndroid("GN_BuglySetUserId", "player-7");
        assertEquals("player-7", CrashReport.getUserId());
        game.GameToAndroid("GN_BuglyAddSceneData", "{\"scene\":\"battle\",\"level\":3}");
        assertEquals("battle", CrashReport.getUserData(game, "scene"));
        assertEquals("3", CrashReport.getUserData(game, "level"));
        // nanoTime makes the text unique, so a database left by an earlier run cannot match.
        String text = "NullReferenceException: boss " + System.nanoTime();
        game.GameToAndroid("GN_BuglyPostException", text);
        TestSupport.settle(() -> buglyKept(text));
        assertTrue(buglyKept(text));
    }

    /** Bugly keeps each report in the database of the app it was first started with (Robolectric gives each test its own data dir). */
    private static boolean buglyKept(String text) {
        // Bugly may write under another test's data dir, so every Robolectric temp dir is
        // searched.
        for (File dir : new File(System.getProperty("java.io.tmpdir")).listFiles((d, name) -> name.startsWith("robolectric-"))) {
            try {
                File db = new File(dir, "com.unity3d.rjengineb.mubao-dataDir/databases/bugly_db_");
                // ISO_8859_1 maps each byte to one char, which allows a plain substring search in
                // the binary database file.
                if (db.exists() && new String(Files.readAllBytes(db.toPath()), StandardCharsets.ISO_8859_1).contains(text)) {
                    return true;
                }
            } catch (IOException e) {
                // another JVM's data dir went away
            }
        }
        return false;
    }

    @Test
    public void restartStartsAFreshGame() throws Exception {
        MainActivity game = TestSupport.startGame(3);
        game.GameToAndroid("GN_restartGame", "{}");
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The new task must clear the old one and keep the same fromType, and the current activity
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals(3, started.getIntExtra("fromType", 0));
        assertTrue(game.isFinishing());
    }

    @Test
    public void reportingCallsReachTheSdkServer() throws Exception {
        MainActivity game = TestSupport.startGame(0);
        game.GameToAndroid("GN_onEnterGame", "{\"roleId\":\"r-9\",\"serverId\":\"s-2\"}");
        // Both report calls reach the server as query strings, so the checks decode them first.
        game.GN_SendIntValue(5, 42L);
        TestSupport.settle(() -> sent("GN_onEnterGame", "\"serverId\":\"s-2\"") && sent("GN_SendIntValue", "{\"5\":42}"));
        assertTrue(sent("GN_onEnterGame", "{\"roleId\":\"r-9\",\"serverId\":\"s-2\"}"));
        assertTrue(sent("GN_SendIntValue", "{\"5\":42}"));
    }

    private static boolean sent(String event, String data) {
        // Locks the list because the stub server adds requests from its own thread.
        synchronized (StubServer.requests) {
            return StubServer.requests.stream().map(r -> URLDecoder.decode(String.valueOf(r.query), StandardCharsets.UTF_8))
                    .anyMatch(q -> q.contains("event=" + event) && q.contains(data));
        }
    }
}
