/*
 * Runs once for each offer screen name. openOffer taps the surprise tile until MAinFragment's
 * random pick lands on that screen, then builds it and lets its interstitial load. The tests act
 * out the ad flow through reflection into the screen's fields: the user taps install, the ad
 * shows, and the user either leaves the app through it or closes it. They then check the credit,
 * the next screen, and that the screen's static poll timer is cancelled when it is replaced or the
 * screen closes.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.lorvonix.moneybag.activity.SecondTypeActivity;
import com.lorvonix.moneybag.adt.RetroClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;

/** Each of the ten app-install offer screens, reached through the surprise tile. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OffersTest extends AppRun {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> offers() {
        return Arrays.asList(new Object[][]{{"BestOffer"}, {"DailyOffer"}, {"ExcellentOffer"}, {"FinalOffer"},
                {"GoodOffer"}, {"LatesOffer"}, {"MyofferActivity"}, {"NewOffer"}, {"NiceOffer"}, {"TodayOffer"}});
    }

    private final String offer;
    private ActivityController<? extends Activity> controller;

    public OffersTest(String offer) {
        // The parameters are simple class names; the full name is what gets compared with the
        // started intent's component.
        this.offer = "com.lorvonix.moneybag.activity." + offer;
    }

    private static Class<? extends Activity> offerClass(Intent intent) {
        try {
            // Loads the class the intent names, so the screen can be built as that exact type.
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the surprise tile until it opens this offer screen, whose ad then loads. */
    private Activity openOffer() {
        MainActivity main = startApp();
        Intent intent;
        int taps = 0;
        // Each tap picks this offer with a chance of 1 in 10, so 500 misses in a row has odds of
        // about 0.9^500, near 1.3e-23. Each pass consumes that tap's intent.
        do {
            tap(main, R.id.layout_surprise);
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(offer) && ++taps < 500);
        controller = Robolectric.buildActivity(offerClass(intent), intent).setup();
        // The extra idle lets the ad load started in resume complete.
        idle();
        return controller.get();
    }

    /** The interstitial the screen built on its last resume. */
    private static PublisherInterstitialAd ad(Activity screen) throws Exception {
        // mInterstitialAd is private and replaced on each resume, so it is read fresh at each use.
        Field field = screen.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (PublisherInterstitialAd) field.get(screen);
    }

    /** The user taps install and, in the ad, the advertised app, leaving for the store. */
    private static void leaveThroughTheAd(Activity screen) throws Exception {
        PublisherInterstitialAd ad = ad(screen);
        assertTrue(ad.isLoaded());
        screen.findViewById(R.id.btnAppInstall).performClick();
        // Calls the listener as the ad SDK does when the user taps the ad and leaves the app.
        ad.getAdListener().onAdLeftApplication();
    }

    /** Back from the store: the screen pauses and resumes, and loads a new ad. */
    private void comeBack() {
        controller.pause().resume();
        idle();
    }

    private Timer pollTimer() throws Exception {
        // mytimer is a public static field, so it is read with a null instance.
        return (Timer) Class.forName(offer).getField("mytimer").get(null);
    }

    @Test
    public void tappingTheAdAndInstallingAnAppCreditsTheInstall() throws Exception {
        Activity screen = openOffer();
        PublisherInterstitialAd ad = ad(screen);
        assertTrue(ad.isLoaded());
        screen.findViewById(R.id.btnAppInstall).performClick();
        assertFalse(ad.isLoaded()); // shown: opened and closed wait on the looper, and the user taps it
        ad.getAdListener().onAdLeftApplication();
        // Installing after leaving lets the screen's poll find the package and report the install.
        HomeTilesTest.install("com.example.game");
        waitFor(screen::isFinishing);
        assertEquals(server.appInstallPoint, server.balanceOf(DEVICE_ID));
        assertTrue(ShadowToast.showedToast("Application Install successfully"));
        // The install toast comes first, followed by the credit message from the server's reply.
        assertEquals("App install done, 20 coins added", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void closingTheAdWithoutTappingItOpensSecondType() {
        Activity screen = openOffer();
        // tap idles the looper, which runs the ad's opened and closed events. Closed without
        // leaving the app, the screen opens SecondTypeActivity and finishes.
        tap(screen, R.id.btnAppInstall);
        follow(screen, SecondTypeActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(0, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void anInstallWhoseReportFailsIsReportedWhenTheUserTriesAgain() throws Exception {
        Activity screen = openOffer();
        // The package is installed before leaving, so the poll can find it as soon as it starts.
        HomeTilesTest.install("com.example.game");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the report isn't sent, and a dialog asks the user to check the
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        leaveThroughTheAd(screen);
        String noConnection = screen.getString(R.string.check_connection);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(noConnection, dialogText(R.id.taxtMessage));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is back, but port 1 on loopback refuses the connection, so the request fails
        // and the same text shows as a toast. RetroClient reads the new address the next time it
        // builds the service.
        System.setProperty(RetroClient.BASE_URL_PROPERTY, "http://127.0.0.1:1/");
        comeBack();
        leaveThroughTheAd(screen);
        waitFor(() -> ShadowToast.showedToast(noConnection));
        assertEquals(0, server.balanceOf(DEVICE_ID));

        // With the real address restored, the third attempt reaches the server and the install is
        // credited.
        System.setProperty(RetroClient.BASE_URL_PROPERTY, server.url());
        comeBack();
        leaveThroughTheAd(screen);
        waitFor(screen::isFinishing);
        assertEquals(server.appInstallPoint, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void leavingThroughTheAdAgainOrClosingTheScreenStopsTheEarlierPolling() throws Exception {
        Activity screen = openOffer();
        leaveThroughTheAd(screen);
        // Read after leaving, once the poll has started.
        Timer first = pollTimer();
        comeBack();
        leaveThroughTheAd(screen);
        // Leaving through a new ad must cancel the first poll when the second one starts.
        assertCancelled(first);
        Timer second = pollTimer();
        tap(screen, R.id.imgBackList);
        controller.pause().stop().destroy();
        // Back followed by destroy must cancel the poll that is still running.
        assertCancelled(second);
    }
}
