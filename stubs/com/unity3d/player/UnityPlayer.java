package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity engine's message entry: each message to the game is printed and kept, in
 * order, so that the start and the tests can read what the app told the game.
 */
public class UnityPlayer {
    public static final List<String[]> messages = new ArrayList<>();

    /**
     * Unity hands this to the named object's method in the running game; here nothing receives it.
     */
    public static synchronized void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + "." + method + " " + msg);
        messages.add(new String[]{obj, method, msg});
    }
}
