// Stand-in for the Google Mobile Ads SDK class PublisherInterstitialAd, plain, no ads served.
// loadAd makes the ad loaded and reports onAdLoaded; show() reports onAdOpened, then onAdClosed,
// and the ad is no longer loaded until the next loadAd. Every callback is posted to the main
// looper as its own message, never called from inside loadAd or show, so a run can play the
// user who taps the ad (getAdListener().onAdLeftApplication()) between opened and closed.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;

public final class PublisherInterstitialAd {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This always loads, ignoring the request and an unset ad unit ID. The SDK throws
     * IllegalStateException when loadAd comes before setAdUnitId, and it can report
     * onAdFailedToLoad.
     */
    public void loadAd(PublisherAdRequest adRequest) {
        handler.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdOpened();
            }
        });
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
