// Stand-in for Google Play services ads (not served here): called back when an ad loads, which never happens.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
