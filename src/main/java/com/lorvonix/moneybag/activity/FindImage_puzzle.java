/*
 * Runs a tap game on a grid of sixteen buttons. About every 700 ms one button lights with either a
 * target image or a bomb image, and the player must tap it before it turns grey. onCreate reads
 * the starting score from the score label, lights the first button and starts a CountDownTimer.
 * Each time that timer finishes, it lights the next button and restarts itself, so rounds repeat
 * until onDestroy cancels it. A target tap adds 10 points, and a bomb tap raises a static counter;
 * starting from zero, the third bomb tap ends the game with a toast and finish(). Static counters
 * for bombs shown, bomb taps and the last lit button are shared by every instance and are cleared
 * in onDestroy. A RecyclerView adapter is also declared; it shows numbered buttons and gives one
 * the logo when its number matches a random draw.
 */
package com.lorvonix.moneybag.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonix.moneybag.Model.Redeem;
import com.lorvonix.moneybag.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * Holds the whole game in one activity. The button fields and the score label are filled by
 * ButterKnife in onCreate, so nothing may touch them before that call.
 */
public class FindImage_puzzle extends AppCompatActivity {


    /**
     * Sixteen grid buttons bound by ButterKnife from the ids in activity_find_image_puzzle.
     * Binding fails if any of these ids is missing from that layout. Field bt_N is the button that
     * randomcall lights when its draw comes out as N.
     */
    @BindView(R.id.bt_1)
    Button bt_1;
    @BindView(R.id.bt_10)
    Button bt_10;
    @BindView(R.id.bt_11)
    Button bt_11;
    @BindView(R.id.bt_12)
    Button bt_12;
    @BindView(R.id.bt_13)
    Button bt_13;
    @BindView(R.id.bt_14)
    Button bt_14;
    @BindView(R.id.bt_15)
    Button bt_15;
    @BindView(R.id.bt_16)
    Button bt_16;
    @BindView(R.id.bt_2)
    Button bt_2;
    @BindView(R.id.bt_3)
    Button bt_3;
    @BindView(R.id.bt_4)
    Button bt_4;
    @BindView(R.id.bt_5)
    Button bt_5;
    @BindView(R.id.bt_6)
    Button bt_6;
    @BindView(R.id.bt_7)
    Button bt_7;
    @BindView(R.id.bt_8)
    Button bt_8;
    @BindView(R.id.bt_9)
    Button bt_9;
    /**
     * Score label. Its text at start-up is parsed into value, and every counted target tap writes
     * the new score back here.
     */
    @BindView(R.id.txtpoint)
    TextView txtpoint;
    /**
     * Current score. It starts from the number in txtpoint and only grows, by 10 for each counted
     * target tap.
     */
    int value;
    /**
     * Bomb draw of the most recent round, where 2 means the lit button is a bomb. It is
     * overwritten every round, and every tap handler reads this one shared field.
     */
    int bombdraw;
    /**
     * Number of bomb taps so far. Because it is static, it outlives a single activity instance and
     * goes back to 0 only in onDestroy. A tap that finds it already at 2 ends the game.
     */
    public static int isbombclick = 0;
    /**
     * Number of the button lit in the last round, or 0 after a round that lit nothing. randomcall
     * compares each new draw against it to avoid lighting the same button twice in a row.
     */
    public static int duplicat = 0;
    /**
     * Number of bombs shown so far, capped at 3 by randomcall. Like isbombclick, it is static and
     * is reset in onDestroy.
     */
    public static int count=0;
    /**
     * Round timer created by startTimer. onDestroy checks it for null before cancelling it.
     */
    CountDownTimer cTimer = null;
    Timer t;

    /**
     * Per-button tap flags, one for each bt_N. A value of 0 means the button is lit and a tap
     * still counts; 1 means the tap was already used or the 700 ms window has closed. randomcall
     * sets a flag to 0 when it lights that button.
     */
    public static int clickable1;
    public static int clickable2;
    public static int clickable3;
    public static int clickable4;
    public static int clickable5;
    public static int clickable6;
    public static int clickable7;
    public static int clickable8;
    public static int clickable9;
    public static int clickable10;
    public static int clickable11;
    public static int clickable12;
    public static int clickable13;
    public static int clickable14;
    public static int clickable15;
    public static int clickable16;

