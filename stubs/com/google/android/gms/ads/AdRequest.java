package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' ad request (an ad service is not rebuilt here).
 */
public class AdRequest {

    public static class Builder {

        /**
         * Device id ignored here; the real builder records it.
         */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
