// Stand-in for the Google Mobile Ads SDK class AdSize, plain, no ads served.
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
