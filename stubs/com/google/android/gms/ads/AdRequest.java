// Stand-in for the Google Mobile Ads SDK class AdRequest, plain, no ads served.
// An empty request: nothing is sent anywhere.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
