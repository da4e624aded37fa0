package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.lorvonix.moneybag.activity.SecondTypeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Each of the ten app-install offer screens, reached through the surprise tile. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class OffersTest extends AppRun {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> offers() {
        return Arrays.asList(new Object[][]{{"BestOffer"}, {"DailyOffer"}, {"ExcellentOffer"}, {"FinalOffer"},
                {"GoodOffer"}, {"LatesOffer"}, {"MyofferActivity"}, {"NewOffer"}, {"NiceOffer"}, {"TodayOffer"}});
    }

    private final String offer;

    public OffersTest(String offer) {
        this.offer = "com.lorvonix.moneybag.activity." + offer;
    }

    private static Class<? extends Activity> offerClass(Intent intent) {
        try {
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
        do {
            tap(main, R.id.layout_surprise);
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(offer) && ++taps < 500);
        Activity screen = Robolectric.buildActivity(offerClass(intent), intent).setup().get();
        idle();
        return screen;
    }

    @Test
    public void tappingTheAdAndInstallingAnAppCreditsTheInstall() throws Exception {
        Activity screen = openOffer();
        Field field = screen.getClass().getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        PublisherInterstitialAd ad = (PublisherInterstitialAd) field.get(screen);
        assertTrue(ad.isLoaded());
        screen.findViewById(R.id.btnAppInstall).performClick();
        assertFalse(ad.isLoaded()); // shown: opened and closed wait on the looper, and the user taps it
        ad.getAdListener().onAdLeftApplication();
        HomeTilesTest.install("com.example.game");
        waitFor(screen::isFinishing);
        assertEquals(server.appInstallPoint, server.balanceOf(DEVICE_ID));
        assertTrue(ShadowToast.showedToast("Application Install successfully"));
        assertEquals("App install done, 20 coins added", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void closingTheAdWithoutTappingItOpensSecondType() {
        Activity screen = openOffer();
        tap(screen, R.id.btnAppInstall);
        follow(screen, SecondTypeActivity.class);
        assertTrue(screen.isFinishing());
        assertEquals(0, server.balanceOf(DEVICE_ID));
    }
}
