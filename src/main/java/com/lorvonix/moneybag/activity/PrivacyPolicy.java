/*
 * Shows a fixed privacy policy page in a WebView under a titled app bar. A banner ad's unit id is
 * chosen at random from the ids stored in preferences. The back image closes the screen.
 */
package com.lorvonix.moneybag.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class PrivacyPolicy extends AppCompatActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.imgBackList)
    ImageView imgBackList;

    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // bind must follow setContentView, because it looks up the annotated views in the inflated
        // layout and fails on required views that are not there yet.
        ButterKnife.bind(this);

        txtAppbarList.setText("Privacy Policy");

        // The page address is fixed in code, so changing the policy location means changing this
        // line.
        webView.loadUrl("http://appvendor.example/a1/moneybag/terms1/privacy");

        setadv();
    }

    private void setadv() {
        LinearLayout layout = findViewById(R.id.layoutViewAdd);
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);

        int minvalue=0;

        int maxValue = 3;
        Random rand = new Random();
        // nextInt(4) yields 0..3, so one of the first four stored banner unit ids is used.
        int n = rand.nextInt(maxValue - minvalue + 1) + minvalue;


        if(n==0)
            adView.setAdUnitId(Application.preferences.getad_mob_banner1());
        else if(n==1)
            adView.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (n==2)
            adView.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if(n==3)
            adView.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            adView.setAdUnitId(Application.preferences.getad_mob_banner5());

        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();


        adView.loadAd(adRequest);
    }

    @OnClick(R.id.imgBackList)
    public void onclickBack(){
        // Closes only this activity, returning to whichever screen opened it.
        finish();
    }
}
