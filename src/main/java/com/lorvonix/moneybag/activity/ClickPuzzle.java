/*
 * Runs a tapping game on an egg image. Each tap lowers a coin counter that is shown on screen and
 * saved in Application.preferences, and also lowers a round counter that starts at 50. The coin
 * counter starts from the saved coinCount, or from ClickCount when that is empty; the egg picture
 * changes at fixed counts and the screen closes at zero. Every 50 taps the round counter resets
 * and AnswerCorrectActivity opens.
 */
package com.lorvonix.moneybag.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.R;

public class ClickPuzzle extends AppCompatActivity {
    private static final String TAG="ClickPuzzle";
    Animation an;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    @BindView(R.id.img_egg)
    ImageView img_egg;

    @BindView(R.id.txtcount)
    TextView txtcount;

    /**
     * Static, so taps left in a round carry over to the next time this screen opens in the same
     * process; only reaching zero resets it to 50.
     */
    static int clickcount = 50;
    int coincount;

    @BindView(R.id.txtclickcount)
    TextView txtclickcount;
    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_click_puzzle);
        ButterKnife.bind(this);

        mp = MediaPlayer.create(ClickPuzzle.this, R.raw.coin);
        an = new RotateAnimation(-3.0f, 3.0f, RotateAnimation.RELATIVE_TO_SELF, 0.50f, RotateAnimation.RELATIVE_TO_SELF, 0.50f);
        setanimation();
        txtAppbarList.setText("click puzzle");
        txtclickcount.setText("50");

        // An empty saved coinCount means no taps have been stored yet, so the starting value comes
        // from ClickCount.
        if (Application.preferences.getcoinCount().length()==0)
        {
            txtcount.setText("" + Application.preferences.getClickCount());
        }
        else
        {
            txtcount.setText("" + Application.preferences.getcoinCount());
        }

        img_egg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count is read back from the displayed text, so that text must hold a plain
                // integer or parseInt throws. The saved value is written one lower before the
                // local decrement: with "100" shown, "99" is saved and 99 is shown after the tap.
                coincount=Integer.parseInt(txtcount.getText().toString());
                Application.preferences.setcoinCount((coincount - 1)+"");
                if(mp!=null){
                    mp.start();
                }
                setanimation();

                coincount = coincount - 1;
                clickcount = clickcount - 1;
                // Each picture changes only on an exact match; this works because every tap lowers
                // the count by exactly one.
                if (coincount == 99009) {
                    img_egg.setImageResource(R.drawable.egg2);
                }
                if (coincount == 70000) {
                    img_egg.setImageResource(R.drawable.egg3);
                }
                if (coincount == 40000) {
                    img_egg.setImageResource(R.drawable.egg4);
                }
                if (coincount == 20000) {
                    img_egg.setImageResource(R.drawable.egg5);
                }
                if (coincount == 10000) {
                    img_egg.setImageResource(R.drawable.egg6);
                }
                if (coincount == 5000) {
                    img_egg.setImageResource(R.drawable.egg7);
                }
                if (coincount == 0) {
                    img_egg.setImageResource(R.drawable.egg8);
                    finish();
                }
                // Every 50th tap opens AnswerCorrectActivity on top of this screen and starts a
                // new round of 50.
                if (clickcount == 0) {
                    clickcount = 50;
                    Intent intent=new Intent(ClickPuzzle.this,AnswerCorrectActivity.class);
                    startActivity(intent);
                }
                txtcount.setText(coincount + "");
                txtclickcount.setText(clickcount + "");
            }
        });
    }

    private void setanimation() {
        // Each shake lasts a random 70 to just under 100 ms. Repeat count -1 loops forever and
        // repeat mode 2 reverses each pass, so the egg jitters back and forth.
        float duration = (float) (Math.random() * 30 + 70);
        TranslateAnimation transanim = new TranslateAnimation(-Animation.RELATIVE_TO_SELF, 0.02f, Animation.RELATIVE_TO_SELF, 0.02f, -Animation.RELATIVE_TO_SELF, 0.02f, Animation.RELATIVE_TO_SELF, 0.02f);
        transanim.setDuration((int) duration);
        transanim.setRepeatCount(-1);
        transanim.setRepeatMode(2);
        transanim.setFillAfter(true);
        AnimationSet animset = new AnimationSet(false);
        animset.addAnimation(transanim);
        img_egg.setAnimation(animset);
    }

    @OnClick(R.id.imgBackList)
    public void onclick() {
        // The sound is released before finishing; onDestroy also releases it on any other way out.
        if (mp != null) {
            mp.release();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            mp.release();
        }
    }
}
