package com.telderel.lokicraft3;

import android.os.Bundle;
import android.os.Handler;

import com.mojang.minecraftpe.MainActivity;

import java.util.Random;

/**
 * While in the foreground, calls showNextAd on a repeating random timer.
 */
public class Lokicraft3 extends MainActivity {

    private Controller controller;
    private Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            handler = new Handler();
            controller = new Controller(this);
        }catch (Exception e ){}
    }

    // Shows an ad after a random delay of 90 to 120 seconds, then schedules the next one.
    private void scheduleNextAd() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // nextInt's bound is exclusive, so the delay ranges from 90000 to 119999 ms.
                    int time = 90000 +new Random().nextInt(30000);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            controller.showNextAd();
                            // Each run schedules the next one, so every scheduleNextAd call starts its own
                            // chain.
                            scheduleNextAd();
                        }
                    },time);
                }
            });
        }catch (Exception e ){}
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if(controller != null) { controller.onResume(); }
            if(handler == null) { handler = new Handler(); }
            // onResume also runs right after onCreate, so this starts the first chain too.
            scheduleNextAd();
        }catch (Exception e ){}
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if(controller != null) { controller.onPause(); }
            // Removing every pending callback stops all chains. onResume starts a new one.
            if(handler != null) { handler.removeCallbacksAndMessages(null); }
        }catch (Exception e ){}
    }
}