    /**
     * The order matters here. Views must be bound before txtpoint is read, and the first round is
     * lit directly because the timer only calls randomcall when a 700 ms countdown finishes.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_image_puzzle);
        ButterKnife.bind(this);
        // Integer.parseInt throws NumberFormatException if the label's starting text is not a
        // plain integer, so the layout must give txtpoint a number such as 0.
        value = Integer.parseInt(txtpoint.getText().toString());
        randomcall();
        // 700 ms matches how long each lit button stays active, so a new button lights at about
        // the moment the previous one goes grey.
        startTimer(700);
    }

    /**
     * Lights one random button as a target or a bomb for 700 ms.
     */
    private void randomcall() {
        // A new Random is created each round, and this one instance supplies both the button
        // number and the bomb draw.
        Random random = new Random();
        // nextInt(16) returns 0 to 15, so adding 1 gives a button number from 1 to 16.
        int btnumber = random.nextInt(16) + 1;
        // A repeat of last round's button is shifted to the next number instead of being redrawn.
        // For example, if last round lit 5 and this draw is 5, button 6 is lit. While duplicat is
        // 0, no draw can match it.
        if (duplicat == btnumber) {
            btnumber++;
        }
        // Only a repeat of the last button can push btnumber to 17. It is then set to 0, which
        // matches no case, so nothing is lit that round. Because duplicat becomes 0, the next draw
        // cannot count as a repeat. Example: last round lit 16, this draw is 16, so 16 becomes 17
        // and then 0.
        if (btnumber > 16) {
            btnumber = 0;
        }
        // Stores this round's number, including 0, for the repeat check on the next call.
        duplicat = btnumber;
        // While fewer than three bombs have been shown, bombdraw is drawn from 0 to 7 and only 2 means
        // bomb, a 1 in 8 chance per round. Once count reaches 3, bombdraw is held at 0, so no more bombs
        // appear until count is reset.
        if(count<3) {
             bombdraw = random.nextInt(8);
        }else{
            bombdraw=0;
        }
        // Every case follows the same pattern for its own button: clear the tap flag, show the
        // bomb or logo image, install a tap handler, and schedule the grey-out.
        switch (btnumber) {
            case 1:
                // The bomb image is shown, and count raised, only when bombdraw is 2 and fewer
                // than three bombs have been shown. Example: with count at 2, a draw of 2 shows
                // the bomb and raises count to 3, after which no later round draws a bomb.
                if (bombdraw == 2 ) {
                    if(count<3) {
                        bt_1.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_1.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_1.setBackgroundResource(R.drawable.logo);
                }
                // Marks button 1 as live for this round. A flag left at 1 from an earlier round
                // would otherwise make the new tap handler ignore every tap.
                clickable1 = 0;
                // setOnClickListener replaces any handler left from an earlier round, so button 1
                // has only one handler at a time. Until randomcall first lights a button, this
                // code sets no handler on it.
                bt_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first tap within the 700 ms window counts. That tap sets the
                        // flag to 1 itself, so a double tap scores only once.
                        if (clickable1 == 0) {
                            // This reads the field bombdraw at tap time, not a copy saved when the
                            // button was lit. The outcome therefore follows the most recent draw
                            // made by randomcall.
                            if (bombdraw == 2) {
                                // Ends the game on the third bomb tap when isbombclick starts from
                                // 0: the first tap moves it from 0 to 1, the second from 1 to 2,
                                // and the third finds 2 and shows the toast.
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    // finish() closes the activity, and the resulting onDestroy
                                    // cancels the timer and resets the static counters.
                                    finish();
                                } else {
                                    // Below the limit, a bomb tap has no other cost: no points are
                                    // taken away and the button simply turns grey.
                                    isbombclick++;
                                }
                            } else {
                             // A target tap adds 10 and shows the new total. Example: a label that
                             // starts at 0 reads 10 after one target tap and 20 after two.
                             value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            // Greying the button at once shows the tap was taken, without waiting
                            // for the 700 ms callback.
                            bt_1.setBackgroundResource(R.color.colorgrey);
                            clickable1 = 1;
                        }

                    }
                });

