/*
 * Plays a rewarded video when the screen opens and closes the screen once the video is closed or
 * fails to load. onCreate shows a progress dialog, requests the ad and tries to show it at once.
 * That try only works if the ad is already loaded, so onRewardedVideoAdLoaded makes the real call.
 * The progress dialog is removed when playback starts or the screen closes. The reward callbacks
 * only show toasts and record nothing.
 */
package com.lorvonix.moneybag.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.lorvonix.moneybag.Application;
import com.lorvonix.moneybag.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class DailycheckinActivity extends AppCompatActivity implements RewardedVideoAdListener {
    private static final String TAG = "DailycheckinActivity";
    public PublisherInterstitialAd mInterstitialAd;
    ProgressDialog pd;
    RewardedVideoAd rewardedVideoAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailycheckin);

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        showProgressDialog();
        loadRewardedVideoAd();
        // This immediate call shows the ad only if it is already loaded; otherwise
        // onRewardedVideoAdLoaded shows it later.
        showRewardedVideo();
    }

    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    private void loadRewardedVideoAd() {
        // The ad unit id comes from preferences, so the video shown depends on whatever id is
        // stored there.
        rewardedVideoAd.loadAd(Application.preferences.getadd_mob_video_id1(), new AdRequest.Builder().build());
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        showRewardedVideo();
    }

    public void showProgressDialog() {
        pd = new ProgressDialog(this);
        pd.setMessage(getString(R.string.please_wait));
        pd.setIndeterminate(false);
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
    }

    public void hideProgressDialog() {
        try {
            if (pd != null && pd.isShowing())
                pd.dismiss();
        } catch (IllegalArgumentException exception) {
            exception.printStackTrace();

        } catch (Exception exception) {

        } finally {
            pd = null;
        }
    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * The progress dialog covers only the load time and is dismissed as soon as the video starts
     * playing.
     */
    @Override
    public void onRewardedVideoStarted() {
        hideProgressDialog();
        Toast.makeText(this, "Reward video add started", Toast.LENGTH_LONG).show();
    }

    /**
     * Closing the video, whether rewarded or not, ends the check-in screen.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        hideProgressDialog();
        finish();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        Toast.makeText(this, "Reward video add rewarded", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Toast.makeText(this, "Reward video add left application", Toast.LENGTH_LONG).show();
    }

    /**
     * A failed load also closes the screen, so the user is never left on the waiting dialog.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Toast.makeText(this, "Reward video add failed", Toast.LENGTH_LONG).show();
        hideProgressDialog();
        finish();
    }

    @Override
    public void onRewardedVideoCompleted() {
        Toast.makeText(this, "Reward video add completed", Toast.LENGTH_LONG).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the listener keeps the shared rewarded-ad instance from calling back into a
        // destroyed activity.
        rewardedVideoAd.setRewardedVideoAdListener(null);
    }
}
