/* Stand-in for Google Mobile Ads' AdRequest (see AdView.java): a request that asks for nothing. */
package com.google.android.gms.ads;

public final class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