                // new Handler() here binds to the main thread's looper, so the callback runs on
                // the UI thread and may change the view. The 700 ms delay sets how long the button
                // stays live.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This callback runs even if the button was already tapped; setting grey
                        // and 1 a second time leaves the same state.
                        bt_1.setBackgroundResource(R.color.colorgrey);
                        clickable1 = 1;
                    }
                }, 700);
                break;
            case 2:
                // From case 2 on, the flag is cleared before the image is set, whereas case 1 does
                // it after. Nothing runs between the two steps, so either order gives the same
                // result.
                clickable2 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_2.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_2.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_2.setBackgroundResource(R.drawable.logo);
                }
                bt_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable2 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            bt_2.setBackgroundResource(R.color.colorgrey);
                            clickable2 = 1;
                        }

                    }
                });
                // Each case posts its own callback that touches only its own button, so grey-outs
                // from overlapping rounds do not affect one another.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_2.setBackgroundResource(R.color.colorgrey);
                        clickable2 = 1;
                    }
                }, 700);
                break;
            case 3:
                clickable3 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_3.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_3.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_3.setBackgroundResource(R.drawable.logo);
                }
                bt_3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable3 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            bt_3.setBackgroundResource(R.color.colorgrey);
                            clickable3 = 1;
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bt_3.setBackgroundResource(R.color.colorgrey);
                        clickable3 = 1;
                    }
                }, 700);
                break;
            case 4:
                clickable4 = 0;
                // count rises only on the branch that actually shows the bomb, so rounds that show
                // the logo never use up the three-bomb allowance.
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_4.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_4.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_4.setBackgroundResource(R.drawable.logo);
                }
                bt_4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable4 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            // From case 4 on, the flag is set to 1 before the grey image. Both
                            // steps happen in the same click callback, so no tap can land between
                            // them.
                            clickable4 = 1;
                            bt_4.setBackgroundResource(R.color.colorgrey);
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable4 = 1;
                        bt_4.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 5:
                clickable5 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_5.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_5.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_5.setBackgroundResource(R.drawable.logo);
                }
                bt_5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable5 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable5 = 1;
                            bt_5.setBackgroundResource(R.color.colorgrey);
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable5 = 1;
                        bt_5.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 6:
                clickable6 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_6.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_6.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_6.setBackgroundResource(R.drawable.logo);
                }
                bt_6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable6 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable6 = 1;
                            bt_6.setBackgroundResource(R.color.colorgrey);
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable6 = 1;
                        bt_6.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 7:
                clickable7 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_7.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_7.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_7.setBackgroundResource(R.drawable.logo);
                }
                bt_7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable7 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable7 = 1;
                            bt_7.setBackgroundResource(R.color.colorgrey);
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable7 = 1;
                        bt_7.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 8:
                clickable8 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_8.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_8.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_8.setBackgroundResource(R.drawable.logo);
                }
                bt_8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable8 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable8 = 1;
                            bt_8.setBackgroundResource(R.color.colorgrey);
                        }
                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable8 = 1;
                        bt_8.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            // Cases 9 through 16 repeat the case 1 pattern for buttons 9 to 16. A change to the
            // tap rules must be made in all sixteen cases to keep the buttons behaving alike.
            case 9:
                clickable9 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_9.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_9.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_9.setBackgroundResource(R.drawable.logo);
                }
                bt_9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable9 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable9 = 1;
                            bt_9.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable9 = 1;
                        bt_9.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 10:
                clickable10 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_10.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_10.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_10.setBackgroundResource(R.drawable.logo);
                }

                bt_10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable10 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable10 = 1;
                            bt_10.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable10 = 1;
                        bt_10.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 11:
                clickable11 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_11.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_11.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_11.setBackgroundResource(R.drawable.logo);
                }

                bt_11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable11 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable11 = 1;
                            bt_11.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable11 = 1;
                        bt_11.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 12:
                clickable12 = 0;
                if (bombdraw == 2) {
                    if(count<3) {
                        bt_12.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_12.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_12.setBackgroundResource(R.drawable.logo);
                }

                bt_12.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable12 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable12 = 1;
                            bt_12.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable12 = 1;
                        bt_12.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 13:
                clickable13 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_13.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_13.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_13.setBackgroundResource(R.drawable.logo);
                }
                bt_13.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable13 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable13 = 1;
                            bt_13.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable13 = 1;
                        bt_13.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 14:
                clickable14 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_14.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_14.setBackgroundResource(R.drawable.logo);
                    }
                } else {
                    bt_14.setBackgroundResource(R.drawable.logo);
                }
                bt_14.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable14 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable14 = 1;
                            bt_14.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable14 = 1;
                        bt_14.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            case 15:
                clickable15 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_15.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_15.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_15.setBackgroundResource(R.drawable.logo);
                }

                bt_15.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable15 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable15 = 1;
                            bt_15.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable15 = 1;
                        bt_15.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
            // Case 16 is reached by a draw of 16 when the last round did not light 16, or by a
            // draw of 15 when the last round lit 15 and the repeat shift moves it up.
            case 16:
                clickable16 = 0;

                if (bombdraw == 2) {
                    if(count<3) {
                        bt_16.setBackgroundResource(R.drawable.bomb);
                        count++;
                    }else{
                        bt_16.setBackgroundResource(R.drawable.logo);
                    }

                } else {
                    bt_16.setBackgroundResource(R.drawable.logo);
                }
                bt_16.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (clickable16 == 0) {
                            if (bombdraw == 2) {
                                if (isbombclick >= 2) {
                                    Toast.makeText(FindImage_puzzle.this, "game over", Toast.LENGTH_LONG).show();
                                    finish();
                                } else {
                                    isbombclick++;
                                }
                            } else {
                                value = value + 10;
                                txtpoint.setText("" + value);
                            }
                            clickable16 = 1;
                            bt_16.setBackgroundResource(R.color.colorgrey);
                        }

                    }
                });
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickable16 = 1;
                        bt_16.setBackgroundResource(R.color.colorgrey);
                    }
                }, 700);
                break;
        }
    }

    ArrayList<Integer> NumberList;
    private MyCustomAdaptor mAdapter;
    private static final String TAG = "FindImage_puzzle";

    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * RecyclerView bound from the activity layout. ButterKnife requires the id recycler_view to be
     * present there as well.
     */
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Adapter for a RecyclerView of numbered buttons, with each row built from the layout
     * custom_findimage. It takes button numbers from the list given to its constructor and always
     * reports 22 items.
     */
    private class MyCustomAdaptor extends RecyclerView.Adapter<MyCustomAdaptor.ViewHolder> {

        ArrayList<Redeem> al = new ArrayList<>();
        private final Context context;
        private final ArrayList<Integer> arrayList;

        /**
         * Keeps the caller's context for inflating rows and holds the caller's list itself, so
         * later changes to that list appear on the next bind.
         */
        public MyCustomAdaptor(Context context, ArrayList<Integer> arrayList) {
            this.context = context;
            this.arrayList = arrayList;
        }

        /**
         * Caches the button and image views of one row, so binding does not have to search the
         * view tree again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            Button bt_custom;
            ImageView img_custom;

            public ViewHolder(View itemView) {
                super(itemView);
                // findViewById returns null if the row layout lacks one of these ids;
                // onBindViewHolder would then fail when it sets the button text.
                bt_custom = itemView.findViewById(R.id.bt_custom);
                img_custom = itemView.findViewById(R.id.img_custom);
            }
        }


        @Override
        public MyCustomAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself. The parent is
            // passed only so the row's layout params are resolved against it.
            View view = LayoutInflater.from(context).inflate(R.layout.custom_findimage, parent, false);
            MyCustomAdaptor.ViewHolder viewHolder = new MyCustomAdaptor.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(MyCustomAdaptor.ViewHolder holder, final int position) {
            // The button shows the list entry at this position. With 22 items, positions run from
            // 0 to 21, so the list needs at least 22 entries or get throws
            // IndexOutOfBoundsException.
            holder.bt_custom.setText("" + String.valueOf(arrayList.get(position)));
            Random random = new Random();
            // nextInt(22) returns 0 to 21, and the text set just above parses back to the same
            // integer. A row whose number lies in 0 to 21 therefore gets the logo with a chance of
            // 1 in 22; for example, row value 7 matches only when the draw is 7.
            int draw = random.nextInt(22);
            if (draw == Integer.parseInt(holder.bt_custom.getText().toString())) {
                holder.bt_custom.setBackgroundResource(R.drawable.logo);
            }
            holder.bt_custom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at 22 whatever the list size, which sets the range of positions passed to
            // onBindViewHolder.
            return 22;
        }
    }

    /**
     * Starts a CountDownTimer of j milliseconds with ticks every 700 ms. onTick does nothing, so
     * only the finish matters.
     */
    void startTimer(int j) {
        cTimer = new CountDownTimer(j, 700) {
            public void onTick(long millisUntilFinished) {

            }

            // Each finish lights the next round and then restarts the same timer. This gives an
            // endless loop of rounds about j ms apart until onDestroy calls cancel.
            public void onFinish() {
                randomcall();
                cTimer.start();
            }
        };
        cTimer.start();
    }

    /**
     * Sets buttons 2 to 16 back to the grey background without touching their tap flags; bt_1 is
     * not in the list.
     */
    private void btreset() {
      bt_2.setBackgroundResource(R.color.colorgrey);
      bt_3.setBackgroundResource(R.color.colorgrey);
      bt_4.setBackgroundResource(R.color.colorgrey);
      bt_5.setBackgroundResource(R.color.colorgrey);
      bt_6.setBackgroundResource(R.color.colorgrey);
      bt_7.setBackgroundResource(R.color.colorgrey);
      bt_8.setBackgroundResource(R.color.colorgrey);
      bt_9.setBackgroundResource(R.color.colorgrey);
      bt_10.setBackgroundResource(R.color.colorgrey);
      bt_11.setBackgroundResource(R.color.colorgrey);
      bt_12.setBackgroundResource(R.color.colorgrey);
      bt_13.setBackgroundResource(R.color.colorgrey);
      bt_14.setBackgroundResource(R.color.colorgrey);
      bt_15.setBackgroundResource(R.color.colorgrey);
      bt_16.setBackgroundResource(R.color.colorgrey);
    }

    /**
     * When screen destroy
     */
    @Override

        protected void onDestroy() {
            // The static counters outlive the activity, so they are cleared here to let the next
            // game start with no bombs shown, no bomb taps and no previous button. The reset sits
            // inside the null check, so it happens only when startTimer has created a timer.
            super.onDestroy();
            if (cTimer != null) {
                cTimer.cancel();
                count=0;
                isbombclick=0;
                duplicat=0;
            }
        }
    }
