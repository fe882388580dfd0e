package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request: a plain value that its Builder makes.
 */
public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
