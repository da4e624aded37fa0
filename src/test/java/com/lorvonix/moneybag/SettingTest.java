/*
 * Exercises the Setting tab: saving the payout profile through ProfileActivity, the privacy and
 * terms pages, the support mail and the rate-us dialog. Unlike startApp, it keeps MainActivity's
 * controller so the test can pause MainActivity while the profile screen is on top and resume it
 * afterwards, as a phone would. After that resume the tab shows the saved profile. The profile
 * kind the server records decides which Redeem fragment opens: 1 for a wallet number, 2 for a
 * gift-card email, 0 when nothing was sent.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvonix.moneybag.activity.PrivacyPolicy;
import com.lorvonix.moneybag.activity.ProfileActivity;
import com.lorvonix.moneybag.activity.Tearms_condition;
import com.lorvonix.moneybag.fragment.PaytmRedeemFragment;
import com.lorvonix.moneybag.fragment.RedeemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppRun {
    private ActivityController<MainActivity> controller;

    /** startApp() keeping the controller, so MainActivity can be paused and resumed around a screen it opens. */
    private MainActivity openSetting() {
        // setup() runs create, start and resume on the splash intent. The wait below lets the
        // first tab fragment attach before Setting is tapped.
        controller = Robolectric.buildActivity(MainActivity.class, runSplash()).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.frame) != null);
        tap(main.findViewById(R.id.layout_setting));
        return main;
    }

    private ProfileActivity openProfile(MainActivity main) {
        tap(main.findViewById(R.id.layout_profile));
        // MainActivity is paused while the profile screen is on top, so the resume() in submit
        // matches a real return to it.
        controller.pause();
        ProfileActivity profile = follow(main, ProfileActivity.class);
        type(profile, R.id.et_firstname, "Ann");
        type(profile, R.id.et_lastname, "Lee");
        return profile;
    }

    /** Submits the form; the server's reply closes it and the Setting tab shows the saved profile. Returns the Redeem tab's screen. */
    private Object submit(MainActivity main, ProfileActivity profile, String name, String account) {
        tap(profile.findViewById(R.id.img_submit));
        // The form closes only after the server replies, so the toast and the server's record are
        // checked after this wait.
        waitFor(profile::isFinishing);
        assertEquals("Profile updated", ShadowToast.getTextOfLatestToast());
        // Resuming MainActivity is what brings the Setting tab up to date with the saved profile.
        controller.resume();
        idle();
        assertEquals(View.GONE, main.findViewById(R.id.layout_profile).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.txtprofileUpdate).getVisibility());
        assertEquals(name, text(main, R.id.txtFirstName));
        assertEquals(account, text(main, R.id.txtEmail));
        tap(main.findViewById(R.id.layout_redeem));
        // Opening the Redeem tab afterwards shows which screen the saved profile kind selects.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void paytmProfileIsSavedShownAndOpensTheWalletScreen() {
        MainActivity main = openSetting();
        ProfileActivity profile = openProfile(main);
        type(profile, R.id.et_paytm1, "9876543210");
        type(profile, R.id.et_confirmpaytm, "9876543210");
        assertTrue(submit(main, profile, "Ann Lee", "9876543210") instanceof PaytmRedeemFragment);
        // A wallet number is recorded as profile kind 1.
        assertEquals(1, server.profileOf(DEVICE_ID));
    }

    @Test
    public void paypalProfileIsSavedShownAndOpensTheGiftCardScreen() {
        MainActivity main = openSetting();
        ProfileActivity profile = openProfile(main);
        type(profile, R.id.et_emailaddress, "ann@mail.example.com");
        type(profile, R.id.et_confirmemail, "ann@mail.example.com");
        // For this profile the shown name is the first name alone, though a last name was typed
        // too.
        assertTrue(submit(main, profile, "Ann", "ann@mail.example.com") instanceof RedeemFragment);
        // A gift-card email is recorded as profile kind 2.
        assertEquals(2, server.profileOf(DEVICE_ID));
    }

    @Test
    public void differingOrInvalidPayoutDetailsShowAToastAndSendNothing() {
        MainActivity main = openSetting();
        ProfileActivity profile = openProfile(main);
        type(profile, R.id.et_paytm1, "9876543210");
        // The two numbers differ only in their last digit, which is enough to be refused.
        type(profile, R.id.et_confirmpaytm, "9876543211");
        tap(profile.findViewById(R.id.img_submit));
        assertEquals("paytm and cofirm paytm must be same", ShadowToast.getTextOfLatestToast());
        // The wallet fields are cleared so the email fields are checked next.
        type(profile, R.id.et_paytm1, "");
        type(profile, R.id.et_confirmpaytm, "");
        type(profile, R.id.et_emailaddress, "ann@example.com");
        type(profile, R.id.et_confirmemail, "bob@example.com");
        tap(profile.findViewById(R.id.img_submit));
        assertEquals("paypal email and cofirm paypal email must be same", ShadowToast.getTextOfLatestToast());
        // An address without an @ is refused as an invalid email.
        type(profile, R.id.et_emailaddress, "ann.example.com");
        type(profile, R.id.et_confirmemail, "ann.example.com");
        tap(profile.findViewById(R.id.img_submit));
        assertEquals("Please Enter Valid EmailId", ShadowToast.getTextOfLatestToast());
        // idle() gives any reply time to arrive. The form stays open and the server still records
        // no profile.
        idle();
        assertFalse(profile.isFinishing());
        assertEquals(0, server.profileOf(DEVICE_ID));
    }

    @Test
    public void privacyPolicyAndTermsLoadTheirPagesAndBackCloses() {
        MainActivity main = openSetting();
        tap(main.findViewById(R.id.layout_privacy));
        Activity privacy = follow(main, PrivacyPolicy.class);
        assertEquals("Privacy Policy", text(privacy, R.id.txtAppbarList));
        // Each page screen loads its own address into the WebView and shows its title in the app
        // bar. The back arrow finishes it.
        assertEquals("http://appvendor.example/a1/moneybag/terms1/privacy",
                shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(privacy.findViewById(R.id.imgBackList));
        assertTrue(privacy.isFinishing());

        tap(main.findViewById(R.id.layout_terms));
        Activity terms = follow(main, Tearms_condition.class);
        assertEquals("Terms and Condition", text(terms, R.id.txtAppbarList));
        assertEquals("http://terms.example/a1/moneybag/terms1",
                shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadedUrl());
        tap(terms.findViewById(R.id.imgBackList));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void supportMailsTheAddressTheServerSent() {
        server.supportEmail = "help@example.org";
        MainActivity main = openSetting();
        tap(main.findViewById(R.id.layout_support));
        // Support starts a chooser, which wraps the mail intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // The mailto address is the one the server sent, so changing server.supportEmail changes
        // it.
        assertEquals("help@example.org", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void rateUsYesOpensTheStorePageAndNoCloses() {
        MainActivity main = openSetting();
        tap(main.findViewById(R.id.layout_rateus));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to rate us", ((TextView) dialog.findViewById(R.id.taxtMessage)).getText().toString());
        assertEquals("Yes", ((TextView) dialog.findViewById(R.id.txtOk)).getText().toString());
        assertEquals("No", ((TextView) dialog.findViewById(R.id.txtNo)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.txtNo).getVisibility());
        // No closes the dialog and starts no activity.
        tap(dialog.findViewById(R.id.txtNo));
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        tap(main.findViewById(R.id.layout_rateus));
        dialog = ShadowDialog.getLatestDialog();
        // Yes starts an ACTION_VIEW intent for this app's store page and closes the dialog.
        tap(dialog.findViewById(R.id.txtOk));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=com.lorvonix.moneybag", store.getDataString());
        assertFalse(dialog.isShowing());
    }
}
