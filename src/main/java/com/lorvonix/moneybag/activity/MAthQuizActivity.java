/*
 * Runs a timed quiz that shows two numbers and a result, and the player guesses the hidden
 * operator. onCreate binds the views, draws the first question with randomcall and starts a single
 * ten-second countdown. Each operator button recomputes its result from the displayed numbers,
 * compares it with the shared static sum, shows a toast and draws a new question one second later.
 * Answers never restart the countdown, so when it ends the lose dialog appears, and tapping its
 * next area closes the activity. onDestroy cancels the timer.
 */
package com.lorvonix.moneybag.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.R;

import java.util.ArrayList;
import java.util.Random;

public class MAthQuizActivity extends AppCompatActivity {
    private static final String TAG = "MAthQuizActivity";

    @BindView(R.id.txt_que1)
    TextView txt_que1;
    @BindView(R.id.txt_que2)
    TextView txt_que2;
    @BindView(R.id.txt_ans)
    TextView txt_ans;
    @BindView(R.id.txt_symbol)
    TextView txt_symbol;
    @BindView(R.id.txttimer)
    TextView txttimer;

    @BindView(R.id.bt_division)
    Button bt_division;
    @BindView(R.id.bt_minus)
    Button bt_minus;
    @BindView(R.id.bt_plus)
    Button bt_plus;

    @BindView(R.id.bt_multiply)
    Button bt_multiply;

    /**
     * Scratch values written by the generators; randomcall keeps the accepted pair in q1 and q2.
     */
    int que1, que2;
    ArrayList<Integer> arrayList = new ArrayList<>();

