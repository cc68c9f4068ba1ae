package com.unity3d.rjengineb.mubao.wxapi;

import android.app.Activity;

public class WXPayEntryActivity extends Activity {
}
