/*
 * Runs a timed number-hunt game. A 4-column grid shows 1..numb in shuffled order, and the player
 * must tap them in ascending order before a 20-second CountDownTimer ends. fillvalue builds both
 * the shuffled grid list and the ordered remainingNumbers queue. The adapter's click handler pops
 * that queue, and when it empties the round counter gamecomplete rises, numb grows by 5 and a new
 * round is filled. Exiting, timing out or finishing five rounds reports a reward through
 * task_impl.findnumber, whose results return through the EarnView callbacks, and round state lives
 * in static fields reset in onDestroy.
 */
package com.lorvonix.moneybag.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class FindNumberPuzzle extends AppCompatActivity implements EarnView {

    private static final String TAG = FindNumberPuzzle.class.getSimpleName();


    private RecyclerView.LayoutManager mLayoutManager;
    private MyCustomAdaptor mAdapter;

    RecyclerView mRecyclerView;

    /**
     * These are static, so their values outlive a single instance, and onDestroy puts numb, level
     * and gamecomplete back to 12, 1 and 0. numb is the tile count of the current round and
     * gamecomplete the number of rounds cleared so far.
     */
    public static int point, level = 1, numb = 12, gamecomplete;

    ProgressDialog pd;
    ProgressBar progressBar;
    /**
     * Seconds left in the current round, rewritten on every timer tick.
     */
    public static int secondsleft;
    CountDownTimer cTimer;

    /**
     * NumberList is the shuffled grid content the adapter shows. remainingNumbers holds the same
     * values in ascending order, and its head is the next number the player must tap.
     */
    ArrayList<Integer> NumberList, remainingNumbers;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    Task_impl task_impl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_number);
        ButterKnife.bind(this);

        txtAppbarList.setText("Find Number Games");

        // Task_impl gets this activity as its EarnView, so its progress and message callbacks land
        // in the overrides further down.
        task_impl = new Task_impl(this, FindNumberPuzzle.this);

        mRecyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.myprogressbar);

        remainingNumbers = new ArrayList<>();
        // Four columns, so the first round's 12 tiles form 3 rows.
        mLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(mLayoutManager);

        NumberList = new ArrayList<>();
        // The max of 20 matches the 20000 ms timer with one-second ticks, so the bar shrinks from
        // about 19 towards 0.
        progressBar.setMax(20);

        // The order matters: fillvalue needs the recycler view, both lists and the layout manager
        // set up above.
        fillvalue();
        startTimer(20000);
        setadv();
    }

    private void setadv() {
        View l = findViewById(R.id.layoutViewAdd);

        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);


        Random r = new Random();
        // nextInt(4) yields 0..3, so each screen picks one of four banner unit ids from
        // Application.preferences.
        int i1 = r.nextInt(4 - 0) + 0;
        if (i1 == 0) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (i1 == 1) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        } else if (i1 == 2) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        } else if (i1 == 3) {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        } else {
            mAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        ((LinearLayout) l).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows an interstitial loaded elsewhere at most once. After showing, the shared static
        // reference is cleared, so later resumes of any screen skip it.
        if (MainActivity.mInterstitialAd != null) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
                MainActivity.mInterstitialAd = null;
            }
        }
    }


    @OnClick(R.id.imgBackList)
    public void onclick() {

        final Dialog dialog = new Dialog(FindNumberPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);

        TextView txtMsg = dialog.findViewById(R.id.taxtMessage);

        TextView txtNo = dialog.findViewById(R.id.txtNo);
        txtNo.setVisibility(View.VISIBLE);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtMsg.setText(R.string.exit);
        dialog.show();

        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setText("Yes");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The timer is stopped before reporting, so onFinish cannot open a loss dialog
                // over the exit path.
                if (cTimer != null) {
                    cTimer.cancel();
                }

                // Pays for the rounds already cleared: 1 gives 2, 2 gives 5, 3 gives 10, 4 gives
                // 20 and 5 gives 50, matching the coin images shown on each win. With no rounds
                // cleared the screen just closes. For example, leaving after clearing rounds of 12
                // and 17 tiles leaves gamecomplete at 2 and calls findnumber("3", 5, 0).
                if (gamecomplete == 1) {
                    task_impl.findnumber("3", 2, 0);
                } else if (gamecomplete == 2) {
                    task_impl.findnumber("3", 5, 0);
                } else if (gamecomplete == 3) {
                    task_impl.findnumber("3", 10, 0);
                } else if (gamecomplete == 4) {
                    task_impl.findnumber("3", 20, 0);
                } else if (gamecomplete == 5) {
                    task_impl.findnumber("3", 50, 0);
                } else {
                    finish();
                }
            }
        });
    }


    private void startTimer(long time) {

        cTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                String minutes = String.format("%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished));
                // Keeps only the seconds below one minute. For example, 13400 ms gives 13400 %
                // 60000 = 13400, then / 1000 = 13, so the bar drops one step per second.
                secondsleft = (int) ((millisUntilFinished % 60000) / 1000);
                progressBar.setProgress(secondsleft);
            }

            public void onFinish() {
                cTimer.cancel();
                // Time ran out with numbers still untapped. The loss dialog's button pays for
                // cleared rounds in the same way as exiting, or closes the screen when none were
                // cleared.
                if (remainingNumbers != null) {

                    final Dialog dialog = new Dialog(FindNumberPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.you_lose);

                    dialog.show();

                    LinearLayout layout = dialog.findViewById(R.id.layout_next);
                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            if (gamecomplete == 1) {
                                task_impl.findnumber("3", 2, 0);
                            } else if (gamecomplete == 2) {
                                task_impl.findnumber("3", 5, 0);
                            } else if (gamecomplete == 3) {
                                task_impl.findnumber("3", 10, 0);
                            } else if (gamecomplete == 4) {
                                task_impl.findnumber("3", 20, 0);
                            } else {
                                finish();
                            }

                        }
                    });
                }
            }
        };

        cTimer.start();


    }

    /**
     * Back does not close the screen directly; it opens the same confirmation dialog as the
     * app-bar back icon, with the same reward mapping.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(FindNumberPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_dialog);

        TextView txtMsg = dialog.findViewById(R.id.taxtMessage);

        TextView txtNo = dialog.findViewById(R.id.txtNo);
        txtNo.setVisibility(View.VISIBLE);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        txtMsg.setText(R.string.exit);
        dialog.show();

        TextView txtOk = dialog.findViewById(R.id.txtOk);
        txtOk.setText("Yes");
        txtOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (cTimer != null) {
                    cTimer.cancel();
                }

                if (gamecomplete == 1) {
                    task_impl.findnumber("3", 2, 0);
                } else if (gamecomplete == 2) {
                    task_impl.findnumber("3", 5, 0);
                } else if (gamecomplete == 3) {
                    task_impl.findnumber("3", 10, 0);
                } else if (gamecomplete == 4) {
                    task_impl.findnumber("3", 20, 0);
                } else if (gamecomplete == 5) {
                    task_impl.findnumber("3", 50, 0);
                } else {
                    finish();
                }
            }
        });
    }

    private void fillvalue() {
        // Adds 1..numb to both lists, so numb 12 gives 12 tiles and the queue [1..12]. Both lists
        // must already be empty, or the new values are appended after leftovers.
        for (int index = 1; index <= numb; index++) {
            NumberList.add(index);
            remainingNumbers.add(index);
        }

        // Only the grid list is shuffled; remainingNumbers stays ascending and fixes the tap
        // order.
        Collections.shuffle(NumberList);
        // Each round creates a new adapter over the same NumberList instance.
        mAdapter = new MyCustomAdaptor(this, NumberList);
        mAdapter.notifyDataSetChanged();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cTimer != null) {
            cTimer.cancel();
        }
        // Resets the static round state, so a fresh launch starts again at 12 tiles and zero
        // cleared rounds.
        remainingNumbers.clear();
        numb = 12;
        level = 1;
        gamecomplete = 0;
    }


    @Override
    public void showprogressDialog() {
        // This EarnView callback opens a blocking dialog that the player cannot cancel or dismiss
        // by touching outside it.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {
        // dismiss can throw IllegalArgumentException when the dialog's window is no longer
        // attached. In every case pd is set to null, so a second call does nothing.
        try {
            if ((pd != null) && pd.isShowing()) {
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
    public void displayMessage(String errmessage) {
        // This EarnView callback stops the timer before finishing, so no loss dialog opens for a
        // closed screen.
        if (cTimer != null) {
            cTimer.cancel();
        }
        Toast.makeText(FindNumberPuzzle.this, errmessage, Toast.LENGTH_LONG).show();
        finish();
    }

    private class MyCustomAdaptor extends RecyclerView.Adapter<MyCustomAdaptor.ViewHolder> {

        /**
         * This is the activity's NumberList, so clearing it here also empties that list.
         */
        private final ArrayList<Integer> arrayList;
        private final Context context;

        public MyCustomAdaptor(Context applicationContext, ArrayList<Integer> tutorialsName) {
            this.context = applicationContext;
            this.arrayList = tutorialsName;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.custom_findnumber, viewGroup, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            holder.bt_custom.setText("" + (arrayList.get(position)));


            holder.bt_custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap counts only when its tile equals the queue head; wrong taps do nothing
                    // and the timer keeps running. For example, with a grid of [7, 1, 3, ...] the
                    // player must tap 1 first, then 2.
                    if (arrayList.get(position) == remainingNumbers.get(0)) {
                        // Matched tiles turn yellow. Tapping them again never matches, because
                        // their value has already left the queue.
                        holder.bt_custom.setBackgroundColor(Color.YELLOW);
                        remainingNumbers.remove(0);

                        // The round is cleared: the counter goes up, the timer stops, both lists
                        // are emptied and the grid is redrawn. numb then grows by 5, so the rounds
                        // have 12, 17, 22, 27 and 32 tiles.
                        if (remainingNumbers.size() == 0) {
                            gamecomplete++;
                            if (cTimer != null) {
                                cTimer.cancel();
                            }
                            remainingNumbers.clear();
                            arrayList.clear();
                            notifyDataSetChanged();
                            // This must run before fillvalue below, so the next round uses the
                            // larger count.
                            numb = numb + 5;

                            // The fifth round ends the game. The 50-coin dialog's button reports
                            // the top reward, and no new round is filled.
                            if (gamecomplete == 5) {
                                final Dialog dialog = new Dialog(FindNumberPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.you_won);
                                dialog.show();

                                ImageView imageView = dialog.findViewById(R.id.img_won);
                                imageView.setImageResource(R.drawable.coin_50);

                                LinearLayout layout = dialog.findViewById(R.id.layout_next);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();

                                        task_impl.findnumber("3", 50, 0);
                                    }
                                });
                            } else {
                                final Dialog dialog = new Dialog(FindNumberPuzzle.this, android.R.style.Theme_Translucent_NoTitleBar);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.you_won);
                                dialog.show();

                                ImageView imageView = dialog.findViewById(R.id.img_won);
                                if (gamecomplete == 1) {
                                    imageView.setImageResource(R.drawable.coin_2);
                                } else if (gamecomplete == 2) {
                                    imageView.setImageResource(R.drawable.coin_5);
                                } else if (gamecomplete == 3) {
                                    imageView.setImageResource(R.drawable.coin_10);
                                } else if (gamecomplete == 4) {
                                    imageView.setImageResource(R.drawable.coin_20);
                                }

                                LinearLayout layout = dialog.findViewById(R.id.layout_next);
                                layout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // The next round's grid is filled at once, but its timer
                                        // starts only when the player leaves the win dialog.
                                        startTimer(20000);
                                    }
                                });

                                // fillvalue can refill here because both lists were cleared above.
                                fillvalue();
                            }

                        }
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows NumberList, so it is zero after a clear until fillvalue refills
            // the list.
            return arrayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            Button bt_custom;
            LinearLayout layout;

            public ViewHolder(View itemView) {
                super(itemView);
                bt_custom = itemView.findViewById(R.id.bt_custom);
                layout = itemView.findViewById(R.id.layout_cuxtom);
            }
        }
    }

}
