// Stand-in for Google Play services ads (not served here): lets the app's ad calls run; it never serves an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String appId) {
    }
}
