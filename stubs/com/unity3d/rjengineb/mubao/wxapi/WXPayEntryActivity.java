package com.unity3d.rjengineb.mubao.wxapi;

import android.app.Activity;

/**
 * Stand-in for the hand-off to the WeChat app's native pay: a plain activity. The starter's
 * intent (recorded by Robolectric, printed by the start) is the hand-off; nothing is paid.
 */
public class WXPayEntryActivity extends Activity {
}
