package com.ipaynow.plugin.inner_plugin.alipaywp.activity;

import android.app.Activity;

public class AlipayNotifyActivity extends Activity {
}
