/*
 * Hosts the Unity player and connects it to the native SDK helpers. onCreate runs first: it
 * applies the orientation saved in Unity player prefs, lays a splash image over the Unity view and
 * forwards creation to SDKUtil. It then starts Bugly and writes an env.json merged with the launch
 * "fromType" into app-specific external storage. Unity calls into native code through
 * GameToAndroid, which looks up a public one-String method by name and returns its String result.
 * The static appActivity is shared by the static helpers, so it must be set before they run.
 */
package com.unity3d.rjengineb;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonWriter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unity3d.player.UnityPlayerActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity{
    /**
     * Assigned at the top of onCreate, before any static helper here dereferences it; setEnvJson,
     * getFromAssets, hasNotch and others fail if called before that.
     */
    static MainActivity appActivity;
    public static String TAG = "MainActivity";
    @Override protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        appActivity = this;
        // GetOrientation reads a value stored by an earlier run; with no stored entry the activity
        // is locked to landscape.
        setRequestedOrientation(GetOrientation());
        addSplashLogo();

        SDKUtil.appActivity = appActivity;
        SDKUtil.onCreate(savedInstanceState);

        BuglyUtil.initBugly(appActivity);

        // Defaults to 0 when the launching intent carries no "fromType" extra; SplashActivity
        // forwards the value it was started with.
        int fromType = getIntent().getIntExtra("fromType", 0);
        Log.d(TAG, "onCreate: "+fromType);
        try {
            // On any read failure getFromAssets returns "", the JSONObject constructor then
            // throws, and the catch below skips writing env.json for this launch.
            String json = getFromAssets("env.json");
            JSONObject obj = new JSONObject(json);

            // put returns the same JSONObject, so the chain serialises the asset plus the new int
            // field; an asset of {} with fromType 0 is written as {"isBoxLogin":0}.
            setEnvJson(obj.put("isBoxLogin",fromType).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes str to env.json in the app-specific external files directory. A missing file is
     * created first; if creation throws or returns false, the method logs and returns without
     * writing. An existing file is truncated and rewritten in full.
     */
    public static void setEnvJson(String str){
        Log.d(TAG, "setEnvJson: "+str);
        String mSavePath = appActivity.getExternalFilesDir(null).getAbsolutePath() + "/env.json";
        if (!new File(mSavePath).exists()) {
            File file = new File(mSavePath);
            boolean created = false;
            try {
                // Any exception is swallowed and leaves created false, so the early return below
                // covers it.
                created = file.createNewFile();
            } catch (Exception e) {
            }
            Log.d(TAG, "setEnvJson:Create new file");
            if(!created)
            {
                Log.d(TAG, "Env error:Nof found Env dir");
                return;
            }
        }
        Log.d(TAG, "WriteEnv: " + mSavePath);
        writeData(mSavePath, str);
    }

    /**
     * Writes the string's bytes in the platform default charset, replacing any earlier content.
     * try-with-resources closes the stream, and IOExceptions are printed rather than thrown to the
     * caller.
     */
    public static void writeData(String filename, String str) {
        try (FileOutputStream out = new FileOutputStream(filename)) {
            Log.d(TAG, "setEnvJson: str = " +str);
            out.write(str.getBytes());

            new JsonWriter(new OutputStreamWriter(out, "UTF-8"));
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    /**
     * Joins the asset's lines with their line breaks removed, so lines "{" and "}" give "{}". This
     * suits JSON, where whitespace between tokens does not matter. Any failure, including a
     * missing asset, yields "".
     */
    public static String getFromAssets(String fileName)
    {
        try (InputStreamReader inputReader = new InputStreamReader( appActivity.getResources().getAssets().open(fileName));
             BufferedReader bufReader = new BufferedReader(inputReader))
        {
            String line;
            String result = "";
            while((line = bufReader.readLine()) != null) result += line;
            return result;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Reads Unity's player-prefs file "<package>.v2.playerprefs". The stored value is URL-decoded
     * and then parsed as JSON. Only an isPortrait of "1" selects portrait. A missing key falls
     * back to "{}", so value stays "" and landscape is used; a decode or parse error does the
     * same.
     */
    protected int GetOrientation()
    {
        String value="";
        String sharedPrefsName = String.format("%s.v2.playerprefs", getPackageName());
        SharedPreferences sp = getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
        String json = sp.getString("LocalCache_launcher_ScreenOrientation", "{}");
        Log.d(TAG, "LocalCache_launcher_ScreenOrientation: " + json);
        try {
            // Turns an escaped form such as %7B%22isPortrait%22%3A%221%22%7D into
            // {"isPortrait":"1"}; '+' also decodes to a space.
            json = URLDecoder.decode(json, "UTF-8");
            Log.d(TAG, "URLEncoder ScreenOrientation: " + json);
            JSONObject obj = new JSONObject(json);
            // optString gives "" for an absent key and converts a number, so a stored 1 and a
            // stored "1" both compare equal to "1".
            value = obj.optString("isPortrait");

        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(TAG, "GetOrientation: " + value);
        if(value.equals("1"))
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }


    /**
     * Full-screen overlay above the Unity view; it stays until GN_LaunchApplication hides it.
     */
    private LinearLayout splashLayout;
    private ImageView gameIcon;
    private void addSplashLogo()
    {
        // The null check keeps a second call from stacking another overlay.
        if(splashLayout == null)
        {
            splashLayout = new LinearLayout(this);
            splashLayout.setBackgroundColor(getResources().getColor(android.R.color.background_dark));
            splashLayout.setGravity(Gravity.CENTER);
            gameIcon = new ImageView(this);
            setLogoIvSrc(gameIcon);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            splashLayout.addView(gameIcon,params);
            ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            // addContentView layers the overlay on top of the existing content instead of
            // replacing the Unity view.
            addContentView(splashLayout,p);
            // Posting delays scaling until after layout, when getWidth and getHeight return
            // measured sizes instead of 0.
            gameIcon.post(new Runnable() {
                @Override
                public void run() {
                    adaptLogoIv(gameIcon);
                }
            });
        }
    }
    private void setLogoIvSrc(ImageView img)
    {
        try {
            // If the asset cannot be opened or decoded, the ImageView has no image, measures 0x0,
            // and scaling leaves it at 0.
            InputStream ims = getAssets().open( "game_transition.png");
            img.setImageBitmap(BitmapFactory.decodeStream(ims));
            ims.close();
        }
        catch(Exception ex) {ex.printStackTrace();}
    }
    /**
     * Scales the image's measured size by the larger of the width and height ratios to the
     * reference. It fills at least the reference proportion on both axes and keeps the aspect
     * ratio.
     */
    private void adaptLogoIv(ImageView iv)
    {
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        int drawableWidth = iv.getWidth();
        int drawableHeight = iv.getHeight();

        // Scale against a 1280x720 reference resolution
        float scale = Math.max((float)windowWidth/1280,(float)windowHeight/720);
        ViewGroup.LayoutParams ivParam = iv.getLayoutParams();
        // On 2340x1080, scale = max(1.828, 1.5) = 1.828, so a 400x200 image becomes
        // floor(731.25)=731 by floor(365.6)=365.
        ivParam.width = (int)Math.floor(drawableWidth * scale);
        ivParam.height = (int)Math.floor(drawableHeight * scale);
        iv.setLayoutParams(ivParam);

    }



    /**
     * Returned to the game by GN_getNativeData.
     */
    static String buglyAppID = "YOUR_BUGLY_APP_ID";

    @Override
    public void onBackPressed ()
    {
        super.onBackPressed();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // SDKUtil sees every key event before default handling. Its return value is ignored, so it
        // cannot consume the event.
        SDKUtil.dispatchKeyEvent(event);
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKUtil.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        SDKUtil.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKUtil.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKUtil.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKUtil.onStop();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKUtil.onNewIntent(intent);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged (config);
        SDKUtil.onConfigurationChanged(config);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SDKUtil.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKUtil.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SDKUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SDKUtil.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy ()
    {
        // SDKUtil is torn down before super.onDestroy. This is the reverse of the other callbacks,
        // which call super first.
        SDKUtil.onDestroy();

        super.onDestroy();
    }

    /**************************         unity调用本地，反射跳转         ****************************/
    static String m_sJavaCode= "10000";
    /**
     * Reflective bridge for Unity. getMethod finds only public methods, inherited ones included,
     * that take exactly one String. Members with other parameters, such as GN_SendIntValue or
     * getPastData, cannot be reached this way. Void targets make invoke return null, so the caller
     * gets null rather than "". A missing method, or an exception thrown inside the target, is
     * logged and "" is returned. Example: ("hasNotch","{}") calls hasNotch("{}") and returns
     * "True" or "False".
     */
    public String GameToAndroid(String methodName,String jsonString)
    {
        Log.d(TAG, "GameToAndroid:" + methodName+jsonString);
        try
        {
            Class<?> clz=this.getClass();
            Method method=clz.getMethod(methodName,new Class[]{String.class});
            return (String)method.invoke(this,new Object[]{jsonString});

        }
        catch (NoSuchMethodException e){
            e.printStackTrace();
        }
        catch (InvocationTargetException e){
            e.printStackTrace();
        }
        catch (IllegalAccessException e){
            e.printStackTrace();
        }
        return "";
    }


    /**************************         处理获取信息的方法         ****************************/

    public String hasNotch(String jsonString)
    {
        // The argument is unused. API 28 and above use one check. Older versions return "True" if
        // any of the three vendor checks does. Results are the capitalised strings "True" and
        // "False".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            boolean ret = GameUtil.hasNotchByGoogleAPI();
            return ret?"True":"False";
        }
        else
        {
            Context context = appActivity.getBaseContext();
            return (GameUtil.hasNotchInOppo(context) || GameUtil.hasNotchInHuawei(context)||GameUtil.hasNotchInMi(context))?"True":"False";
        }
    }


    public void GN_LaunchApplication(String jsonString)
    {
        Log.d(TAG, "GN_LaunchApplication: " + jsonString);
        // Visibility must change on the UI thread, and the thread Unity calls from is not fixed
        // here; runOnUiThread posts the change if needed.
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(splashLayout != null) splashLayout.setVisibility(View.GONE);
            }
        });
    }

    public void GN_onLaunchGame(String jsonString)
    {
        SDKUtil.GN_onLaunchGame(jsonString);
    }

    /**
     * Returns {"buglyAppID":…,"versionName":…,"versionCode":…}, with every value as a string. If
     * the package lookup or JSON building fails, it returns "".
     */
    public String GN_getNativeData(String jsonString)
    {
        String versionName ;
        int versionCode;
        String result = "";
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
            versionName = packageInfo.versionName;
            versionCode = packageInfo.versionCode;
            JSONObject obj = new JSONObject();
            obj.put("buglyAppID", buglyAppID);
            obj.put("versionName", versionName);
            obj.put("versionCode", String.valueOf(versionCode));
            result = obj.toString();
        } catch (Exception e) {
        }
        return result;
    }

    //region 选择版本
    public void GN_selectGameMod(String jsonString)
    {
        SDKUtil.GN_selectGameMod(jsonString);
    }
    //endregion

    //region sdk方法，全部移入sdkutil
    public void GN_accountLogin(String jsonString)
    {
        // The game's argument is not passed on; SDKUtil receives null.
        SDKUtil.GN_accountLogin(null);
    }

    public void GN_accountLogout(String jsonString)
    {
        // As with login, the argument is dropped and null is passed.
        SDKUtil.GN_accountLogout(null);
    }
    public void GN_onCallOF(String jsonString)
    {
        SDKUtil.GN_onCallOF(jsonString);
    }

    public void GN_onSelectServer(String jsonString)
    {
        SDKUtil.GN_onSelectServer(jsonString);
    }

    public void GN_onNewRole(String jsonString)
    {
        SDKUtil.GN_onNewRole(jsonString);
    }

    public void GN_onEnterGame(String jsonString)
    {
        SDKUtil.GN_onEnterGame(jsonString);
    }

    public void GN_restartGame(String jsonString)
    {
        SDKUtil.restartGame(jsonString);
    }
    //endregion

    //region 剪切板设置方法
    public void GN_setClipboardText(String jsonString)
    {
        GameUtil.GN_setClipboardText(jsonString);
    }
    public String GN_getClipboardText(String jsonString)
    {
        return GameUtil.GN_getClipboardText(jsonString);
    }
    //endregion

    public void GN_finishGame(String jsonString)
    {

    }
    public void GN_checkApkUpdate(String jsonString)
    {
    }

    public void GN_requestAllowLaunch(String jsonString)
    {
    }

    public void GN_sendGameInfo(String jsonString)
    {
        SDKUtil.GN_sendGameInfo(jsonString);
    }

    public void GN_LoadGameInfo(String jsonString)
    {
        SDKUtil.GN_LoadGameInfo(jsonString);
    }


    public void GN_ReportCustomEvent(String jsonString)
    {
        SDKUtil.GN_ReportCustomEvent(jsonString);
    }



    public void GN_TradingBank_Interface(String jsonString)
    {
        SDKUtil.GN_TradingBank_Interface(jsonString);
    }

    public void GN_customRePortData(String jsonString)
    {
        SDKUtil.GN_customRePortData(jsonString);
    }

    //region 跳转QQ文字群
    public void GN_startQQ(String jsonString)
    {
        GameUtil.GN_startQQ(jsonString);
    }

    public void GN_joinQQ(String jsonString)
    {
        GameUtil.GN_joinQQ(jsonString);
    }

    public void GN_joinQQGroup(String jsonString)
    {
        GameUtil.GN_joinQQGroup(jsonString);
    }
    //end

    //region 跳转微信文字群
    public void GN_startWX(String jsonString)
    {
        GameUtil.GN_startWX(jsonString);
    }

    public void GN_joinWXGroup(String jsonString)
    {
        GameUtil.GN_joinWXGroup(jsonString);
    }
    //end

    public String GN_getTotalMemorySizeInByte(String jsonString)
    {
        // String concatenation turns the numeric byte count into its decimal text.
        return "" + GameUtil.getTotalMemorySizeInByte();
    }

    public String GN_getCpuInfo(String jsonString)
    {
        return GameUtil.getCpuInfo();
    }

    public String GN_isEmulator(String jsonString)
    {
        // Same "True"/"False" convention as hasNotch.
        return GameUtil.isEmulator()?"True":"False";
    }

    //region SDK自定义PostEx
    public String GN_SDKCustomPostEx(String jsonString)
    {
        // Returns "" whatever SDKUtil does, so Unity gets a non-null string from the bridge.
        SDKUtil.GN_SDKCustomPostEx(jsonString);
        return "";
    }
    //end

    //region Bugly
    public void GN_BuglyPostException(String jsonString)
    {
        BuglyUtil.postException(jsonString);
    }

    public void GN_BuglySetUserId(String jsonString)
    {
        BuglyUtil.setUserID(jsonString);
    }

    public void GN_BuglyAddSceneData(String jsonString)
    {
        // Passes the static activity along with the game's JSON.
        BuglyUtil.addSceneData(appActivity,jsonString);
    }
    //end

    public void GN_Mission(String jsonString)
    {
        SDKUtil.GN_Mission(jsonString);
    }

    public void GN_Game2BoxSDK(String jsonString)
    {
        SDKUtil.GN_Game2BoxSDK(jsonString);
    }

    /**************************         粘贴方法         ****************************/
    public void getPastData(boolean isBoxLogin) {
        // Does nothing until SDKUtil reports a successful SDK init.
        if (!SDKUtil.getIsInitSdkSucceed()) {
            return;
        }

        Log.d("OK", "GN_getClipboardText");
        // 得到剪贴板管理器
        try {
            ClipboardManager clipboardManager = (ClipboardManager) appActivity.getSystemService(Context.CLIPBOARD_SERVICE);

            // Requires a manager, a primary clip and at least one item before item 0 is read.
            if (null != clipboardManager && clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                String addedTextString = String.valueOf(clipboardManager.getPrimaryClip().getItemAt(0).getText());
                if (
                        !TextUtils.isEmpty(addedTextString)
                ) {
                    Log.d("test", "paste: addedTextString = " + addedTextString);
                    // isBoxLogin picks the consumer: false routes the text to GameUtil.parseMes,
                    // true to SDKUtil.isBoxGame.
                    if (!isBoxLogin) {
                        GameUtil.parseMes(addedTextString);
                    } else {
                        SDKUtil.isBoxGame(addedTextString);
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public String getVersionName() {

        PackageManager packageManager = getBaseContext().getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getBaseContext().getPackageName(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo.versionName;
    }

    /**************************         回传信息         ****************************/
    public void GN_SendIntValue(int packageEvent, long packageValue) {
        // These overloads take non-String parameters, so GameToAndroid cannot reach them. They
        // must be called directly by name.
        SDKUtil.GN_SendIntValue(packageEvent, packageValue);
    }

    public void GN_SendStrValue(int packageEvent, String packageValue) {
        SDKUtil.GN_SendStrValue(packageEvent, packageValue);
    }

    public void GN_SendFloatValue(int packageEvent, float packageValue) {
        SDKUtil.GN_SendFloatValue(packageEvent, packageValue);

    }

    /**************************         设备信息         ****************************/
    // 获取设备信息
    public String GN_GetDeviceInfo(String jsonString) {
        // The argument is ignored; device info is gathered from the static activity.
        return GameUtil.GN_GetDeviceInfo(appActivity);
    }

    /**************************         游戏时长信息         ****************************/

    public void GN_Game_Duration_State(String jsonString) {
        // Forwards the game's JSON to SDKUtil as-is.
        SDKUtil.GN_Game_Duration_State(jsonString);
    }
}
