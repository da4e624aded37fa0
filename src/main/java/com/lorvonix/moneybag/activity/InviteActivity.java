package com.lorvonix.moneybag.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.MainActivity;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class InviteActivity extends AppCompatActivity {
    @BindView(R.id.bt_invite)
    Button bt_invite;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.imgBackList)
    ImageView imgBackList;
    @BindView(R.id.txtAppbarList)
    TextView txtAppbarList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        txtAppbarList.setText("Invite Friends");
        tv_invite.setText(Application.preferences.getUserInvitation());
        setadv();
    }

    private void setadv() {
        LinearLayout bannerLayout = findViewById(R.id.layoutViewAdd);
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        Random random = new Random();
        int min = 0;
        int max = 3;
        int randomNum = random.nextInt((max - min) + 1) + min;

        if (randomNum == 0) {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner1());
        }
        else if(randomNum == 1){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner2());
        }
        else if(randomNum == 2){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner3());
        }
        else if(randomNum == 3){
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner4());
        }
        else {
            bannerAdView.setAdUnitId(Application.preferences.getad_mob_banner5());
        }
        bannerLayout.addView(bannerAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (MainActivity.mInterstitialAd != null) {
            if (MainActivity.mInterstitialAd.isLoaded()) {
                MainActivity.mInterstitialAd.show();
                MainActivity.mInterstitialAd = null;
            }
        }
    }
@OnClick(R.id.imgBackList)
public void onclick(){
    finish();
}
    @OnClick(R.id.bt_invite)
    public void onclick_invite(){
        String link="http://play.google.com/store/apps/details?id="+getApplication().getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "Enter this "+ Application.preferences.getUserInvitation()+" code and Earn "+Application.preferences.getparentcode_pointvalue()+" credit.\nDownload from below link:\n"+ link);
        startActivity(Intent.createChooser(sharingIntent,"Share"));
    }

}
