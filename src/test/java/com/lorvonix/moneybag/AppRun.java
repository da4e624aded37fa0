/*
 * Base class for the app tests. Before each test it starts an AppServer and points RetroClient at
 * it through the system property. It also grants the phone-state and storage permissions and gives
 * the telephony shadow DEVICE_ID, the id whose balance the tests read from the server. Server
 * replies reach the main looper through RetroClient's handler, so tests tap and then call idle or
 * waitFor to run them. stopServer idles one last time and then stops the server.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.moneybag.activity.SplashActivity;
import com.lorvonix.moneybag.adt.RetroClient;
import com.lorvonix.moneybag.server.AppServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/** Runs the app as a phone would, against the stand-in server on loopback. */
public abstract class AppRun {
    protected static final String DEVICE_ID = "356938035643809";
    protected AppServer server;

    @Before
    public void startServer() {
        server = AppServer.start();
        // This is set before any activity is built, because RetroClient reads the property each
        // time it builds the service.
        System.setProperty(RetroClient.BASE_URL_PROPERTY, server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TelephonyManager telephonyManager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Tests pass this same id to server.balanceOf to read the app user's coins.
        shadowOf(telephonyManager).setDeviceId(DEVICE_ID);
    }

    @After
    public void stopServer() {
        // Lets ButterKnife's tap guard re-enable taps for the next test.
        idle();
        server.stop();
    }

    /** Idles the main looper until the condition holds, as replies arrive from the server. */
    protected static void waitFor(BooleanSupplier condition) {
        // Allows ten seconds of wall time. Each round idles the looper, tests the condition, then
        // sleeps 10 ms so network threads can deliver the next reply.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked after the condition, so a condition that holds at the
            // deadline still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap; the looper then runs what the tap posted (ButterKnife re-enables taps so). */
    static void tap(View view) {
        view.performClick();
        idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The text of a view of the dialog showing last. */
    static String dialogText(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Lets the splash run and returns the next screen it started, or null. */
    protected static Intent runSplash() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the looper clock by one second so that work the splash posted with a delay runs
        // and starts the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the app from the launcher and waits until MainActivity has registered. */
    protected MainActivity startApp() {
        Intent next = runSplash();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // waitFor keeps idling until a fragment is in R.id.frame, because a single idle may leave
        // server replies still pending.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        return main;
    }

    /** Starts the activity that the given one started last. */
    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        return launch(from, type).get();
    }

    /** As follow, keeping the controller for a test that pauses, resumes or destroys the screen. */
    protected static <T extends Activity> ActivityController<T> launch(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no " + type.getSimpleName() + " started", intent != null
                && intent.getComponent().getClassName().equals(type.getName()));
        // setup takes the screen through create, start, resume and visible, leaving it in front.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A cancelled Timer takes no more tasks: its polling has stopped. */
    static void assertCancelled(Timer timer) {
        try {
            // Timer.schedule throws IllegalStateException once cancel has run; on a live timer
            // this no-op task is only queued a minute ahead.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                }
            }, 60000);
            throw new AssertionError("the poll timer still runs");
        } catch (IllegalStateException cancelled) {
            // as expected
        }
    }
}
