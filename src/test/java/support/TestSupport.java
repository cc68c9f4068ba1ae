/*
 * Helpers shared by the tests. settle polls a condition while it drains the main looper and
 * sleeps, so that work on other threads gets real time. startGame brings up the server and
 * MainActivity for a test. messages joins the payloads sent to the game into one searchable
 * string.
 */
package support;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.unity3d.rjengineb.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.StubServer;

/** Starts the game as SplashActivity does and lets the main looper and background work settle. */
public final class TestSupport {
    /** Runs the main looper until done holds or 10 s pass. */
    public static void settle(BooleanSupplier done) {
        // The deadline is checked only between rounds; settle never fails on timeout, so the
        // caller's assertions decide.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives threads other than the main one time to finish their work.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs tasks posted during the round that made done true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the stand-in server and MainActivity with fromType; Bugly's crash handler is taken back out. */
    public static MainActivity startGame(int fromType) throws Exception {
        StubServer.start();
        UnityPlayer.messages.clear();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromType", fromType);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The handler saved before setup is put back, so a handler installed while MainActivity
        // starts does not stay for later tests.
        Thread.setDefaultUncaughtExceptionHandler(handler);
        return activity;
    }

    /** The messages the app sent the game so far, one string each. */
    public static String messages() {
        StringBuilder all = new StringBuilder();
        // The list's lock is held for the whole loop, so that a message added by another thread
        // cannot break the iteration.
        synchronized (UnityPlayer.messages) {
            for (String[] m : UnityPlayer.messages) {
                // Only element 2, the payload, is kept; tests search it for text such as
                // "\"success\":false".
                all.append(m[2]).append('\n');
            }
        }
        return all.toString();
    }
}
