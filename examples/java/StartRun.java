/*
 * Drives the app through a scripted session inside one Robolectric test. start() registers a
 * TsmService object as the bound service for TsmServiceClient.SERVICE, walks SplashActivity's
 * privacy prompt, builds MainActivity from the intent it started, and then replays the calls file.
 * After every step, settle() pumps the main looper while background threads finish. report() then
 * prints only what is new since the previous report, using the counters messagesSeen and
 * dialogsSeen and draining the started-activity queue. The list running holds every activity built
 * so far, newest last.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.unionpay.tsmservice.mi.TsmService;
import com.unity3d.player.UnityPlayer;
import com.unity3d.rjengineb.MainActivity;
import com.unity3d.rjengineb.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;
import tsm.mini.service.TsmServiceClient;

/**
 * The start: runs the app under Robolectric, playing the hosts' part and no more. It starts the
 * stand-in server, launches SplashActivity, presses agree in the privacy prompt, starts the
 * MainActivity that SplashActivity asked for, then calls MainActivity.GameToAndroid for each line
 * (method TAB json) of the file named by -Dcalls, printing what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {
    /**
     * Activities built by this run, in start order; the last entry is the one a "resume" line
     * pauses and resumes.
     */
    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    /**
     * How many entries of ShadowDialog.getShownDialogs() have already been printed, so report()
     * prints each dialog once.
     */
    private int dialogsSeen;
    /**
     * Index into UnityPlayer.messages of the next message to print.
     */
    private int messagesSeen;

    @Test
    public void start() throws Exception {
        StubServer.start();
        // The device's UnionPay TSM service, ready with one card (no Huawei wallet on this device).
        TsmService tsm = new TsmService();
        tsm.status = new Bundle();
        tsm.status.putString("vendorPayName", "Mi Pay");
        tsm.status.putString("vendorPayAliasType", "25");
        tsm.status.putInt("vendorPayStatus", 0);
        tsm.status.putInt("cardNumber", 1);
        // Any bindService call whose intent names TsmServiceClient.SERVICE connects to tsm.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(TsmServiceClient.SERVICE), TsmServiceClient.SERVICE, tsm);
        // Unbinding does not fire onServiceDisconnected on the app's connection.
        shadowOf(RuntimeEnvironment.getApplication()).setUnbindServiceCallsOnServiceDisconnected(false);
        // Saved before any activity starts and put back once MainActivity is set up, undoing any
        // handler installed while the activities were created.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // setup() drives SplashActivity through create, start and resume.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        System.out.println("launched SplashActivity");
        // Waits up to 1.5 s for the prompt, which initPrivacy posts to the UI thread from another
        // thread.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        // The latest dialog must be an AlertDialog; any other dialog type fails the cast.
        ShadowAlertDialog prompt = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        System.out.println("dialog shown: " + prompt.getMessage());
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prompt and any earlier dialogs count as seen, so the first report() does not print
        // them again.
        dialogsSeen = ShadowDialog.getShownDialogs().size();
        // The condition is never true, so this always pumps for the full 1.5 s.
        settle(() -> false);
        // Null if SplashActivity started nothing, which makes describe() throw.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("started " + describe(intent));
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, intent).setup();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        running.add(game);
        report();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines and lines starting with # are skipped.
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            // The limit of 2 keeps tabs inside the JSON: "login\t{"a":1}" gives ["login",
            // "{"a":1}"]; a line with no tab gives one element, and the call then passes "".
            String[] call = line.split("\t", 2);
            System.out.println("> " + line);
            if (call[0].equals("resume")) {
                // The player comes back to the app: the top activity pauses and resumes.
                ActivityController<? extends Activity> top = running.get(running.size() - 1);
                top.pause().resume();
            } else if (call[0].equals("pay")) {
                server.PayGateway.payOrder(call[1]);
                System.out.println("  gateway: order " + call[1] + " paid");
            } else {
                // Any other first field is passed as the method name to GameToAndroid.
                String answer = game.get().GameToAndroid(call[0], call.length > 1 ? call[1] : "");
                System.out.println("  returned: " + answer);
            }
            settle(() -> false);
            report();
        }
    }

    /** Lets the main looper and background work run for a while (bounded). */
    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // idle() runs the tasks already posted to the main looper; the sleep gives background
            // threads, such as request threads, time to post their answers.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last pass after the deadline or the condition, so tasks posted during the final
        // sleep still run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints the messages to the game, the activities started (launching the app's own) and the dialogs shown. */
    private void report() throws Exception {
        // Holds the list's monitor while reading, so no writer that also locks it can add in
        // between.
        synchronized (UnityPlayer.messages) {
            for (; messagesSeen < UnityPlayer.messages.size(); messagesSeen++) {
                String[] m = UnityPlayer.messages.get(messagesSeen);
                System.out.println("  to game: " + m[0] + "." + m[1] + " " + m[2]);
            }
        }
        // Drains every intent started since the last call; the queue is emptied as it is read.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            System.out.println("  started " + describe(i));
            // Only presenter activities of the iPaynow plugin are built and set up, so their
            // onCreate runs; other intents are only printed.
            if (i.getComponent() != null && i.getComponent().getClassName().startsWith("com.ipaynow.plugin.presenter")) {
                Class<? extends Activity> type = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
                running.add(Robolectric.buildActivity(type, i).setup());
                // Lets the new pay screen send its first request and handle the answer before more
                // intents are read.
                settle(() -> false);
            }
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < shown.size(); dialogsSeen++) {
            System.out.println("  dialog shown: " + shown.get(dialogsSeen).getClass().getSimpleName());
        }
    }

    private static String describe(Intent intent) {
        // Intents with a component print their class and extras; implicit ones print their action
        // and data URI.
        return intent.getComponent() != null ? intent.getComponent().getClassName() + " " + intent.getExtras()
                : intent.getAction() + " " + intent.getData();
    }
}
