/*
 * Drives SplashActivity through Robolectric with a fromType extra and checks that it shows a
 * privacy prompt over a logo, then exercises both of the prompt's buttons. Agreeing must start
 * MainActivity in a fresh task with the same fromType and finish the splash. Refusing must finish
 * the splash and call System.exit(0), which the test catches with a SecurityManager that turns
 * exit into an exception. launch stores each built activity in splash, so later assertions always
 * refer to the latest launch.
 */
package com.unity3d.rjengineb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.unity3d.rjengineb.mubao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import support.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Set by launch to the most recently built SplashActivity.
     */
    private SplashActivity splash;

    /** Launches SplashActivity and waits for its prompt. */
    private AlertDialog launch(int fromType) throws Exception {
        // The dialog that was latest before this launch is kept so settle waits for a different
        // one; a prompt left from an earlier launch in the same test would otherwise end the wait
        // at once.
        Dialog before = ShadowDialog.getLatestDialog();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("fromType", fromType);
        splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // If no new dialog appears within settle's 10 s, the cast below gets the old dialog or
        // null and the assertions fail.
        TestSupport.settle(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // A dialog that cannot be cancelled cannot be dismissed with back or an outside tap, so
        // the player has to pick a button.
        assertFalse(shadowOf(prompt).isCancelable());
        return prompt;
    }

    @Test
    public void agreeStartsTheGameInANewTask() throws Exception {
        // A non-zero fromType is used because getIntExtra below defaults to 0, so reading 2 proves
        // that the value was passed on.
        AlertDialog prompt = launch(2);
        ViewGroup content = splash.findViewById(android.R.id.content);
        // The logo is the first child of the last view added to the content frame; changing the
        // splash view's nesting breaks this lookup.
        ImageView logo = (ImageView) ((ViewGroup) content.getChildAt(content.getChildCount() - 1)).getChildAt(0);
        assertNotNull(logo.getDrawable());
        assertEquals(splash.getString(R.string.xqhy_privacy_text), shadowOf(prompt).getMessage().toString());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click may post work, so the main looper is idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TASK; any further flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        assertEquals(2, started.getIntExtra("fromType", 0));
        assertTrue(splash.isFinishing());
        // the player launches the app again in the same process: the prompt shows again
        launch(0);
    }

    @Test
    public void refuseFinishesAndExits() throws Exception {
        AlertDialog prompt = launch(0);
        // The previous manager is restored in the finally block; left installed, this one would
        // turn every later System.exit in the JVM into an exception.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // Every permission is allowed so that only exit is blocked; the default check would
            // deny operations the test runtime needs.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing stops the JVM from exiting and carries the status, which is checked
                // below as "exit 0".
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The idle runs inside the lambda too, because exit may be called from work that the
            // click posts rather than from the click itself.
            SecurityException exit = assertThrows(SecurityException.class, () -> {
                prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            });
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(splash.isFinishing());
        // Null means refusing started no activity, MainActivity included.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
