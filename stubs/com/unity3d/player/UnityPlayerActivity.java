package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the Unity engine's host activity: a plain Activity. The engine itself is a host and
 * is not rebuilt here.
 */
public class UnityPlayerActivity extends Activity {
}
