/*
 * Shows the terms and conditions page in a WebView under a "Terms and Condition" title, with a
 * banner ad below it loaded the same way as on the redeem screens. onCreate binds the views, loads
 * a fixed address into the WebView and then calls setadv. The back image finishes the activity.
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

public class Tearms_condition extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tearms_condition);
        ButterKnife.bind(this);
        txtAppbarList.setText("Terms and Condition");
        // The page loads with the WebView's default settings, since nothing here changes them.
        webView.loadUrl("http://terms.example/a1/moneybag/terms1");
        setadv();

    }

    private void setadv() {
        LinearLayout ll = findViewById(R.id.layoutViewAdd);
        AdView mAdView4;
        mAdView4 = new AdView(this);
        mAdView4.setAdSize(AdSize.BANNER);
        Random nrand = new Random();
        // ni ranges over 0 to 3, and each value picks one of the four stored banner unit ids
        // before the view is added and a default request is loaded.
        int ni = nrand.nextInt((4 - 0) + 0) + 0;
        if (ni == 0) {
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner1());
        } else if (ni == 1)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner2());
        else if (ni == 2)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner3());
        else if (ni == 3)
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner4());
        else
            mAdView4.setAdUnitId(Application.preferences.getad_mob_banner5());
        ll.addView(mAdView4);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView4.loadAd(adRequest1);
    }
    /**
     * Tapping the back image only finishes this activity and returns to whatever screen started
     * it.
     */
    @OnClick(R.id.imgBackList)
    public void onclickBack() {
        finish();
    }
}
