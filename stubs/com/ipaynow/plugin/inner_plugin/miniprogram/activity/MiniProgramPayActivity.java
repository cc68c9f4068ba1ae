package com.ipaynow.plugin.inner_plugin.miniprogram.activity;

import android.app.Activity;

/**
 * Stand-in for the hand-off to the WeChat app's mini program pay: a plain activity. The starter's intent
 * (recorded by Robolectric, printed by the start) is the hand-off; nothing is paid.
 */
public class MiniProgramPayActivity extends Activity {
}
