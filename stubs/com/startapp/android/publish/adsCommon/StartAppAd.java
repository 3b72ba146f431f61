// Stand-in for the StartApp SDK's ad, which no registry here serves: after init, showAd logs the
// ad and tells the listener that it was displayed and hidden; the lifecycle forwards log a line.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {}

    // This stand-in shows no splash ad, so there is none to turn off.
    public static void disableSplash() {}

    public void showAd(AdDisplayListener listener) {
        if (StartAppSDK.appId == null) {
            listener.adNotDisplayed(this);
            return;
        }
        Log.i("StartAppAd", "shown: " + StartAppSDK.appId);
        listener.adDisplayed(this);
        listener.adHidden(this);
    }

    public void onResume() {
        Log.i("StartAppAd", "onResume");
    }

    public void onPause() {
        Log.i("StartAppAd", "onPause");
    }
}
