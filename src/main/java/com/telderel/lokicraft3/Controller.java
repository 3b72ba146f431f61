package com.telderel.lokicraft3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.Random;

@SuppressLint("HandlerLeak")
public class Controller {

    private InterstitialAd popup = null;
    private StartAppAd startAd;

    private RewardedAd videoAd;

    /**
     * Only ad callbacks write these flags. showPopupAd and showVideoAd show an AdMob ad only while the matching
     * flag is true and otherwise fall back to Unity or StartApp.
     */
    private boolean isVideoLoaded = false, isInterLoaded = false;

    private Activity mAct;

    /**
     * Position in the showNextAd cycle. It runs 1, 2, 3, 4 and then resets to 0, so the fifth call
     * behaves like the first.
     */
    int count = 0;

    public Controller(Activity act){
        try {
            mAct = act;
            initAds();
        }catch (Exception e ){}
    }
    @SuppressLint("HandlerLeak")
    private void initAds() {
        // All SDK setup and ad objects are created on the UI thread, whichever thread built the
        // Controller.
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    MobileAds.initialize(mAct);

                    // The interstitial and its listener are created once. A repeated run of this
                    // block only requests another load.
                    if(popup == null){
                        popup = new InterstitialAd(mAct);
                        popup.setAdUnitId("ca-app-pub-0000000000000000/0000000001");
                        popup.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                // Reloading on close lets a later showPopupAd find the interstitial
                                // ready. It also dismisses the loading dialog that showPopupAd opened.
                                isInterLoaded = false;
                                popup.loadAd(new AdRequest.Builder().build());
                                hideDialog();
                            }

                            @Override
                            public void onAdFailedToLoad(int l) {
                                isInterLoaded = false;

                            }

                            @Override
                            public void onAdLeftApplication() {
                                isInterLoaded = false;

                            }

                            @Override
                            public void onAdOpened() {
                                // Clearing the flag on open keeps showPopupAd from showing the same
                                // interstitial twice before a new one loads.
                                isInterLoaded = false;

                            }

                            @Override
                            public void onAdLoaded() {
                                isInterLoaded = true;
                            }
                        });
                    }
                    popup.loadAd(new AdRequest.Builder().build());
                    // Loading starts here. isVideoLoaded turns true only later, in the load
                    // callback.
                    videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/0000000002");

                    UnityAds.initialize(mAct, "UNITY_GAME_ID", false);
                    UnityAds.addListener(new IUnityAdsListener() {
                        @Override
                        public void onUnityAdsStart(String s) {

                        }

                        @Override
                        public void onUnityAdsReady(String s) {

                        }

                        @Override
                        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

                        }

                        @Override
                        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

                        }
                    });



                    StartAppSDK.init(mAct, "STARTAPP_APP_ID", false);
                    startAd = new StartAppAd(mAct);
                    // With the splash disabled, StartApp shows ads only through explicit showAd
                    // calls.
                    StartAppAd.disableSplash();

                }catch (Exception e ){}
            }
        });
    }


    public void showNextAd() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
        try {
                // Step 1 picks the AdMob interstitial or rewarded ad at random. Step 2 picks a
                // random Unity placement, falling back to showPopupAd. Step 3 tries Unity "video",
                // falling back to StartApp. Step 4 tries Unity "video", falling back to showPopupAd, and
                // restarts the cycle.
                count++;
                if(count == 2){
                        if(new Random().nextBoolean()){
                            if(UnityAds.isReady("rewardedVideo")) {
                                UnityAds.show(mAct, "rewardedVideo");
                            } else {
                                showPopupAd();
                            }
                        } else {
                            if(UnityAds.isReady("video")) {
                                UnityAds.show(mAct,"video");
                            } else {
                                showPopupAd();
                            }
                        }
                }
                if(count == 1){
                    if(new Random().nextBoolean()){
                        showPopupAd();
                    } else {
                        showVideoAd();
                    }
                }

                if(count == 3){
                        if(UnityAds.isReady("video")) {
                            UnityAds.show(mAct,"video");
                        } else {
                            new StartAppAd(mAct).showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                }
                                @Override
                                public void adDisplayed(Ad ad) {
                                }
                                @Override
                                public void adClicked(Ad ad) {
                                }
                                @Override
                                public void adNotDisplayed(Ad ad) {
                                }
                            });
                        }

                }
                if(count == 4){
                    // The reset comes before the show, so the cycle restarts even if showing
                    // throws.
                    count = 0;
                        if(UnityAds.isReady("video")) {
                            UnityAds.show(mAct,"video");
                        } else {
                            showPopupAd();
                        }
                }

        }catch (Exception e ){}
            }
        });
    }


    private void showPopupAd() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {

                    // The dialog appears first and the ad 1200 ms later. The 5000 ms hide closes
                    // the dialog even if onAdClosed never fires.
                    if(isInterLoaded) {
                        showDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                popup.show();
                            }
                        }, 1200);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                            }
                        }, 5000);
                    } else {
                        if(UnityAds.isReady("video")) {
                            UnityAds.show(mAct, "video");
                        } else {
                            new StartAppAd(mAct).showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                }

                                @Override
                                public void adDisplayed(Ad ad) {
                                }

                                @Override
                                public void adClicked(Ad ad) {
                                }

                                @Override
                                public void adNotDisplayed(Ad ad) {
                                }
                            });
                        }
                        // When the interstitial is not ready, a new load is requested so a later
                        // call may find it loaded.
                        popup.loadAd(new AdRequest.Builder().build());
                    }
                }catch (Exception e ){}
            }
        });
    }

    private void showVideoAd() {
        mAct.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {



                    // Same pattern as showPopupAd: the ad shows after 1200 ms, and the dialog is hidden
                    // at 6000 ms in case the close callback does not come.
                    if(isVideoLoaded) {
                        showDialog();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Every callback clears isVideoLoaded. Only onRewardedAdClosed
                                // replaces videoAd with a freshly loading ad.
                                RewardedAdCallback adCallback = new RewardedAdCallback() {
                                    @Override
                                    public void onRewardedAdOpened() {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdClosed() {
                                        isVideoLoaded = false;
                                        videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/0000000002");
                                        hideDialog();
                                    }

                                    @Override
                                    public void onUserEarnedReward(RewardItem rewardItem) {
                                        isVideoLoaded = false;
                                    }

                                    @Override
                                    public void onRewardedAdFailedToShow(int errorCode) {
                                        isVideoLoaded = false;
                                    }
                                };
                                videoAd.show(mAct, adCallback);
                            }
                        }, 1200);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                hideDialog();
                            }
                        }, 6000);

                    } else {
                        if(UnityAds.isReady("video")) {
                            UnityAds.show(mAct,"video");
                        } else {
                            new StartAppAd(mAct).showAd(new AdDisplayListener() {
                                @Override
                                public void adHidden(Ad ad) {
                                }
                                @Override
                                public void adDisplayed(Ad ad) {
                                }
                                @Override
                                public void adClicked(Ad ad) {
                                }
                                @Override
                                public void adNotDisplayed(Ad ad) {
                                }
                            });
                        }
                        // videoAd is replaced by a new load. The old instance is no longer
                        // referenced here, and its late load callbacks leave isVideoLoaded alone.
                        videoAd = createAndLoadRewardedAd("ca-app-pub-0000000000000000/0000000002");
                    }

                }catch (Exception e ){}
            }
        });
    }



    /**
     * Returns at once with an ad that is still loading. Only the load callbacks of the ad that
     * videoAd holds set isVideoLoaded; those of an ad that was replaced meanwhile are ignored.
     */
    public RewardedAd createAndLoadRewardedAd(String idReward) {
        RewardedAd rewardedAd = new RewardedAd(mAct, idReward);
        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                // Ad successfully loaded.
                if(videoAd == rewardedAd) { isVideoLoaded = true; }
            }

            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                // Ad failed to load.
                if(videoAd == rewardedAd) { isVideoLoaded = false; }

            }
        };
        rewardedAd.loadAd(new AdRequest.Builder().build(), adLoadCallback);
        return rewardedAd;
    }

    /**
     * Holds only the most recent dialog. showDialog replaces it each time, so hideDialog dismisses only
     * the latest one.
     */
    DialogLoading diLoading;

    private void showDialog() {
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    diLoading = new DialogLoading(mAct);
                    // A transparent window background leaves only the spinner and text visible.
                    diLoading.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // Back presses cannot close the dialog. It closes only through hideDialog.
                    diLoading.setCancelable(false);
                    diLoading.show();

                }
            });
        }catch (Exception e ){}
    }

    private void hideDialog() {
        try {
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Dismissal runs 400 ms after the request, on the UI thread. By then the
                    // activity may be destroyed and the dialog's window gone, so dismiss can throw.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                diLoading.dismiss();
                            }catch (Exception e ){}
                        }
                    }, 400);
                }
            });
        }catch (Exception e ){}
    }

    /**
     * startAd stays null until initAds's UI-thread task has run, so both lifecycle forwards check
     * it first.
     */
    public void onResume() {
        try {
            if(startAd != null) { startAd.onResume(); }
        }catch (Exception e ){}
    }

    public void onPause() {
        try {
            if(startAd != null) { startAd.onPause(); }
        }catch (Exception e ){}
    }
}
