// Stand-in for the Google Mobile Ads SDK class PublisherAdRequest, plain, no ads served.
// An empty request: nothing is sent anywhere.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
