/*
 * Launches Lokicraft3 under Robolectric and checks, through the captured log, that it initialises
 * its three ad networks and shows an ad on a 90 to 120 s timer only while resumed. The logged
 * helper is also what ControllerTest uses to count ads.
 */
package com.telderel.lokicraft3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.ads.UnityAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Lokicraft3Test {

    /** The log lines, as "tag message", that hold the given text. */
    static List<String> logged(String text) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Joining tag and message lets a search match across both, so "shown" finds lines from
            // every ad network.
            String line = item.tag + " " + item.msg;
            // A substring match: "loaded: " counts every load, whatever its unit.
            if (line.contains(text)) { lines.add(line); }
        }
        return lines;
    }

    @Test
    public void launchSetsUpTheThreeNetworksAndLoadsTheAdMobAds() {
        Lokicraft3 app = Robolectric.buildActivity(Lokicraft3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Lokicraft3.class.getName(), app.getPackageManager()
                .getLaunchIntentForPackage("com.telderel.lokicraft3").getComponent().getClassName());
        // The Unity line comes last because its initialisation is posted and logs only when the
        // looper idles.
        assertEquals(List.of("MobileAds initialized", "StartAppSDK initialized: STARTAPP_APP_ID",
                "UnityAds initialized: UNITY_GAME_ID"), logged("initialized"));
        assertTrue(UnityAds.isReady("video"));
        Object controller = ReflectionHelpers.getField(app, "controller");
        assertTrue(ReflectionHelpers.<Boolean>getField(controller, "isInterLoaded"));
        assertTrue(ReflectionHelpers.<Boolean>getField(controller, "isVideoLoaded"));
    }

    @Test
    public void whileResumedAnAdShowsEvery90To120s() {
        ActivityController<Lokicraft3> activity = Robolectric.buildActivity(Lokicraft3.class).setup();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        assertEquals(List.of("StartAppAd onResume"), logged("onResume"));

        looper.idleFor(Duration.ofSeconds(90));
        assertEquals(0, logged("shown").size());
        // The timer fires by 120 s; an AdMob ad shows 1200 ms after that.
        looper.idleFor(Duration.ofMillis(31200));
        assertEquals(1, logged("shown").size());

        activity.pause();
        assertEquals(List.of("StartAppAd onPause"), logged("onPause"));
        // A full hour while paused adds no ad, so the timer does not run between pause and resume.
        looper.idleFor(Duration.ofHours(1));
        assertEquals(1, logged("shown").size());

        activity.resume();
        // After resuming, 121200 ms covers one more full period even in the worst case.
        looper.idleFor(Duration.ofMillis(121200));
        assertEquals(2, logged("shown").size());
    }
}
