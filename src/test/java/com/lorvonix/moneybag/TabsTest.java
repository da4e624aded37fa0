/*
 * Robolectric tests of MainActivity's bottom tabs. assertTab checks the header text, that only the
 * selected tab's label is yellow and the other two are black, and which fragment sits in
 * R.id.frame. The Redeem tab's fragment follows the stored profile_update value: 1 gives
 * PaytmRedeemFragment, 2 gives RedeemFragment, and a fresh user's 0 gives NoRedeemRedeemFragment.
 * The last test also checks that Back retraces the tabs that were visited.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorvonix.moneybag.activity.ProfileActivity;
import com.lorvonix.moneybag.fragment.MAinFragment;
import com.lorvonix.moneybag.fragment.NoRedeemRedeemFragment;
import com.lorvonix.moneybag.fragment.PaytmRedeemFragment;
import com.lorvonix.moneybag.fragment.RedeemFragment;
import com.lorvonix.moneybag.fragment.SettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TabsTest extends AppRun {

    private static void back(MainActivity main) {
        main.onBackPressed();
        idle();
    }

    private static void assertTab(MainActivity main, String header, int selected, Class<?> fragment) {
        assertEquals(header, ((TextView) main.findViewById(R.id.txt_header)).getText().toString());
        for (int tab : new int[]{R.id.txthome, R.id.txtredeem, R.id.txtsetting}) {
            // The colours are compared as resolved ARGB ints, so the test depends on the colour
            // resources and not on their names.
            int colour = main.getResources().getColor(tab == selected ? R.color.color_yellow : R.color.colorBlack);
            assertEquals(colour, ((TextView) main.findViewById(tab)).getCurrentTextColor());
        }
        assertEquals(fragment, main.getSupportFragmentManager().findFragmentById(R.id.frame).getClass());
    }

    @Test
    public void eachTabShowsItsFragmentHeaderAndYellowTab() {
        MainActivity main = startApp();
        assertTab(main, "Home", R.id.txthome, MAinFragment.class);
        tap(main, R.id.layout_redeem);
        assertTab(main, "Redeem", R.id.txtredeem, NoRedeemRedeemFragment.class);
        tap(main, R.id.layout_setting);
        assertTab(main, "Setting", R.id.txtsetting, SettingFragment.class);
        tap(main, R.id.layout_home);
        assertTab(main, "Home", R.id.txthome, MAinFragment.class);
    }

    @Test
    public void redeemShowsTheWalletOrGiftCardScreenByTheStoredProfile() {
        MainActivity main = startApp();
        // This writes the preference directly, without the server, which shows that the Redeem
        // fragment is chosen from preferences each time the tab is tapped.
        Application.preferences.setprofileupdate(1);
        tap(main, R.id.layout_redeem);
        assertTab(main, "Redeem", R.id.txtredeem, PaytmRedeemFragment.class);
        // Leaving for Home first makes the next Redeem tap choose its fragment again.
        tap(main, R.id.layout_home);
        Application.preferences.setprofileupdate(2);
        tap(main, R.id.layout_redeem);
        assertTab(main, "Redeem", R.id.txtredeem, RedeemFragment.class);
    }

    /** A Paytm profile saved through the Setting tab's profile screen. */
    private static void savePaytmProfile(MainActivity main) {
        tap(main, R.id.layout_profile);
        ProfileActivity profile = follow(main, ProfileActivity.class);
        type(profile, R.id.et_firstname, "Ann");
        type(profile, R.id.et_lastname, "Lee");
        // The number and its confirmation match, so the form's comparison passes.
        type(profile, R.id.et_paytm1, "9876543210");
        type(profile, R.id.et_confirmpaytm, "9876543210");
        tap(profile, R.id.img_submit);
        // The profile screen finishes only after a successful save, so waiting for isFinishing
        // means the profile has been stored.
        waitFor(profile::isFinishing);
    }

    @Test
    public void backAfterAProfileChangeReturnsThroughEachTabAndClosesTheAppFromTheFirst() {
        MainActivity main = startApp();
        tap(main, R.id.layout_redeem);
        tap(main, R.id.layout_setting);
        savePaytmProfile(main);
        tap(main, R.id.layout_redeem);
        assertTab(main, "Redeem", R.id.txtredeem, PaytmRedeemFragment.class);
        back(main);
        assertTab(main, "Setting", R.id.txtsetting, SettingFragment.class);
        back(main);
        // This Redeem entry comes back as the NoRedeemRedeemFragment seen before the profile
        // change, so Back restores the earlier fragment instead of choosing one again.
        assertTab(main, "Redeem", R.id.txtredeem, NoRedeemRedeemFragment.class);
        back(main);
        assertTab(main, "Home", R.id.txthome, MAinFragment.class);
        assertFalse(main.isFinishing());
        // Back on the first tab visited, Home, closes the activity instead of going anywhere
        // further.
        back(main);
        assertTrue(main.isFinishing());
    }
}
