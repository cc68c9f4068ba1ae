package com.ipaynow.plugin.inner_plugin.wechatwp.activity;

import android.app.Activity;

public class WeChatNotifyActivity extends Activity {
}
