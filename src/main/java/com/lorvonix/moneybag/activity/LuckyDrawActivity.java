/*
 * Runs a 42-number lucky draw screen: the user taps five numbers on a grid and gets five winning
 * numbers, and random branches decide in advance how many of those winners overlap the picks. Each
 * pick flows from the adapter's click handler into the et_lucky views, the arr array and
 * user1..user5. A persisted click counter chooses the slot, and the static start flag opens the
 * submit step once all five are filled. Submit builds and shuffles the winning list, scores each
 * winner found among the picks, stores the sum in claimscore and sets claimflag. Claim shows a
 * preloaded interstitial, then after one second opens a result dialog whose OK resets the board
 * and hands the score to Task_impl.
 */
package com.lorvonix.moneybag.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Task_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Implements EarnView so the activity can be handed to Task_impl as the receiver of the progress
 * and message callbacks at the bottom of the class.
 */
public class LuckyDrawActivity extends AppCompatActivity implements EarnView {
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    @BindView(R.id.recycleview_lucky)
    RecyclerView recycleview_lucky;
    @BindView(R.id.bt_submit)
    Button bt_submit;
    @BindView(R.id.et_lucky1)
    TextView et_lucky1;
    @BindView(R.id.et_lucky2)
    TextView et_lucky2;
    @BindView(R.id.et_lucky3)
    TextView et_lucky3;
    @BindView(R.id.et_lucky4)
    TextView et_lucky4;
    @BindView(R.id.et_lucky5)
    TextView et_lucky5;
    @BindView(R.id.txtlucky_timer)
    TextView txtlucky_timer;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.txt3)
    TextView txt3;
    @BindView(R.id.txt4)
    TextView txt4;
    @BindView(R.id.txt5)
    TextView txt5;
    @BindView(R.id.txtOUtOf)
    TextView txtOUtOf;
    @BindView(R.id.bt_claim)
    Button bt_claim;
    /**
     * Numeric copies of the five picks, indexed by the click counter's value at the time of each
     * tap; contains() scores winners against this array, so a slot never filled stays 0.
     */
    int[] arr = new int[5];
    MyCustomAdaptor mAdapter;
    ProgressDialog pd;
    public PublisherInterstitialAd mInterstitialAd;
    /**
     * Set to 1 by the fifth pick and back to 0 after a submit or in onDestroy; submit does nothing
     * unless it is 1, so each set of five picks is scored once. Being static, these fields outlive
     * the activity instance, which is why onDestroy clears them.
     */
    public static int start;
    public static int winner;
    /**
     * Running sum of points during one submit; it is copied into claimscore and zeroed at the end
     * of that submit.
     */
    public static int total;
    ArrayList<Integer> arrayList;
    Task_impl task_impl;
    /**
     * Score of the latest submit, shown in the result dialog and passed to Task_impl;
     * displayMessage sets it back to 0.
     */
    public static int claimscore;
    /**
     * 1 between a completed submit and OK in the result dialog; while it is 0, claim only shows a
     * toast.
     */
    public int claimflag = 0;
    /**
     * Winning numbers being assembled by submit; cleared at the end of each submit after they are
     * copied into txt1..txt5.
     */
    ArrayList<Integer> myarraylist;
    GridLayoutManager mLayoutManager;
    private static final String TAG = "LuckyDrawActivity";
    /**
     * All five picks as integers; filler winners are redrawn while they appear in this list, so a
     * filler can never add a match.
     */
    ArrayList<Integer> myarraylistFinalValue = new ArrayList<>();
    /**
     * Text of the five picks, shown in the result dialog next to the winning numbers.
     */
    public String user1, user2, user3, user4, user5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        ButterKnife.bind(this);
        // Task_impl receives this activity both as its Context and as its EarnView.
        task_impl = new Task_impl(this, this);
        txtAppbarList.setText("Lucky Draw");
        arrayList = new ArrayList<>();
        myarraylist = new ArrayList<>();
        // Seven columns over 42 items lay the numbers out as six rows of seven.
        mLayoutManager = new GridLayoutManager(LuckyDrawActivity.this, 7);
        recycleview_lucky.setLayoutManager(mLayoutManager);
        // Numbers 0 to 41, the same range that rand.nextInt(42) draws filler winners from.
        for (int i = 0; i <= 41; i++) {
            arrayList.add(i);
        }
        mAdapter = new MyCustomAdaptor(LuckyDrawActivity.this, arrayList);
        recycleview_lucky.setAdapter(mAdapter);
        // Shows the upcoming draw number against the limit; for example, getluckydraw() returning
        // 2 displays "3 / " followed by the limit.
        int usedPooint = Application.preferences.getluckydraw() + 1;
        txtOUtOf.setText("" + usedPooint + " / " + Application.preferences.getlucky_draw_limit());

    }

    /**
     * Shows a message with the given number of minutes; OK finishes the activity and then
     * dismisses the dialog.
     */
    private void showDialog1(int i) {

        final Dialog dialog = new Dialog(LuckyDrawActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);
        TextView taxtMessage = dialog.findViewById(R.id.taxtMessage);
        taxtMessage.setText("Lucky Draw open after " + i + " minute");
        dialog.show();
        TextView tvOk = dialog.findViewById(R.id.txtOk);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });
    }

    //============= This is For Full Add ======================================
    private void showFullscrennAdd() {
        // Picks one of the stored interstitial unit ids at random; r.nextInt(4) yields 0 to 3.
        int min = 0;
        Random r = new Random();
        int randint = (r.nextInt(4) + min);

        // A new ad object replaces any earlier one on each call, so the ad shown at claim time is
        // the one created on the first pick.
        mInterstitialAd = new PublisherInterstitialAd(this);
        if (randint == 0) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen1());
        } else if (randint == 1) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen2());
        } else if (randint == 2) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen3());
        } else if (randint == 3) {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen4());
        } else {
            mInterstitialAd.setAdUnitId(Application.preferences.getad_mob_ful_screen5());
        }

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {


            }
        });
        // Load ads into Interstitial Ads
        if (!mInterstitialAd.isLoaded()) {
            // Loading runs in the background; showadd displays the ad only if it has finished
            // loading by the time claim is tapped.
            PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ad first, then waits one second before opening the result. The isFinishing check
     * stops a dialog from opening on an activity that is already closing, for example after back
     * is pressed during the delay.
     */
    @OnClick(R.id.bt_claim)
    public void onclick_claim() {
        showadd();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    luckydraw();
                }
            }
        }, 1000);

    }

    /**
     * Without a completed submit (claimflag 0) only a toast appears. Otherwise the dialog copies
     * the winners from txt1..txt5 and the picks from the user1..user5 fields; the local TextViews
     * with the same names shadow those fields, so this.user1 and the others are needed.
     */
    private void luckydraw() {
        if (claimflag==1){
            final Dialog dialog = new Dialog(LuckyDrawActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.lucky_dialog);
            dialog.show();
            TextView win1 = dialog.findViewById(R.id.dia_winnum1);
            TextView win2 = dialog.findViewById(R.id.dia_winnum2);
            TextView win3 = dialog.findViewById(R.id.dia_winnum3);
            TextView win4 = dialog.findViewById(R.id.dia_winnum4);
            TextView win5 = dialog.findViewById(R.id.dia_winnum5);

            TextView user1 = dialog.findViewById(R.id.dia_mynum1);
            TextView user2 = dialog.findViewById(R.id.dia_mynum2);
            TextView user3 = dialog.findViewById(R.id.dia_mynum3);
            TextView user4 = dialog.findViewById(R.id.dia_mynum4);
            TextView user5 = dialog.findViewById(R.id.dia_mynum5);

            // Winners are read from the on-screen views written by submit, not from myarraylist,
            // which submit has already cleared.
            win1.setText(txt1.getText().toString());
            win2.setText(txt2.getText().toString());
            win3.setText(txt3.getText().toString());
            win4.setText(txt4.getText().toString());
            win5.setText(txt5.getText().toString());
            user1.setText(this.user1);
            user2.setText(this.user2);
            user3.setText(this.user3);
            user4.setText(this.user4);
            user5.setText(this.user5);

            TextView score = dialog.findViewById(R.id.txtscore);
            score.setText("" + claimscore);

            TextView tvOk = dialog.findViewById(R.id.txtOk);
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK clears the picks and winners from the screen and installs a new adapter,
                    // so freshly inflated item views replace the highlighted buttons. It then
                    // resets claimflag, so another claim needs another submit, and sends the score
                    // with "8" to Task_impl. The persisted click counter is not reset here; only
                    // onDestroy sets it back to 0.
                    dialog.dismiss();
                    et_lucky1.setText("");
                    et_lucky2.setText("");
                    et_lucky3.setText("");
                    et_lucky4.setText("");
                    et_lucky5.setText("");
                    txt1.setText("");
                    txt2.setText("");
                    txt3.setText("");
                    txt4.setText("");
                    txt5.setText("");
                    mAdapter = new MyCustomAdaptor(LuckyDrawActivity.this, arrayList);
                    recycleview_lucky.setAdapter(mAdapter);
                    claimflag = 0;
                    task_impl.luckydraw("8", claimscore);
                }
            });
        }else {
            Toast.makeText(this, "please complete your lucky draw", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Shows only an ad that has finished loading and then drops the reference, so each ad is shown
     * at most once; a claim with no loaded ad goes straight on to the delayed dialog.
     */
    private void showadd() {

        if (mInterstitialAd != null) {
            if (mInterstitialAd.isLoaded()) {

                mInterstitialAd.show();
                mInterstitialAd = null;
            }
        }
    }

    @OnClick(R.id.imgBackList)
    public void onclick_back() {
        finish();
    }

    /**
     * Resets the persisted click counter and the static start and total, so the next opening
     * begins at slot 0 with no pending submit.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Application.preferences.setclick(0);
        total = 0;
        start = 0;
    }

    /**
     * Ignored until the fifth pick sets start to 1. The branches below fix how many of the user's
     * picks appear among the five winners, and the remaining winners are drawn from 0 to 41
     * excluding the picks.
     */
    @OnClick(R.id.bt_submit)
    public void onclick() {

        if (start == 1) {
            claimflag = 1;
            Random rand = new Random();
            // Decides how many of the user's numbers appear among the winning ones
            int n = rand.nextInt(10);
            // These views hold digits whenever start is 1, because start is set only by the fifth
            // pick, after all five slots are filled.
            myarraylistFinalValue.add(Integer.parseInt(et_lucky1.getText().toString()));
            myarraylistFinalValue.add(Integer.parseInt(et_lucky2.getText().toString()));
            myarraylistFinalValue.add(Integer.parseInt(et_lucky3.getText().toString()));
            myarraylistFinalValue.add(Integer.parseInt(et_lucky4.getText().toString()));
            myarraylistFinalValue.add(Integer.parseInt(et_lucky5.getText().toString()));
            if (n == 1) {
                // A persisted one-time flag: it is set before the three-match set is built, so
                // every later n == 1 result falls through to the one-match set.
                if (Application.preferences.getisAdd15() == 0) {
                    Application.preferences.setisAdd15(1);
                    // More then +2 Match
                    myarraylist.add(Integer.valueOf(et_lucky1.getText().toString()));
                    myarraylist.add(Integer.valueOf(et_lucky2.getText().toString()));
                    myarraylist.add(Integer.valueOf(et_lucky3.getText().toString()));
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    // Keeps drawing from 0 to 41 until the value is not a pick. With only five
                    // picks in the list, most draws succeed at once.
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));

                } else {
                    // +1 Match
                    Log.e(TAG, "onclick +1 match : ");

                    // One match: only the first pick plus four fillers.
                    myarraylist.add(Integer.valueOf(et_lucky1.getText().toString()));
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    int n3 = rand.nextInt(42);
                    int n4 = rand.nextInt(42);
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));
                    if (myarraylistFinalValue.contains(n3)) {
                        do {
                            n3 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n3)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n3));
                    if (myarraylistFinalValue.contains(n4)) {
                        do {
                            n4 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n4)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n4));
                }
            } else if (n == 0) {
                // Its for +2 Preference settings
                if (Application.preferences.getisAdd10() == 0) {
                    Application.preferences.setisAdd10(1);
                    Log.e(TAG, "onclick +2 match : ");//+2 Match
                    // First two picks plus three fillers.
                    myarraylist.add(Integer.valueOf(et_lucky1.getText().toString()));
                    myarraylist.add(Integer.valueOf(et_lucky2.getText().toString()));
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    int n3 = rand.nextInt(42);
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));
                    if (myarraylistFinalValue.contains(n3)) {
                        do {
                            n3 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n3)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n3));

                } else {
                    // +1 Match
                    Log.e(TAG, "onclick +1 match : ");

                    myarraylist.add(Integer.valueOf(et_lucky1.getText().toString()));
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    int n3 = rand.nextInt(42);
                    int n4 = rand.nextInt(42);
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));
                    if (myarraylistFinalValue.contains(n3)) {
                        do {
                            n3 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n3)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n3));
                    if (myarraylistFinalValue.contains(n4)) {
                        do {
                            n4 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n4)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n4));
                }
            } else {
                Log.e(TAG, "onclick +1 match : ");
                // 0 or 1 with equal chance: one match (first pick plus four fillers) or no match
                // (five fillers).
                int toss = rand.nextInt(2);
                if (toss == 0) {
                    myarraylist.add(Integer.valueOf(et_lucky1.getText().toString()));
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    int n3 = rand.nextInt(42);
                    int n4 = rand.nextInt(42);
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));
                    if (myarraylistFinalValue.contains(n3)) {
                        do {
                            n3 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n3)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n3));
                    if (myarraylistFinalValue.contains(n4)) {
                        do {
                            n4 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n4)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n4));
                } else {
                    // No match: all numbers differ from the user's picks
                    int n1 = rand.nextInt(42);
                    int n2 = rand.nextInt(42);
                    int n3 = rand.nextInt(42);
                    int n4 = rand.nextInt(42);
                    int n5 = rand.nextInt(42);
                    if (myarraylistFinalValue.contains(n1)) {
                        do {
                            n1 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n1)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n1));
                    if (myarraylistFinalValue.contains(n2)) {
                        do {
                            n2 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n2)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n2));
                    if (myarraylistFinalValue.contains(n3)) {
                        do {
                            n3 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n3)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n3));
                    if (myarraylistFinalValue.contains(n4)) {
                        do {
                            n4 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n4)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n4));
                    if (myarraylistFinalValue.contains(n5)) {
                        do {
                            n5 = rand.nextInt(42);
                            if (!myarraylistFinalValue.contains(n5)) {
                                break;
                            }
                        } while (true);
                    }
                    myarraylist.add(Integer.valueOf(n5));
                }

            }
            // Shuffling stops the matching picks from always appearing in the first winner
            // positions.
            Collections.shuffle(myarraylist);
            txt1.setText("" + String.valueOf(myarraylist.get(0)));
            txt2.setText("" + String.valueOf(myarraylist.get(1)));
            txt3.setText("" + String.valueOf(myarraylist.get(2)));
            txt4.setText("" + String.valueOf(myarraylist.get(3)));
            txt5.setText("" + String.valueOf(myarraylist.get(4)));

            // Reads back the winners just written and adds getlucky_draw_point for each one found
            // in arr; for example, a point value of 5 with two matches gives total 10.
            int t1 = Integer.parseInt(txt1.getText().toString());
            int t2 = Integer.parseInt(txt2.getText().toString());
            int t3 = Integer.parseInt(txt3.getText().toString());
            int t4 = Integer.parseInt(txt4.getText().toString());
            int t5 = Integer.parseInt(txt5.getText().toString());


            if (contains(arr, t1)) {
                total = total + Application.preferences.getlucky_draw_point();
            }
            if (contains(arr, t2)) {
                total = total + Application.preferences.getlucky_draw_point();
            }
            if (contains(arr, t3)) {
                total = total + Application.preferences.getlucky_draw_point();
            }
            if (contains(arr, t4)) {
                total = total + Application.preferences.getlucky_draw_point();
            }
            if (contains(arr, t5)) {
                total = total + Application.preferences.getlucky_draw_point();
            }
            // Clearing start makes a second tap on submit do nothing, and total is zeroed only
            // after it is copied into claimscore.
            myarraylist.clear();
            start = 0;
            claimscore = total;
            total = 0;
        }

    }

    /**
     * Linear search over arr that returns true on the first equal element; for example, arr {3,
     * 17, 22, 30, 41} with key 22 returns true, and an empty array returns false.
     */
    public static boolean contains(int[] arr, int key) {
        for (int i : arr) {
            if (key == i) {
                return true;
            }
        }
        return false;
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it stays up until
     * hideprogressDialog dismisses it.
     */
    @Override
    public void showprogressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    /**
     * Exceptions from dismiss are caught, and pd is nulled in finally, so a repeated call, or a
     * call with no dialog, does nothing.
     */
    @Override
    public void hideprogressDialog() {
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            // Handle or log or ignore
            e.printStackTrace();
        } catch (final Exception e) {
            // Handle or log or ignore
        } finally {
            pd = null;
        }
    }

    /**
     * Clears the pending score, shows the message and finishes the activity, which leads to
     * onDestroy resetting the click counter, start and total.
     */
    @Override
    public void displayMessage(String toastString) {
        claimscore = 0;
        Toast.makeText(this, toastString, Toast.LENGTH_LONG).show();
        this.finish();
    }

    /**
     * Shows one button per number in al; the list passed in is the activity's arrayList, which is
     * shared, not copied.
     */
    private class MyCustomAdaptor extends RecyclerView.Adapter<MyCustomAdaptor.ViewHolder> {
        private final Context context;
        private final ArrayList<Integer> al;

        public MyCustomAdaptor(Context context, ArrayList<Integer> numberofbet) {
            this.context = context;
            this.al = numberofbet;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // infalte the item Layout
            View v = LayoutInflater.from(context).inflate(R.layout.custom_luckydraw, parent, false);
            ViewHolder vh = new ViewHolder(v); // pass the view to View Holder
            return vh;
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // The button label is the number at this position, 0 to 41.
            holder.bt_custom.setText("" + String.valueOf(al.get(position)));

            // The counter read from preferences selects the slot. The checks are separate ifs, but
            // the counter only changes after them, so each tap fills exactly one slot. Taps after
            // the fifth are ignored until onDestroy resets the counter.
            holder.bt_custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Application.preferences.getclick() < 5) {
                        if (Application.preferences.getclick() == 0) {
                            // The first pick also starts loading the interstitial that claim shows
                            // later.
                            showFullscrennAdd();
                            holder.bt_custom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            et_lucky1.setText("" + String.valueOf(al.get(position)));
                            user1 = et_lucky1.getText().toString();
                            // The arr index matches the slot number, so arr[0] through arr[4] hold
                            // the picks in tap order.
                            arr[0] = Integer.valueOf(al.get(position));
                        }
                        if (Application.preferences.getclick() == 1) {
                            holder.bt_custom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            et_lucky2.setText("" + String.valueOf(al.get(position)));
                            user2 = et_lucky2.getText().toString();
                            arr[1] = Integer.valueOf(al.get(position));

                        }
                        if (Application.preferences.getclick() == 2) {
                            holder.bt_custom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            et_lucky3.setText("" + String.valueOf(al.get(position)));
                            user3 = et_lucky3.getText().toString();
                            arr[2] = Integer.valueOf(al.get(position));
                        }
                        if (Application.preferences.getclick() == 3) {
                            holder.bt_custom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            et_lucky4.setText("" + String.valueOf(al.get(position)));
                            user4 = et_lucky4.getText().toString();
                            arr[3] = Integer.valueOf(al.get(position));
                        }
                        if (Application.preferences.getclick() == 4) {
                            holder.bt_custom.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            et_lucky5.setText("" + String.valueOf(al.get(position)));
                            user5 = et_lucky5.getText().toString();
                            arr[4] = Integer.valueOf(al.get(position));
                            // The fifth pick unlocks submit.
                            start = 1;
                        }
                        // The count is stored in preferences rather than in a field, so slot order
                        // does not depend on which item view receives the tap.
                        Application.preferences.setclick(Application.preferences.getclick() + 1);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return al.size();
        }

        /**
         * Holds the single number button of each grid cell.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            Button bt_custom;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_custom = itemView.findViewById(R.id.bt_lucky);
            }
        }
    }

}
