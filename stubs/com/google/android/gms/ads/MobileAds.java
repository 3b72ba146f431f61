// Stand-in for the AdMob SDK's MobileAds, which no registry here serves: initialising it writes
// one log line.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized");
    }
}
