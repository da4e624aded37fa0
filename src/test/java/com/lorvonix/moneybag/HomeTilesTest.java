/*
 * Drives each home tile through MainActivity against the AppServer. It checks what the tap starts,
 * what the server credits to DEVICE_ID, and what the user sees in toasts and dialogs. Tests change
 * server fields such as limits and visibility before calling startApp, because the app takes those
 * settings when it starts, and they read balances back through server.balanceOf. install and
 * registerOtherUser set up what a tile depends on outside the app: an installed package and a
 * second registered user.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorvonix.moneybag.activity.DailycheckinActivity;
import com.lorvonix.moneybag.activity.EarnbossDownloadActivity;
import com.lorvonix.moneybag.activity.InviteActivity;
import com.lorvonix.moneybag.activity.LuckyDrawActivity;
import com.lorvonix.moneybag.activity.Verify;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.Timer;

@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest extends AppRun {
    /**
     * The exact toast text that MAinFragment.limitReached shows.
     */
    static final String LIMIT = "Today's limit is over, try again tomorrow";

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // Once the shadow package manager lists the package, the app's installed-app checks find
        // it as if the user had installed it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void dailyCheckinIsCreditedOnceAndItsVideoClosesWithTheAd() {
        MainActivity main = startApp();
        // The tap both sends the check-in request and opens the video screen, and follow builds
        // that screen before the reply is awaited.
        tap(main, R.id.layout_dailycheckin);
        DailycheckinActivity video = follow(main, DailycheckinActivity.class);
        // The point text on MainActivity reads 10 once the credit reply has been handled.
        waitFor(() -> "10".equals(text(main, R.id.txtpoint)));
        assertEquals(10, server.balanceOf(DEVICE_ID));
        assertTrue(ShadowToast.showedToast("Daily check-in done, 10 coins added"));
        // An extra idle runs what the credit reply posted, after which the video screen is
        // finishing.
        idle();
        assertTrue(video.isFinishing());

        // One check-in has used the day's allowance, so the second tap only shows the limit toast
        // and starts nothing.
        tap(main, R.id.layout_dailycheckin);
        assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void dailyCheckinVideoThatFailsToLoadClosesItsScreen() {
        MainActivity main = startApp();
        tap(main, R.id.layout_dailycheckin);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Only created, so the stand-in SDK's load report is still queued.
        DailycheckinActivity video = Robolectric.buildActivity(DailycheckinActivity.class, intent).create().get();
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // The ad SDK reports code 3, no fill, in place of the load: it has no video to serve.
        video.onRewardedVideoAdFailedToLoad(3);
        assertFalse(wait.isShowing());
        assertTrue(video.isFinishing());
    }

    private String registerOtherUser() throws Exception {
        // Registers a second device directly over HTTP, outside the app, so its invitation code
        // belongs to a user other than DEVICE_ID.
        HttpResponse<String> reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(server.url()))
                .POST(HttpRequest.BodyPublishers.ofString("{\"deviceId\":\"490154203237518\"}")).build(),
                HttpResponse.BodyHandlers.ofString());
        // The code is found at data.user.userInvitationCode in the JSON reply.
        return new JSONObject(reply.body()).getJSONObject("data").getJSONObject("user").getString("userInvitationCode");
    }

    @Test
    public void verifyChecksTheCodeAndCreditsAnotherUsersInvitation() throws Exception {
        String code = registerOtherUser();
        MainActivity main = startApp();
        tap(main, R.id.layout_verify);
        Verify verify = follow(main, Verify.class);
        EditText field = verify.findViewById(R.id.et_verify);
        // With the field empty, the screen sets an error on it and sends nothing.
        tap(verify, R.id.img_verify);
        assertEquals("please enter value", field.getError().toString());

        field.setText("000000");
        tap(verify, R.id.img_verify);
        // The latest dialog may still be the wait dialog; looping until it holds taxtMessage waits
        // for the message dialog that follows the reply.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.taxtMessage) != null);
        assertEquals("Invalid code", dialogText(R.id.taxtMessage));
        assertFalse(verify.isFinishing());

        field.setText(code);
        tap(verify, R.id.img_verify);
        waitFor(verify::isFinishing);
        // Only the other user's real code credits the 50 coins and closes the screen.
        assertEquals(50, server.balanceOf(DEVICE_ID));
        assertEquals("Code verified, 50 coins added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesTheInvitationCodeAndThePoints() {
        MainActivity main = startApp();
        tap(main, R.id.layout_invite);
        InviteActivity invite = follow(main, InviteActivity.class);
        tap(invite, R.id.bt_invite);
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        // The share intent is wrapped in a chooser, which carries it under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String code = text(invite, R.id.tv_invite);
        assertEquals(6, code.length());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The message must start with the six-character code and the server's parentCodePoint
        // value; any later text isn't checked.
        assertTrue(message, message.startsWith("Enter this " + code + " code and Earn " + server.parentCodePoint + " credit."));
    }

    @Test
    public void luckyDrawPostsTheClaimedScoreAndClaimingEarlyOnlyToasts() {
        MainActivity main = startApp();
        tap(main, R.id.layout_lottery);
        LuckyDrawActivity draw = follow(main, LuckyDrawActivity.class);
        // Claiming before any numbers are picked only shows a toast. idleFor advances one second
        // so that delayed work runs before the toast is read.
        tap(draw, R.id.bt_claim);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("please complete your lucky draw", ShadowToast.getTextOfLatestToast());

        RecyclerView numbers = draw.findViewById(R.id.recycleview_lucky);
        // Taps the first five numbers of the list in order; the fifth, at position 4, lands in
        // et_lucky5 as 4.
        for (int i = 0; i < 5; i++) {
            tap(numbers.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.bt_lucky));
        }
        assertEquals("4", text(draw, R.id.et_lucky5));
        tap(draw, R.id.bt_submit);
        tap(draw, R.id.bt_claim);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The score shown in the result dialog is what OK submits, so the balance must equal it
        // afterwards.
        int score = Integer.parseInt(dialogText(R.id.txtscore));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.txtOk));
        waitFor(draw::isFinishing);
        assertEquals(score, server.balanceOf(DEVICE_ID));
        assertEquals("Lucky draw done, " + score + " coins added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void earnBossOpensThePartnerLinkAndReportsTheInstall() {
        MainActivity main = startApp();
        tap(main, R.id.layout_earnboss);
        EarnbossDownloadActivity earnboss = follow(main, EarnbossDownloadActivity.class);
        // The download button opens server.earnbossLink. Installing the package afterwards lets
        // the screen report the status and finish.
        tap(earnboss, R.id.bt_download);
        Intent link = shadowOf(earnboss).getNextStartedActivity();
        assertEquals(server.earnbossLink, link.getDataString());
        install(server.earnbossPackage);
        waitFor(earnboss::isFinishing);
        assertEquals("Status updated", ShadowToast.getTextOfLatestToast());
        // The status is reported but earns nothing, so the balance stays at 0.
        assertEquals(0, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void earnBossStopsItsEarlierPollingOnASecondTapAndWhenClosed() throws Exception {
        MainActivity main = startApp();
        tap(main, R.id.layout_earnboss);
        ActivityController<EarnbossDownloadActivity> controller = launch(main, EarnbossDownloadActivity.class);
        EarnbossDownloadActivity earnboss = controller.get();
        // mytimer is private, so reflection reads it. Each tap replaces it, so it is read right
        // after the first tap.
        Field field = EarnbossDownloadActivity.class.getDeclaredField("mytimer");
        field.setAccessible(true);
        tap(earnboss, R.id.bt_download);
        Timer first = (Timer) field.get(earnboss);
        tap(earnboss, R.id.bt_download);
        // The second tap must cancel the first timer when it replaces it.
        assertCancelled(first);
        tap(earnboss, R.id.imgBackList);
        // Leaving through back and then destroying the screen must cancel the remaining timer as
        // well.
        controller.pause().stop().destroy();
        assertCancelled((Timer) field.get(earnboss));
    }

    @Test
    public void tilesAtTheirLimitShowTheMessageAndHiddenTilesAreGone() {
        // Round one: three tiles are hidden by their flags, and three others are blocked by a zero
        // limit.
        server.dailyCheckinVisible = 0;
        server.game2Visible = 0;
        server.appInstallVisible = 0;
        server.game1Limit = 0;
        server.parentCodeLimit = 0;
        server.luckyDrawLimit = 0;
        MainActivity main = startApp();
        assertGone(main, true, R.id.layout_dailycheckin, R.id.layout_findNumber, R.id.layout_surprise);
        assertLimited(main, R.id.layout_findpuzzle, R.id.layout_verify, R.id.layout_lottery);

        // Round two swaps which tiles are hidden and which are limited, and the new startApp picks
        // up the changed settings.
        server.dailyCheckinVisible = 1;
        server.game2Visible = 1;
        server.appInstallVisible = 1;
        server.game1Visible = 0;
        server.dailyCheckinLimit = 0;
        server.game2Limit = 0;
        server.appInstallLimit = 0;
        main = startApp();
        assertGone(main, true, R.id.layout_findpuzzle);
        assertGone(main, false, R.id.layout_dailycheckin, R.id.layout_findNumber, R.id.layout_surprise,
                R.id.layout_verify, R.id.layout_invite, R.id.layout_clickpuzzle, R.id.layout_findimage,
                R.id.layout_lottery, R.id.layout_earnboss, R.id.layout_mathquiz);
        assertLimited(main, R.id.layout_dailycheckin, R.id.layout_findNumber, R.id.layout_surprise);
        // No blocked tap credited anything.
        assertEquals(0, server.balanceOf(DEVICE_ID));
    }

    private static void assertGone(MainActivity main, boolean gone, int... tiles) {
        for (int tile : tiles) {
            assertEquals(gone, main.findViewById(tile).getVisibility() == View.GONE);
        }
    }

    private static void assertLimited(MainActivity main, int... tiles) {
        for (int tile : tiles) {
            // The toast is cleared first so that a toast from an earlier tile can't satisfy the
            // check.
            ShadowToast.reset();
            tap(main, tile);
            assertEquals(LIMIT, ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity consumes the intent, so null means the tap started nothing.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