    /**
     * Created in onCreate before randomcall, which needs it.
     */
    Random random;
    CountDownTimer cTimer;
    int q1, q2;
    /**
     * The expected result for the current question, written by randomcall and read by every
     * operator handler. Because it is static, all instances of the activity share it.
     */
    public static int sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_quiz);
        ButterKnife.bind(this);
        random = new Random();
        // Views must be bound first, because randomcall writes to them and reads the operands back
        // from their text.
        randomcall();
        // The 10000 ms covers the whole session, not each question.
        startTimer(10000);
    }

    private int generate_que2() {
        // nextInt(49) yields 0..48, so the divisor ranges from 1 to 49 and is never zero.
        que2 = random.nextInt(49) + 1;
        return que2;
    }

    private int generate_que1() {
        // nextInt(50) yields 0..49, so the dividend ranges from 50 to 99.
        que1 = random.nextInt(50) + 50;
        return que1;
    }

    void startTimer(int totaltimer) {
        cTimer = new CountDownTimer(totaltimer, 1000) {
            public void onTick(long millisUntilFinished) {
                String minutes = String.format("%02d", millisUntilFinished / 60000);
                // For example, 65400 ms left gives minutes "01" and seconds (65400 % 60000) / 1000
                // = 5, shown as "01:05".
                int seconds = (int) ((millisUntilFinished % 60000) / 1000);
                String txt = String.format("%02d", seconds);
                txttimer.setText(minutes + ":" + txt);
            }

            // Runs when time runs out, however many answers were right, unless onDestroy cancelled
            // the timer first.
            public void onFinish() {
                if (null != cTimer) {
                    cTimer.cancel();
                }
                final Dialog dialog = new Dialog(MAthQuizActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.you_lose);
                dialog.show();
                ImageView img_won = dialog.findViewById(R.id.img_won);
                LinearLayout layout_next = dialog.findViewById(R.id.layout_next);
                layout_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Closing the dialog also ends the quiz activity.
                        finish();
                    }
                });
            }
        };
        cTimer.start();
    }

    private void randomcall() {
        q1 = generate_que1();
        q2 = generate_que2();
        // keep q1 a multiple of q2 so the division result is exact
        while (q1 % q2 != 0) {
            // Regenerating only q1 always finds a match, because 50..99 spans 50 consecutive
            // numbers and so holds a multiple of any q2 up to 49. For example, q2 = 7 accepts 56,
            // 63, 70, 77, 84, 91 or 98.
            q1 = generate_que1();
        }
        // The operands are written as text and parsed back below, and the button handlers read the
        // same text views.
        txt_que1.setText("" + q1);
        txt_que2.setText("" + q2);
        // The operator stays hidden until a button replaces this with the guessed symbol.
        txt_symbol.setText("?");

        // pick a hidden operation; the player has to guess it from the shown answer
        int operation = random.nextInt(4);
        if (operation == 1) {
            sum = (int) (Double.parseDouble(txt_que1.getText().toString())
                    + Double.parseDouble(txt_que2.getText().toString()));
        }
        if (operation == 0) {
            sum = (int) (Double.parseDouble(txt_que1.getText().toString())
                    + Double.parseDouble(txt_que2.getText().toString()));
        }
        if (operation == 1) {
            sum = (int) (Double.parseDouble(txt_que1.getText().toString())
                    - Double.parseDouble(txt_que2.getText().toString()));
        }
        if (operation == 2) {
            sum = (int) (Double.parseDouble(txt_que1.getText().toString())
                    * Double.parseDouble(txt_que2.getText().toString()));
        }
        if (operation == 3) {
            // The quotient is exact because q1 is a multiple of q2; for example, 84 / 7 stores 12.
            sum = (int) (Double.parseDouble(txt_que1.getText().toString())
                    / Double.parseDouble(txt_que2.getText().toString()));
        }
        // The shown result is the player's only clue to the hidden operation.
        txt_ans.setText("" + sum);

    }

    @OnClick(R.id.bt_plus)
    public void onclick_plus() {
        // A guess is judged by recomputing with this operator and comparing with sum, so any
        // operator that gives the same value also counts as correct.
        int answer = (int) (Double.parseDouble(txt_que1.getText().toString())
                + Double.parseDouble(txt_que2.getText().toString()));
        txt_symbol.setText("+");

        if (answer == sum) {
            Toast.makeText(MAthQuizActivity.this, "correct ans", Toast
                    .LENGTH_LONG).show();
        } else {
            Toast.makeText(MAthQuizActivity.this, "wrong ans", Toast
                    .LENGTH_LONG).show();
        }

        // Waits one second so the chosen symbol stays visible before randomcall replaces the
        // question and resets the symbol to "?". The countdown keeps running meanwhile.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomcall();
            }
        }, 1000);
    }

    @OnClick(R.id.bt_minus)
    public void onclick_minus() {
        int answer = (int) (Double.parseDouble(txt_que1.getText().toString())
                - Double.parseDouble(txt_que2.getText().toString()));
        txt_symbol.setText("-");
        if (answer == sum) {
            Toast.makeText(MAthQuizActivity.this, "correct ans", Toast
                    .LENGTH_LONG).show();
        } else {
            Toast.makeText(MAthQuizActivity.this, "wrong ans", Toast
                    .LENGTH_LONG).show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomcall();
            }
        }, 1000);
    }

    @OnClick(R.id.bt_division)
    public void onclick_div() {
        // Casting to int matches how randomcall stores the quotient, so a correct division guess
        // compares equal.
        int answer = (int) (Double.parseDouble(txt_que1.getText().toString())
                / Double.parseDouble(txt_que2.getText().toString()));
        txt_symbol.setText("/");
        if (answer == sum) {
            Toast.makeText(MAthQuizActivity.this, "correct ans", Toast
                    .LENGTH_LONG).show();
        } else {
            Toast.makeText(MAthQuizActivity.this, "wrong ans", Toast
                    .LENGTH_LONG).show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomcall();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so onFinish cannot open the dialog after the activity is destroyed.
        if (null != cTimer) {
            cTimer.cancel();
        }
    }

    @OnClick(R.id.bt_multiply)
    public void onclick_multiply() {
        int answer = (int) (Double.parseDouble(txt_que1.getText().toString())
                * Double.parseDouble(txt_que2.getText().toString()));
        txt_symbol.setText("*");
        if (answer == sum) {
            Toast.makeText(MAthQuizActivity.this, "correct ans", Toast
                    .LENGTH_LONG).show();
        } else {
            Toast.makeText(MAthQuizActivity.this, "wrong ans", Toast
                    .LENGTH_LONG).show();
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                randomcall();
            }
        }, 1000);
    }
}
