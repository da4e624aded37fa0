package com.lorvonix.moneybag;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lorvonix.moneybag.activity.SplashActivity;
import com.lorvonix.moneybag.fragment.MAinFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppRun {

    @Test
    public void startsIntoMainActivityShowingTheServersBalanceAndHome() {
        // This is set before startApp because the server reads startBalance only when it creates a
        // new user.
        server.startBalance = 120;
        MainActivity main = startApp();
        assertEquals("120", text(main, R.id.txtpoint));
        assertEquals("Home", text(main, R.id.txt_header));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof MAinFragment);
    }

    @Test
    public void sameDeviceRegisteringAgainKeepsItsUserAndBalance() {
        server.startBalance = 40;
        startApp();
        String uniqueId = Application.preferences.getUniqueid();
        // Zeroing the start balance proves that the second start reuses the stored user: a newly
        // made user would show 0, not 40.
        server.startBalance = 0;
        MainActivity again = startApp();
        assertEquals(uniqueId, Application.preferences.getUniqueid());
        assertEquals("40", text(again, R.id.txtpoint));
    }

    @Test
    public void withoutPermissionsSplashAsksForThemAndStopsWhenDenied() {
        // Both permissions are denied, so the splash screen has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets one second of main-looper time pass before looking for the request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
        // The expected order is the order the splash screen asks in, which is the reverse of the
        // deny call above.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE},
                request.requestedPermissions);
        // This is drained so that the assertNull at the end sees only activities started after the
        // permission result.
        shadowOf(splash).getNextStartedActivity(); // the permission request itself
        // Only the first permission, WRITE_EXTERNAL_STORAGE, is denied; that single denial is
        // enough to finish the splash screen.
        splash.onRequestPermissionsResult(2, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheConnectionDialogShowsAndNothingIsSent() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network reads as no connection at all.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // MainActivity is built directly instead of through startApp, so no registration is waited
        // for.
        Robolectric.buildActivity(MainActivity.class, runSplash()).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.check_connection), dialogText(R.id.taxtMessage));
        // balanceOf throws when no user exists for the device, so this shows that no registration
        // reached the server.
        assertThrows(IllegalArgumentException.class, () -> server.balanceOf(DEVICE_ID));
    }

    @Test
    public void aNewerAppOnTheServerShowsTheUpdateDialogWhoseOkOpensTheLinkAndCloses() {
        // One above the default "6", so the reply announces a newer version.
        server.appUpdate = "7";
        MainActivity main = startApp();
        assertEquals(server.appUpdateMsg, dialogText(R.id.taxtMessage));
        // Tapping OK should open the update link with ACTION_VIEW and then finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.appUpdateLink, intent.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void maintenanceShowsItsMessageAndOkCloses() {
        // "1" switches the reply to maintenance; the server's default is "0".
        server.appMaintainance = "1";
        MainActivity main = startApp();
        assertEquals(server.appMaintainanceMsg, dialogText(R.id.taxtMessage));
        ShadowDialog.getLatestDialog().findViewById(R.id.txtOk).performClick();
        assertTrue(main.isFinishing());
    }
}
