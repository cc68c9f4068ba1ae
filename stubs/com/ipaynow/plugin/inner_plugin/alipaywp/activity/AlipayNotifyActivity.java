package com.ipaynow.plugin.inner_plugin.alipaywp.activity;

import android.app.Activity;

/**
 * Stand-in for the hand-off to the Alipay app's pay page: a plain activity. The starter's intent
 * (recorded by Robolectric, printed by the start) is the hand-off; nothing is paid.
 */
public class AlipayNotifyActivity extends Activity {
}
