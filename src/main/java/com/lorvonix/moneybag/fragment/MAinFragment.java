/*
 * Hosts the home tiles. onCreateView binds the views, builds a Task_impl with this fragment as its
 * EarnView, and hides tiles whose visible flag in Application.preferences is 0. Each limited tap
 * handler compares the stored done count with the stored limit through limitReached and starts its
 * activity only when the limit isn't reached; the check-in tile also sends a request first.
 * Task_impl reports back through displayMessage and the two progress dialog methods, which share
 * the pd field.
 */
package com.lorvonix.moneybag.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorvonix.moneybag.Api_Implementation.Task_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.Interface.PointUpdate;
import com.lorvonix.moneybag.R;
import com.lorvonix.moneybag.activity.BestOffer;
import com.lorvonix.moneybag.activity.ClickPuzzle;
import com.lorvonix.moneybag.activity.DailyOffer;
import com.lorvonix.moneybag.activity.DailycheckinActivity;
import com.lorvonix.moneybag.activity.EarnbossDownloadActivity;
import com.lorvonix.moneybag.activity.ExcellentOffer;
import com.lorvonix.moneybag.activity.FinalOffer;
import com.lorvonix.moneybag.activity.FindImage_puzzle;
import com.lorvonix.moneybag.activity.FindNumberPuzzle;
import com.lorvonix.moneybag.activity.GoodOffer;
import com.lorvonix.moneybag.activity.InviteActivity;
import com.lorvonix.moneybag.activity.LatesOffer;
import com.lorvonix.moneybag.activity.LuckyDrawActivity;
import com.lorvonix.moneybag.activity.MAthQuizActivity;
import com.lorvonix.moneybag.activity.MyofferActivity;
import com.lorvonix.moneybag.activity.NewOffer;
import com.lorvonix.moneybag.activity.NiceOffer;
import com.lorvonix.moneybag.activity.QuickFindPuzzle;
import com.lorvonix.moneybag.activity.TodayOffer;
import com.lorvonix.moneybag.activity.Verify;

import java.util.Random;

/**
 * Home screen: one tile per earning task. A task whose done count has reached its limit shows a
 * message instead of opening, and a task the server made invisible is hidden.
 */
public class MAinFragment extends Fragment implements EarnView {
    private static final String TAG = "MAinFragment";
    /** The egg stages of ClickPuzzle change at 99009 ... 5000 and finish at 0. */
    private static final int CLICK_COUNT = 100000;
    /**
     * The surprise tile picks one of these ten screens at random, each with a chance of 1 in 10.
     */
    private static final Class[] OFFERS = {TodayOffer.class, BestOffer.class, DailyOffer.class, ExcellentOffer.class,
            FinalOffer.class, GoodOffer.class, LatesOffer.class, MyofferActivity.class, NewOffer.class, NiceOffer.class};

    @BindView(R.id.layout_dailycheckin)
    LinearLayout layout_dailycheckin;
    @BindView(R.id.layout_findpuzzle)
    LinearLayout layout_findpuzzle;
    @BindView(R.id.layout_findNumber)
    LinearLayout layout_findNumber;
    @BindView(R.id.layout_verify)
    LinearLayout layout_verify;
    @BindView(R.id.layout_invite)
    LinearLayout layout_invite;
    @BindView(R.id.layout_surprise)
    LinearLayout layout_surprise;
    @BindView(R.id.layout_clickpuzzle)
    LinearLayout layout_clickpuzzle;
    @BindView(R.id.layout_findimage)
    LinearLayout layout_findimage;
    @BindView(R.id.layout_lottery)
    LinearLayout layout_lottery;
    @BindView(R.id.layout_earnboss)
    LinearLayout layout_earnboss;

