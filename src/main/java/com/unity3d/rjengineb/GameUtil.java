/*
 * Answers the game's device questions and starts other apps for it, always through
 * SDKUtil.appActivity, which must be set before these methods run. Each notch check tries one
 * source: the window's display cutout, a vendor system feature, a vendor utility class loaded by
 * reflection, or a system property. Each check returns false when its source is missing. The
 * QQ_PACKAGE and WX_PACKAGE methods turn the game's JSON into launcher or view intents tied to
 * that package. startApp fires them on the UI thread and shows a Toast when no app takes them. The
 * rest reads total memory, the processor name, emulator hints and the real screen size.
 */
package com.unity3d.rjengineb;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowInsets;
import android.widget.Toast;

import com.unity3d.rjengineb.mubao.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * Device queries and app hand-offs that MainActivity exposes to the game.
 */
public class GameUtil {
    static String TAG = "GameUtil";
    static final String QQ_PACKAGE = "com.tencent.mobileqq";
    static final String WX_PACKAGE = "com.tencent.mm";

    public static boolean hasNotchByGoogleAPI() {
        // getRootWindowInsets is null until the decor view is attached, so an early call returns
        // false.
        WindowInsets insets = SDKUtil.appActivity.getWindow().getDecorView().getRootWindowInsets();
        return insets != null && insets.getDisplayCutout() != null;
    }

    public static boolean hasNotchInOppo(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    public static boolean hasNotchInHuawei(Context context) {
        try {
            Class<?> util = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            // Any failure, such as an absent class or method, returns false.
            return (Boolean) util.getMethod("hasNotchInScreen").invoke(null);
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasNotchInMi(Context context) {
        try {
            Class<?> props = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method getInt = props.getMethod("getInt", String.class, int.class);
            // True only when the property reads 1; an absent property gives the default 0.
            return (Integer) getInt.invoke(null, "ro.miui.notch", 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }

    /** The game hands the text itself. */
    public static void GN_setClipboardText(String jsonString) {
        ClipboardManager clipboard = (ClipboardManager) SDKUtil.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The game's string becomes the clip as is; it is not read as JSON.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", jsonString));
    }

    public static String GN_getClipboardText(String jsonString) {
        ClipboardManager clipboard = (ClipboardManager) SDKUtil.appActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // An empty clipboard or a non-text first item gives "" rather than null.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    //region QQ/微信: the JSON carries "number" (a QQ number) or "key" (a group key / invite link)
    public static void GN_startQQ(String jsonString) {
        startApp(launcher(QQ_PACKAGE));
    }

    public static void GN_joinQQ(String jsonString) {
        // The number goes in unencoded: {"number":"12345"} gives a URI ending in "uin=12345"; a
        // missing number leaves uin empty.
        startApp(view("mqqwpa://im/chat?chat_type=wpa&uin=" + field(jsonString, "number"), QQ_PACKAGE));
    }

    public static void GN_joinQQGroup(String jsonString) {
        // The key is URI-encoded because it lands inside an already encoded url parameter: key "a
        // b" appends "a%20b".
        startApp(view("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + Uri.encode(field(jsonString, "key")), QQ_PACKAGE));
    }

    public static void GN_startWX(String jsonString) {
        startApp(launcher(WX_PACKAGE));
    }

    public static void GN_joinWXGroup(String jsonString) {
        // The key is used as the whole URI.
        startApp(view(field(jsonString, "key"), WX_PACKAGE));
    }

    private static String field(String jsonString, String name) {
        try {
            // Malformed JSON or a missing field gives "".
            return new JSONObject(jsonString).optString(name);
        } catch (Exception e) {
            return "";
        }
    }

    private static Intent launcher(String packageName) {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName);
    }

    private static Intent view(String uri, String packageName) {
        // setPackage keeps the intent from resolving to any other app.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(packageName);
    }

    /** Starts the app on the UI thread; when no app takes the intent, a Toast. */
    private static void startApp(Intent intent) {
        final Activity activity = SDKUtil.appActivity;
        // FLAG_ACTIVITY_NEW_TASK lets the other app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.d(TAG, "startApp: " + e);
                    // Only a missing app is handled here; other exceptions from startActivity are
                    // not caught.
                    Toast.makeText(activity, R.string.xqhy_app_not_installed, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    //end

    public static long getTotalMemorySizeInByte() {
        ActivityManager am = (ActivityManager) SDKUtil.appActivity.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Total RAM in bytes, as the system reports it.
        return info.totalMem;
    }

    /** The processor's name from /proc/cpuinfo ("Hardware" or "model name"), else Build.HARDWARE. */
    public static String getCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Takes the first matching line with a non-empty value: "Hardware : abc" gives
                // "abc"; a match with nothing after ':' is skipped.
                if (line.startsWith("Hardware") || line.startsWith("model name")) {
                    String value = line.substring(line.indexOf(':') + 1).trim();
                    if (!value.isEmpty()) {
                        return value;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when /proc/cpuinfo cannot be read.
        return Build.HARDWARE;
    }

    public static boolean isEmulator() {
        // True when any single hint matches; && binds tighter than ||, so BRAND and DEVICE must
        // both start with "generic" for that hint to count.
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                || Build.PRODUCT.contains("sdk")
                || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    /** Hands text pasted in a normal start to the game. */
    public static void parseMes(String text) {
        SDKUtil.sendPaste(text, false);
    }

    public static String GN_GetDeviceInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics measures the whole display, system bars included.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        try {
            JSONObject obj = new JSONObject();
            obj.put("brand", Build.BRAND);
            obj.put("model", Build.MODEL);
            obj.put("osVersion", Build.VERSION.RELEASE);
            obj.put("sdkInt", Build.VERSION.SDK_INT);
            obj.put("screenWidth", metrics.widthPixels);
            obj.put("screenHeight", metrics.heightPixels);
            obj.put("totalMemory", getTotalMemorySizeInByte());
            return obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The game gets "" when building the JSON fails.
            return "";
        }
    }
}
