// Stand-in for the AdMob SDK's interstitial, which no registry here serves: a load finishes later
// on the main looper and logs its unit, and showing a loaded ad logs its unit and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;
    private AdListener listener = new AdListener() {};
    private boolean loaded = false;

    public InterstitialAd(Context context) {}

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Log.i("InterstitialAd", "loaded: " + adUnitId);
                listener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) { return; }
        loaded = false;
        Log.i("InterstitialAd", "shown: " + adUnitId);
        listener.onAdOpened();
        listener.onAdClosed();
    }
}