    Unbinder unbinder;
    Task_impl task_impl;
    ProgressDialog pd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must happen before the visibility lines below, which read the bound LinearLayout
        // fields.
        unbinder = ButterKnife.bind(this, view);
        task_impl = new Task_impl(getActivity(), this);
        // Only a stored 0 hides a tile, and any other value, such as 1 or 2, shows it. Tiles not
        // listed here keep the visibility the layout gives them.
        layout_dailycheckin.setVisibility(Application.preferences.getdaily_visible() == 0 ? View.GONE : View.VISIBLE);
        layout_findpuzzle.setVisibility(Application.preferences.getfindpuzzle_visible() == 0 ? View.GONE : View.VISIBLE);
        layout_findNumber.setVisibility(Application.preferences.getfindnumb_visible() == 0 ? View.GONE : View.VISIBLE);
        layout_surprise.setVisibility(Application.preferences.getapp_install_visible() == 0 ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Returns true and shows the limit toast when done is at or past limit. For example, done 3
     * with limit 3 blocks the tap, done 2 with limit 3 lets it through, and a limit of 0 blocks
     * every tap.
     */
    private boolean limitReached(int done, int limit) {
        if (done >= limit) {
            Toast.makeText(getActivity(), "Today's limit is over, try again tomorrow", Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    private void open(Class activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    @OnClick(R.id.layout_dailycheckin)
    public void onclick() {
        if (!limitReached(Application.preferences.getDailyCheckin(), Application.preferences.getdaily_limit())) {
            // The check-in request goes out before the screen opens, and its reply comes back
            // through displayMessage on this fragment.
            task_impl.checkin("1");
            open(DailycheckinActivity.class);
        }
    }

    @OnClick(R.id.layout_findpuzzle)
    public void onclick_findpuzzle() {
        if (!limitReached(Application.preferences.getFindPuzzle(), Application.preferences.getfindpuzzle_limit())) {
            open(QuickFindPuzzle.class);
        }
    }

    @OnClick(R.id.layout_findNumber)
    public void onclick_number() {
        if (!limitReached(Application.preferences.getFindnumber(), Application.preferences.getfindnumb_limit())) {
            open(FindNumberPuzzle.class);
        }
    }

    @OnClick(R.id.layout_verify)
    public void onclick_verify() {
        if (!limitReached(Application.preferences.getparentcode_verify(), Application.preferences.getparent_code_verify_limit())) {
            open(Verify.class);
        }
    }

    @OnClick(R.id.layout_invite)
    public void onclick_invite() {
        open(InviteActivity.class);
    }

    @OnClick(R.id.layout_surprise)
    public void onclick_surprise() {
        if (!limitReached(Application.preferences.getapp_install_verify(), Application.preferences.getapp_install_limit())) {
            // A new Random is made on each tap; nextInt(10) yields 0 to 9, which is one index into
            // OFFERS.
            open(OFFERS[new Random().nextInt(OFFERS.length)]);
        }
    }

    @OnClick(R.id.layout_clickpuzzle)
    public void onclick_clickpuzzle() {
        // A count of 0 is reset to CLICK_COUNT so ClickPuzzle starts its stages from the top. Any
        // nonzero count is left as it is.
        if (Application.preferences.getClickCount() == 0) {
            Application.preferences.setClickCount(CLICK_COUNT);
        }
        open(ClickPuzzle.class);
    }

    @OnClick(R.id.layout_findimage)
    public void onclick_findimage() {
        open(FindImage_puzzle.class);
    }

    @OnClick(R.id.layout_lottery)
    public void onclick_lottry() {
        if (!limitReached(Application.preferences.getluckydraw(), Application.preferences.getlucky_draw_limit())) {
            open(LuckyDrawActivity.class);
        }
    }

    @OnClick(R.id.layout_earnboss)
    public void onclick_earnboss() {
        open(EarnbossDownloadActivity.class);
    }

    /**
     * layout_mathquiz has no bound field, so it is never hidden here. Like the invite, click
     * puzzle, find image and earnboss tiles, it has no limit check.
     */
    @OnClick(R.id.layout_mathquiz)
    public void onclick_mathpuzzle() {
        open(MAthQuizActivity.class);
    }

    @Override
    public void displayMessage(String msg) {
        // A reply can arrive after the fragment has left its activity; there is then nowhere to
        // show the toast, so it is dropped.
        if (getActivity() == null) {
            return;
        }
        // The hosting activity must implement PointUpdate, because showpoint is called on it after
        // the toast; any other host would throw ClassCastException.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
        ((PointUpdate) getActivity()).showpoint();
    }

    @Override
    public void showprogressDialog() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        // Back and outside touches can't close the dialog, so it stays up until hideprogressDialog
        // dismisses it.
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {
        // Does nothing when no dialog is up or it was already dismissed. pd is cleared either way,
        // so the next showprogressDialog starts fresh.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        pd = null;
    }
}
