// Stand-in for the Google Mobile Ads SDK class AdView, plain, no ads served.
// A banner is an empty frame, as the real ViewGroup is with no ad in it: it takes no room, and
// loadAd shows nothing and reports nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * A second size is simply accepted here; the SDK's AdView throws IllegalStateException when
     * its ad size is set twice.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
    }
}
