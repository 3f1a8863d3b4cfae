package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    private GameMainActivity launch() {
        GameMainActivity activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void startLogsCustomDataAndGuestLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("hn_union", Context.MODE_PRIVATE)
                .edit().putString("custom_data", "level=3").commit();
        launch();
        assertTrue(logged("custom data str : level=3"));
        assertTrue(logged("login onSuccess"));
        assertTrue(logged("userName=Guest"));
    }
}
