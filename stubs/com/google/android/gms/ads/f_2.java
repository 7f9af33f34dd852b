/* Stand-in for Google Mobile Ads' AdRequest.Builder (see AdView.java), under the name the app calls. */
package com.google.android.gms.ads;

public class f_2 {
    /** build */
    public AdRequest d() {
        return new AdRequest();
    }
}
