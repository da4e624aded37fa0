/*
 * Runs a 20-second tap game in which twelve tiles on a four-column grid must be tapped from
 * smallest to largest. Every tile is drawn from one image at a size set by its shuffled number.
 * The adapter records each tile's size in al2 and al when the tile is first bound. A tap sorts al
 * and removes its head only if the tapped tile is that head; otherwise a losing dialog appears and
 * the timer stops. Emptying al calls Task_impl.checkin, and displayMessage stops the timer and
 * shows the winning dialog. The CountDownTimer updates the clock each second and shows the losing
 * dialog when it runs out.
 */
package com.lorvonix.moneybag.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Api_Implementation.Task_impl;
import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.Interface.EarnView;
import com.lorvonix.moneybag.MainActivity;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class QuickFindPuzzle extends AppCompatActivity implements EarnView {

    private static final String TAG = "QuickFindPuzzle";
    @BindView(R.id.findpuzzle_recycle)
    RecyclerView mRecyclerView;
    private RecyclerView.LayoutManager mLayoutManager;
    private MyCustomAdaptor mAdapter;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @BindView(R.id.timer)
            TextView txt_timer;
    /**
     * Sizes of the tiles still on the board, each tile once. Sorting puts the smallest first.
     */
    ArrayList<Integer> al = new ArrayList<>();
    /**
     * Cancelled by the back arrow, the back key, a wrong tap and displayMessage, so onFinish
     * cannot show its losing dialog after any of them.
     */
    CountDownTimer cTimer;
    ProgressDialog pd;
    @BindView(R.id.layout_clock)
    LinearLayout layout_clock;
    public static int k;
    Task_impl task_impl;

    /**
     * Static and shared by every instance, so each game clears it. It holds each tile's size once,
     * in the order the tiles were first bound.
     */
    public static final ArrayList<Integer> al2 = new ArrayList<>();
    ArrayList<Integer> NumberList;
    ArrayList<Integer> myarraylist;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quick_find_puzzle);
        ButterKnife.bind(this);
        layout_clock.setVisibility(View.VISIBLE);
        txtAppbarList.setText("Small to Big Puzzle");
       task_impl=new Task_impl(QuickFindPuzzle.this,this);
        mLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);
        NumberList = new ArrayList<Integer>();
        myarraylist = new ArrayList<Integer>();
        // al2 is static and still holds the sizes from an earlier game. Every game produces the
        // same twelve sizes, so without this clear no tile would be added to al.
        al2.clear();

        // Produces the numbers 1 to 12 once each; the shuffle then decides where each number's
        // tile sits on the grid.
        for (int i = 1; i <= 12; i++) {
            if (!NumberList.contains(i)) {
                NumberList.add(i);
            }
        }
        Collections.shuffle(NumberList);
        mAdapter = new MyCustomAdaptor(this, NumberList);
        mRecyclerView.setAdapter(mAdapter);
        // 20000 ms gives the player 20 seconds, counted down in one-second ticks.
        startTimer(20000);
        setadv();
    }

    private void setadv() {
        LinearLayout layout=findViewById(R.id.layoutViewAdd);
                AdView mAdView = new AdView(QuickFindPuzzle.this);
                AdRequest adRequest;
        mAdView.setAdSize(AdSize.BANNER);
        int min = 0;
        int max = 4;

        Random random = new Random();

        // With min 0 and max 4, nextInt(4) yields i from 0 to 3.
        int i = random.nextInt(max - min) + min;

        if(i==0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }else if(i==1){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        }else if(i==2){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        }else if(i==3){
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        }else{
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
            }
                layout.addView(mAdView);

        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Shows MainActivity's static interstitial only when it is loaded, then clears it so it is
        // shown once.
        if ((MainActivity.mInterstitialAd != null) && (MainActivity.mInterstitialAd.isLoaded())) {
            MainActivity.mInterstitialAd.show();
            MainActivity.mInterstitialAd=null;

        }

    }

    private class MyCustomAdaptor extends RecyclerView.Adapter<MyCustomAdaptor.ViewHolder> {

        private final ArrayList<Integer> arrayList;
        private final Context context;

        public MyCustomAdaptor(Context context, ArrayList<Integer> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            View view = layoutInflater.inflate(R.layout.custom_findpuzzle, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {

            // Size falls by 10 for each step of the number, starting from 170, so larger numbers
            // give smaller tiles: 12 gives 50 and 3 gives 140. Numbers 1 and 2 get extra pixels,
            // making 180 and 158. All twelve sizes differ, so a size serves as a tile's identity
            // in al and al2.
            int x = 170 - (arrayList.get(position) * 10);
            int y = 170 - (arrayList.get(position) * 10);

            if (arrayList.get(position) == 1) {
                x = x + 20;
                y = y + 20;

            }
            if (arrayList.get(position) == 2) {
                x = x + 8;
                y = y + 8;
            }

            // A tile's size goes onto the board only on its first bind, so a tile bound again
            // (scrolled out and back) is held once.
            if (!QuickFindPuzzle.al2.contains(x)) {
                QuickFindPuzzle.al2.add(x);
                al.add(x);
            }
            // A recycled view may be hidden from an earlier tap: a tile shows while it is on the board.
            holder.img.setVisibility(al.contains(x) ? View.VISIBLE : View.GONE);
            // xx captures this tile's size for the click listener, because x is reassigned above
            // and is not effectively final.
            final int xx = x;


            // resize takes the width first and the height second; both are the same value, so each
            // tile is square.
            Picasso.with(QuickFindPuzzle.this).load(R.drawable.find_puzzle).resize(y, x).into(holder.img);

            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // al holds only tiles that have been bound, so the tap is checked against
                    // those.
                    Collections.sort(al);

                    if (al.size() > 0) {
                        int cominglow = al.get(0);


                        // A smaller tile is still on the board, for example tapping 140 while 50
                        // remains, so the game is lost. The timer is cancelled so its own losing
                        // dialog does not follow.
                        if (cominglow < xx) {
                            final Dialog dialog = new Dialog(QuickFindPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.you_lose);
                            dialog.show();
                            ImageView img = dialog.findViewById(R.id.img_won);
                            LinearLayout layout_next = dialog.findViewById(R.id.layout_next);
                            layout_next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            });

                            if (cTimer != null) {
                                cTimer.cancel();
                            }
                        } else {
                            // Here cominglow equals xx, so removing index 0 removes exactly the
                            // tapped tile's size.
                            holder.img.setVisibility(View.GONE);
                            al.remove(0);

                        }
                    }
                    // An empty al means every bound tile was taken in order. checkin gets "2", and
                    // the winning dialog is built in displayMessage.
                    if (al.size() == 0) {
                        task_impl.checkin("2");

                    }
                }

            });

        }

        @Override
        public int getItemCount() {
            // Fixed at 12, matching the twelve numbers in NumberList.
            return 12;
        }


        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            public ViewHolder(View itemView) {
                super(itemView);
                img = itemView.findViewById(R.id.img_custom);
            }
        }

    }

    @OnClick(R.id.imgBackList)
    public void onclick() {

        // finish does not stop a CountDownTimer, so it is cancelled here as well, or onFinish
        // would still run later.
        finish();
        if (cTimer != null) {
            cTimer.cancel();
        }
    }


    void startTimer(int value) {
        cTimer = new CountDownTimer(value, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into zero-padded minutes and seconds, so 19000 ms
                // shows as 00:19.
                String minutes = String.format("%02d", millisUntilFinished / 60000);
                int seconds = (int) (millisUntilFinished % 60000 / 1000);
                txt_timer.setText(minutes + ":" + String.format("%02d", seconds));
            }

            public void onFinish() {
                if (cTimer != null) {
                    cTimer.cancel();
                }

                Toast.makeText(QuickFindPuzzle.this, "Game Over", Toast.LENGTH_LONG).show();
                final Dialog dialog = new Dialog(QuickFindPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.you_lose);
                // The dialog is shown only while the activity is not finishing, avoiding a window
                // for a closing screen; its next button is wired either way.
                if (!QuickFindPuzzle.this.isFinishing()) {
                    dialog.show();
                }
                ImageView img = dialog.findViewById(R.id.img_won);
                LinearLayout layout_next = dialog.findViewById(R.id.layout_next);
                layout_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });

            }
        };
        cTimer.start();
    }

    @Override
    public void showprogressDialog() {
        // Same non-cancellable wait dialog as in the profile screen, rebuilt on each call.
        pd=new ProgressDialog(QuickFindPuzzle.this);
        pd.setMessage(getString(R.string.please_wait));

        pd.setIndeterminate(false);

        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

    }

    @Override
    public void hideprogressDialog() {
        // A detached window's IllegalArgumentException is printed, other exceptions are ignored,
        // and pd is always cleared.
        try {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();

        } catch (final Exception e) {
        } finally {
            pd = null;
        }
    }

    @Override
    public void displayMessage(String msg) {
        // Cancelling first keeps the countdown from later putting its losing dialog over the win.
        if (cTimer != null) {
            cTimer.cancel();
        }
                    final Dialog dialog = new Dialog(QuickFindPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.you_won);
        if (!QuickFindPuzzle.this.isFinishing()) {
            dialog.show();
        }
                    ImageView img = dialog.findViewById(R.id.img_won);
                    LinearLayout layout_next = dialog.findViewById(R.id.layout_next);
                    layout_next.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            finish();
                        }
                    });
        Toast.makeText(QuickFindPuzzle.this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the timer is cancelled here too, as with the back arrow.
        super.onBackPressed();
        if (cTimer != null) {
            cTimer.cancel();
        }}
}
