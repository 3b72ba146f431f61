package com.telderel.lokicraft3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts Lokicraft3 as Android does and runs it for -Dminutes of simulated time (10 by default),
 * with the log on stdout. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        ShadowLog.stream = System.out;
        ActivityController<Lokicraft3> activity = Robolectric.buildActivity(Lokicraft3.class).setup();
        long minutes = Long.parseLong(System.getProperty("minutes", "10"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(minutes));
        activity.pause().stop().destroy();
    }
}
