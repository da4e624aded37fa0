/*
 * Lets the user enter a friend's code for credits. onCreate binds views, shows the credit value
 * from preferences, creates Task_impl with this activity as its EarnView, and adds a random
 * banner. Tapping the verify image hands non-blank input to Task_impl.verify, and the progress
 * dialog and closing message come back through the EarnView methods. Each resume shows
 * MainActivity's shared interstitial if it has loaded.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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

import java.util.Random;

/**
 * The EarnView callbacks let Task_impl drive this screen's dialog and messages.
 */
public class Verify extends AppCompatActivity implements EarnView {

    Task_impl task_impl;

    @BindView(R.id.img_verify)
    ImageView img_verify;

    @BindView(R.id.et_verify)
    EditText et_verify;

    @BindView(R.id.txtInformation)
    TextView txtInformation;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;

    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);
        ButterKnife.bind(Verify.this);
        txtAppbarList.setText("Verify Your Refer");
        txtInformation.setText("Enter Your Friend Code And Earn "+ Application.preferences.getparentcode_pointvalue() + " Credits");
        // ADJUST_PAN pans the window instead of resizing it, so the keyboard does not cover the
        // focused field.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        task_impl=new Task_impl(Verify.this,Verify.this);
        setadv();
    }

    private void setadv() {
        LinearLayout main_layout =findViewById(R.id.layoutViewAdd);
        final AdView adview = new AdView(this);
        adview.setAdSize(AdSize.BANNER);
        Random random = new Random();
        // nextInt(4) yields 0 to 3, and each value selects a different stored banner unit id for
        // the ad appended to layoutViewAdd.
        int n = random.nextInt(4) + 0;
        if(n==0)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        else if(n==1)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner2());
        }
        else if(n==2)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner3());
        }
        else if(n==3)
        {
            adview.setAdUnitId(Application.preferences.getad_mob_banner4());
        }
        else {
            adview.setAdUnitId(Application.preferences.getad_mob_banner5());
        }

        main_layout.addView(adview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adview.loadAd(adRequest);
    }


    @OnClick({R.id.imgBackList})
    public void onclick() {
        finish();
    }

    @OnClick(R.id.img_verify)
    public void onclick_verify()
    {
        // Input made only of whitespace counts as empty and shows an error on the field; otherwise
        // the untrimmed text is sent.
        if(et_verify.getText().toString().trim().length()==0)
        {
            et_verify.setError("please enter value");
        }
        else
        {
            task_impl.verify(et_verify.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared ad is shown once and the static field is nulled, so later resumes do not show
        // the same ad again.
        if (MainActivity.mInterstitialAd!=null && MainActivity.mInterstitialAd.isLoaded())
        {
            MainActivity.mInterstitialAd.show();
            MainActivity.mInterstitialAd=null;
        }
    }




    @Override
    public void showprogressDialog() {
        // Each call builds a new dialog that back presses and outside touches cannot cancel; only
        // hideprogressDialog removes it.
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    @Override
    public void hideprogressDialog() {
        try {

            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        } catch (final Exception e) {
        } finally {
            // Clearing pd in finally means a second hide call does nothing.
            pd = null;
        }
    }

    @Override
    public void displayMessage(String toastString) {
        Toast.makeText(this,toastString, Toast.LENGTH_LONG).show();
        // The screen closes after any message, whatever it says.
        finish();
    }
}
