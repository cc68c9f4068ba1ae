package com.ipaynow.plugin.inner_plugin.miniprogram.activity;

import android.app.Activity;

public class MiniProgramPayActivity extends Activity {
}
