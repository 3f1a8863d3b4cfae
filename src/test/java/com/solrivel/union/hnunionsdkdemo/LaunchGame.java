/*
 * Runs the activity's start-up once, with no assertions, so that its whole log can be read on the
 * console.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: launches GameMainActivity as Android does, with its log on stdout, and lets the SDK's
 * answers arrive. Run it with: mvn -q test -Dtest=LaunchGame
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchGame {
    @Test
    public void launch() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(GameMainActivity.class).setup();
        // Without this idle, the answers the stubs post would stay queued and never be logged.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
