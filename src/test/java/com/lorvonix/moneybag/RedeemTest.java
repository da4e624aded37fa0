/*
 * Covers the Redeem tab: which screen it shows for the saved payout profile, the wallet transfer
 * form and its checks, gift cards confirmed on RedeemLoginActivity, and the history list. Each
 * test seeds the test server's starting profile and balance before startApp, then compares the
 * server's balance after a request with what the screens show. setisAddLeft(1) marks the
 * prerequisite task as done; without it a transfer is refused with a dialog. Rows are read through
 * row(), which sizes and lays out the RecyclerView so holders exist for them.
 */
package com.lorvonix.moneybag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lorvonix.moneybag.activity.RedeemHistory;
import com.lorvonix.moneybag.activity.RedeemLoginActivity;
import com.lorvonix.moneybag.fragment.NoRedeemRedeemFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

@RunWith(RobolectricTestRunner.class)
public class RedeemTest extends AppRun {

    private static Fragment openRedeem(MainActivity main) {
        tap(main.findViewById(R.id.layout_redeem));
        // The tab shows its screen as the fragment in R.id.frame, so that fragment tells which
        // redeem screen was chosen.
        return main.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    /** Waits for the list to arrive, lays it out and returns its row at the position. */
    private static View row(RecyclerView list, int position) {
        // The list arrives from the server some time after the screen opens, so this waits until
        // the adapter holds the requested position.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Exact specs of 1000 by 2000 pixels give the list a fixed size, so layout() binds the
        // first rows whatever the parent is.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void assertEntry(View entry, String point, String price, String contact, String status) {
        assertEquals(point, text(entry, R.id.txtpoint_history));
        assertEquals(price, text(entry, R.id.txt_price));
        assertEquals(contact, text(entry, R.id.txtEmailOrMobileNo));
        assertEquals(status, text(entry, R.id.txtStatus_history));
        // The date is compared only by its ISO prefix, such as 2024-01-31, because the entry was
        // made today and may carry a time after it.
        assertTrue(text(entry, R.id.txtDate).startsWith(LocalDate.now().toString()));
    }

    /** Taps the card, confirms it on RedeemLoginActivity and waits until that screen closes. */
    private static void redeemCard(MainActivity main, RecyclerView cards, int position) {
        tap(row(cards, position));
        RedeemLoginActivity confirm = follow(main, RedeemLoginActivity.class);
        tap(confirm.findViewById(R.id.img_next));
        // The confirm screen closes once the server has answered, so later requests start only
        // after this one is settled.
        waitFor(confirm::isFinishing);
    }

    @Test
    public void withoutAPayoutProfileTheRedeemTabShowsTheNoRedeemScreen() {
        MainActivity main = startApp();
        // No wallet number or gift-card email was seeded, so the tab falls back to the no-redeem
        // screen.
        assertTrue(openRedeem(main) instanceof NoRedeemRedeemFragment);
        assertEquals("Redeem", text(main, R.id.txt_header));
    }

    @Test
    public void aWalletTransferTakesTheCoinsAndOpensTheHistoryListingIt() {
        server.startPaytm = "9876543210";
        server.startBalance = 500;
        // At 5 coins a rupee, 40 rupees cost 200 coins, leaving 500 − 200 = 300.
        server.coinValue = 5;
        MainActivity main = startApp();
        Application.preferences.setisAddLeft(1); // what an offer screen's ad tap sets
        View screen = openRedeem(main).getView();
        assertEquals("500", text(screen, R.id.txtNetBalance));
        assertEquals("Your Paytm Mobile No : 9876543210", text(screen, R.id.etEnterMobileNumber));
        ((EditText) screen.findViewById(R.id.etEnterRupees)).setText("40");
        assertEquals("You have spend 200 Coins", text(screen, R.id.txtCointDisplay));
        tap(screen.findViewById(R.id.txtRedeem));
        // A successful transfer starts the history screen, so waiting for that start is waiting
        // for the request to finish.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(300, server.balanceOf(DEVICE_ID));
        assertEquals("300", text(screen, R.id.txtNetBalance));
        // Both the redeem screen and the header show the new balance without reopening either.
        assertEquals("300", text(main, R.id.txtpoint));
        RedeemHistory history = follow(main, RedeemHistory.class);
        assertEntry(row(history.findViewById(R.id.recycler_view), 0), "200", "\u20B9 40", "9876543210", "Requested");
    }

    @Test
    public void aWalletTransferOfADecimalAmountTakesTheCoinsItShows() {
        server.startPaytm = "9876543210";
        server.startBalance = 500;
        MainActivity main = startApp();
        Application.preferences.setisAddLeft(1);
        View screen = openRedeem(main).getView();
        EditText amount = screen.findViewById(R.id.etEnterRupees);
        amount.setText("12");
        // The coin label follows the latest edit. At the default rate, 12.5 rupees cost 125 coins,
        // leaving 500 − 125 = 375.
        amount.setText("12.5");
        assertEquals("You have spend 125 Coins", text(screen, R.id.txtCointDisplay));
        tap(screen.findViewById(R.id.txtRedeem));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(375, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void aWalletTransferNeedsTheInstantCoinTaskAnAmountTheLeastCoinsAndTheBalanceOnceADay() {
        server.startPaytm = "9876543210";
        server.startBalance = 150;
        MainActivity main = startApp();
        View screen = openRedeem(main).getView();
        EditText amount = screen.findViewById(R.id.etEnterRupees);
        View redeem = screen.findViewById(R.id.txtRedeem);
        amount.setText("12");
        tap(redeem);
        // Until setisAddLeft(1) is set, any amount is refused with this dialog.
        assertEquals("Fist Complete Instant Coin task", dialogText(R.id.taxtMessage));
        Application.preferences.setisAddLeft(1);
        amount.setText("");
        tap(redeem);
        assertEquals("Eanter Amount", ShadowToast.getTextOfLatestToast());
        amount.setText("8"); // 80 coins, the least is 100
        tap(redeem);
        assertEquals("You need 20 coins more to make wallet transfer", ShadowToast.getTextOfLatestToast());
        amount.setText("20"); // 200 coins, 150 held
        tap(redeem);
        assertEquals("you have Insufficient Balance", ShadowToast.getTextOfLatestToast());
        assertEquals(150, server.balanceOf(DEVICE_ID));
        // At 10 coins a rupee, 12 rupees cost 120 coins, leaving 150 − 120 = 30.
        amount.setText("12");
        tap(redeem);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        amount.setText("1");
        tap(redeem);
        // A second transfer on the same day is refused whatever the amount, so the balance stays
        // at 30.
        assertEquals("Your already request today", ShadowToast.getTextOfLatestToast());
        assertEquals(30, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void aGiftCardIsRedeemedThroughItsConfirmScreenAndListedInTheHistory() {
        server.startPaypal = "ann@example.com";
        server.startBalance = 250;
        MainActivity main = startApp();
        Application.preferences.setisAddLeft(1);
        View screen = openRedeem(main).getView();
        RecyclerView cards = screen.findViewById(R.id.recycler_view);
        // Card 1 costs 200 points and card 2 costs 700. With 250 held, card 2 is refused with a
        // dialog and card 1 goes through, leaving 50.
        assertEquals("200", text(row(cards, 1), R.id.txtPoint));
        assertEquals("\u20B9 20", text(row(cards, 1), R.id.txtRupees));
        assertEquals("$ 1", text(row(cards, 2), R.id.txtRupees));
        tap(row(cards, 2)); // 700 points
        assertEquals("You donot have enough balance", dialogText(R.id.taxtMessage));
        tap(row(cards, 1));
        RedeemLoginActivity confirm = follow(main, RedeemLoginActivity.class);
        assertEquals("It will cost 200 credits to redeem the voucher", text(confirm, R.id.txt_information));
        assertEquals("Rs20", text(confirm, R.id.txt_money));
        tap(confirm.findViewById(R.id.img_next));
        waitFor(confirm::isFinishing);
        assertEquals("Redeem request sent", ShadowToast.getTextOfLatestToast());
        assertEquals(50, server.balanceOf(DEVICE_ID));
        tap(screen.findViewById(R.id.bt_history));
        RedeemHistory history = follow(main, RedeemHistory.class);
        assertEntry(row(history.findViewById(R.id.recycler_view), 0), "200", "\u20B9 20", "ann@example.com", "Requested");
    }

    @Test
    public void aGiftCardTheServerRefusesShowsItsMessageAndClosesTheConfirmScreen() {
        server.startPaypal = "ann@example.com";
        server.startBalance = 250;
        MainActivity main = startApp();
        Application.preferences.setisAddLeft(1);
        RecyclerView cards = openRedeem(main).getView().findViewById(R.id.recycler_view);
        // Both confirm screens open. The first takes 200 of the 250 coins, so the server refuses
        // the second with its own message, and that screen still closes.
        tap(row(cards, 1)); // a double tap opens the confirm screen twice
        tap(row(cards, 1));
        RedeemLoginActivity first = follow(main, RedeemLoginActivity.class);
        RedeemLoginActivity second = follow(main, RedeemLoginActivity.class);
        tap(first.findViewById(R.id.img_next));
        waitFor(first::isFinishing);
        tap(second.findViewById(R.id.img_next));
        waitFor(second::isFinishing);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(50, server.balanceOf(DEVICE_ID));
    }

    @Test
    public void theHistoryShowsEachRequestWithTheStatusTheServerGaveIt() throws Exception {
        server.startPaypal = "ann@example.com";
        server.startBalance = 1000;
        MainActivity main = startApp();
        Application.preferences.setisAddLeft(1);
        View screen = openRedeem(main).getView();
        RecyclerView cards = screen.findViewById(R.id.recycler_view);
        // The first three cards cost 100, 200 and 700, which together use the whole 1000 balance.
        for (int i = 0; i < 3; i++) {
            redeemCard(main, cards, i);
        }
        server.setStatus(DEVICE_ID, 0, "1"); // newest first
        // The server's status "1" shows as Accepted and "2" as Rejected. The oldest entry has no
        // status set, so it stays Requested.
        server.setStatus(DEVICE_ID, 1, "2");
        tap(screen.findViewById(R.id.bt_history));
        RecyclerView list = follow(main, RedeemHistory.class).findViewById(R.id.recycler_view);
        assertEntry(row(list, 0), "700", "$ 1", "ann@example.com", "Accepted");
        assertEntry(row(list, 1), "200", "\u20B9 20", "ann@example.com", "Rejected");
        assertEntry(row(list, 2), "100", "\u20B9 10", "ann@example.com", "Requested");
    }
}
