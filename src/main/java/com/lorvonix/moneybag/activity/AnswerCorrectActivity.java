/*
 * Shows a random sum as the input hint and closes once the user types its answer; keys get no
 * default handling here.
 */
package com.lorvonix.moneybag.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvonix.moneybag.Model.Calculation;
import com.lorvonix.moneybag.R;

import java.util.Random;

public class AnswerCorrectActivity extends AppCompatActivity {
    private static final String TAG = AnswerCorrectActivity.class.getSimpleName();

    @BindView(R.id.et_correctAns)
    EditText et_correctAns;
    @BindView(R.id.img_next)
    ImageView img_next;

    /**
     * The instance holds nothing; que and ans are static and are only reached through it.
     */
    Calculation c;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_correct);
        // Must run before any bound field is touched, or those fields are still null.
        ButterKnife.bind(this);
        c = new Calculation();

        Random random = new Random();
        // nextInt(15) returns 0 to 14, which is used as the index into both que and ans.
        int rand = random.nextInt(15);

        // For example, rand 0 sets the hint to "4+6=" and expects "10" from ans[0].
        et_correctAns.setHint(c.que[rand]);

        img_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ans = et_correctAns.getText().toString();
                // Requires exact text, so "10" passes while " 10" or "10.0" fail;
                // case-insensitivity has no effect on digits.
                if (ans.equalsIgnoreCase(c.ans[rand])){
                    Toast.makeText(AnswerCorrectActivity.this,"correct ans", Toast.LENGTH_LONG).show();
                    // The activity closes only on a correct answer; a wrong one keeps the same
                    // question because rand is fixed for this instance.
                    finish();
                }else {
                    Toast.makeText(AnswerCorrectActivity.this,"wrong ans try again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips the default Activity handling for every key
        // press, including Back.
        return false;
    }
}
