// Stand-in for the StartApp SDK's entry point, which no registry here serves: init records the app
// id, and StartAppAd shows ads only after it.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.util.Log;

public class StartAppSDK {
    static String appId = null;

    public static void init(Activity activity, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
        Log.i("StartAppSDK", "initialized: " + appId);
    }
}
