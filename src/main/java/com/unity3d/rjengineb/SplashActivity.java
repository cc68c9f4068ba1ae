/*
 * Shows the launch splash, then asks for privacy consent before the game starts. One second after
 * creation, a timer asks GMSDKManager to show its privacy prompt, at most once per instance.
 * Refusing finishes the activity and ends the process. Agreeing hides the splash and starts
 * MainActivity as the root of a fresh task, passing "fromType" through, and then finishes this
 * activity.
 */
package com.unity3d.rjengineb;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.unity3d.rjengineb.mubao.R;
import com.galravex.lib.GMSDKManager;

import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends Activity
{


    @Override protected void onCreate (Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        addSplashLogo();
        // Read once here so the timer task can capture it; it defaults to 0 without the extra.
        int fromType = getIntent().getIntExtra("fromType", 0);

        // Timer runs its task on a background thread after 1000 ms, so showPrivacy is not called
        // on the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: ShowPrivacy");
                // The flag belongs to this activity, so a splash created again shows the prompt again.
                if(!isShowPrivacy)
                {
                    showPrivacy(fromType);
                    isShowPrivacy = true;
                }
            }
        },1000);
    }
    //region 启动图方法
    private LinearLayout splashLayout;
    private ImageView gameIcon;
    private void addSplashLogo()
    {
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
            addContentView(splashLayout,p);
            // Deferred so the ImageView has measured dimensions when adaptLogoIv reads them.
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
            InputStream ims = getAssets().open( "game_transition.png");
            img.setImageBitmap(BitmapFactory.decodeStream(ims));
            ims.close();
        }
        catch(Exception ex) {ex.printStackTrace();}
    }
    private void adaptLogoIv(ImageView iv)
    {
        int windowWidth = getResources().getDisplayMetrics().widthPixels;
        int windowHeight = getResources().getDisplayMetrics().heightPixels;
        int drawableWidth = iv.getWidth();
        int drawableHeight = iv.getHeight();

        // Scale against a 1280x720 reference resolution
        float scale = Math.max((float)windowWidth/1280,(float)windowHeight/720);
        ViewGroup.LayoutParams ivParam = iv.getLayoutParams();
        ivParam.width = (int)Math.floor(drawableWidth * scale);
        ivParam.height = (int)Math.floor(drawableHeight * scale);
        iv.setLayoutParams(ivParam);

    }
    //endregion

    private final static String TAG = "ContentValues";
    /**
     * Per instance, so each splash created shows the prompt once.
     */
    private boolean isShowPrivacy = false;

    /**
     * Both outcomes end this activity: one by exiting the process, the other by handing off to
     * MainActivity.
     */
    public void showPrivacy(int fromType)
    {
        GMSDKManager.INSTANCE.initPrivacy(this, new GMSDKManager.PrivacyCallback() {
            @Override
            public void refusePrivacy() {
                finish();
                // After finish, the process is terminated outright.
                System.exit(0);
            }

            @Override
            public void agreePrivacy() {
                if (splashLayout != null) {
                    // Hidden via runOnUiThread, because the callback's thread is not fixed here.
                    runOnUiThread(() -> splashLayout.setVisibility(View.GONE));
                }
                // 启动mainactivity
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                // CLEAR_TASK with NEW_TASK empties the current task, so Back from MainActivity
                // cannot return to this splash.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // MainActivity reads this value with a default of 0 and writes it to env.json as
                // isBoxLogin.
                intent.putExtra("fromType", fromType);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
            }
        });
    }
}
