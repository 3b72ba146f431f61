/*
 * Drives the Controller that a Lokicraft3 activity creates, reaching its private fields and
 * methods by reflection, and checks the ads it shows against the log and the main looper's
 * simulated clock. Each test launches the activity, optionally idles the looper so the posted ad
 * loads finish, then calls an ad method and advances time. The shared assertDialogAroundAd fixes
 * the timeline: a loading dialog that can't be cancelled, the ad 1200 ms later, and the dialog's
 * dismissal 400 ms after that.
 */
package com.telderel.lokicraft3;

import static com.telderel.lokicraft3.Lokicraft3Test.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerTest {
    /**
     * Every delay in these tests is measured on this looper's clock, which moves only when idle or
     * idleFor is called.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    /** The Controller that Lokicraft3 creates, with the main looper idled or not. */
    private Controller launch(boolean idle) {
        Lokicraft3 app = Robolectric.buildActivity(Lokicraft3.class).create().get();
        // Idling runs the posted loads, so both AdMob ads report loaded; without it nothing is
        // ready yet.
        if (idle) { looper.idle(); }
        return ReflectionHelpers.getField(app, "controller");
    }

    private void idleMillis(long millis) {
        looper.idleFor(Duration.ofMillis(millis));
    }

    /** Checks the loading dialog's timeline around an AdMob ad that closes at once. */
    private void assertDialogAroundAd(String adTag) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogLoading && dialog.isShowing());
        assertEquals("Loading Ads...",
                ReflectionHelpers.<TextView>getField(dialog, "txtLoad").getText().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // Traced timeline: nothing by 1199 ms, the ad at 1200 ms, the dialog still up at 1599 ms
        // and gone at 1600 ms.
        idleMillis(1199);
        assertEquals(0, logged("shown").size());
        idleMillis(1);
        assertEquals(1, logged("shown").size());
        assertTrue(logged("shown").get(0).startsWith(adTag));
        idleMillis(399);
        assertTrue(dialog.isShowing());
        idleMillis(1);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theInterstitialShowsBehindTheLoadingDialogAndLoadsAgain() {
        Controller controller = launch(true);
        ReflectionHelpers.callInstanceMethod(controller, "showPopupAd");
        assertDialogAroundAd("InterstitialAd shown: ca-app-pub-0000000000000000/0000000001");
        // Two loads of the interstitial unit: one at launch and one requested after the ad closed.
        assertEquals(2, logged("loaded: ca-app-pub-0000000000000000/0000000001").size());
    }

    @Test
    public void aDialogWhoseActivityIsDestroyedIsDismissedWithoutACrash() {
        ActivityController<Lokicraft3> activity = Robolectric.buildActivity(Lokicraft3.class).setup();
        looper.idle();
        Controller controller = ReflectionHelpers.getField(activity.get(), "controller");
        ReflectionHelpers.callInstanceMethod(controller, "showPopupAd");
        Dialog dialog = ShadowDialog.getLatestDialog();
        activity.pause().stop().destroy();
        // Android's destroy removes the windows the activity left open; Robolectric's does not.
        dialog.getWindow().getWindowManager().removeViewImmediate(dialog.getWindow().getDecorView());
        // 6000 ms runs well past the 1600 ms timeline, and the test passes as long as the
        // dismissal after destroy throws nothing.
        idleMillis(6000);
    }

    @Test
    public void theRewardedAdShowsBehindTheLoadingDialogAndIsReplaced() {
        Controller controller = launch(true);
        Object shownAd = ReflectionHelpers.getField(controller, "videoAd");
        ReflectionHelpers.callInstanceMethod(controller, "showVideoAd");
        assertDialogAroundAd("RewardedAd shown: ca-app-pub-0000000000000000/0000000002");
        // The shown rewarded ad object must be replaced by a new one, whose load is then logged
        // and flagged.
        assertNotSame(shownAd, ReflectionHelpers.getField(controller, "videoAd"));
        assertEquals(2, logged("loaded: ca-app-pub-0000000000000000/0000000002").size());
        assertTrue(ReflectionHelpers.<Boolean>getField(controller, "isVideoLoaded"));
    }

    @Test
    public void showNextAdRotatesAdMobThenThreeUnityAds() {
        Controller controller = launch(true);
        for (int i = 0; i < 5; i++) {
            controller.showNextAd();
            // Ten seconds per step lets each dialog timeline finish before the next step starts.
            idleMillis(10000);
        }
        List<String> shown = logged("shown");
        assertEquals(5, shown.size());
        assertTrue(shown.get(0).matches("(InterstitialAd|RewardedAd) shown: .*"));
        assertTrue(shown.get(1).matches("UnityAds shown: (rewardedVideo|video)"));
        // The rotation is a cycle of four: AdMob, a Unity placement, two Unity videos, then AdMob
        // again at step five.
        assertEquals(List.of("UnityAds shown: video", "UnityAds shown: video"), shown.subList(2, 4));
        assertTrue(shown.get(4).matches("(InterstitialAd|RewardedAd) shown: .*"));
    }

    @Test
    public void beforeAnyAdIsReadyEveryStepFallsBackToStartAppAndRequestsNewLoads() {
        // Without idling, no ad load or Unity initialisation has run yet, so every step has to
        // fall back.
        Controller controller = launch(false);
        for (int i = 0; i < 4; i++) { controller.showNextAd(); }
        // No loading dialog appears on the fallback path.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(4, logged("StartAppAd shown").size());
        looper.idle();
        // One load each at launch; steps 2 and 4 reach showPopupAd, and step 1 showPopupAd or
        // showVideoAd, which each request one more.
        assertEquals(5, logged("loaded: ").size());
        assertTrue(logged("loaded: ca-app-pub-0000000000000000/0000000001").size() >= 3);
    }
}
