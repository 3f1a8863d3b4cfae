package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    private GameMainActivity activity;

    private void launch() {
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        idle();
    }

    /** The views that show the text, on the activity and on its showing dialogs. */
    private ArrayList<View> shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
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

    @Test
    public void infeedShowsAndHides() {
        launch();
        GameMainActivity.setInfeedShow(true);
        idle();
        assertEquals(1, shown("FEED 1000002577").size());
        GameMainActivity.setInfeedShow(false);
        assertEquals(0, shown("FEED 1000002577").size());
    }

    @Test
    public void secondInterstitialShowsWhileTheFirstReloads() {
        launch();
        GameMainActivity.showInterstitialAd();
        idle();
        assertEquals(1, shown("INTERSTITIAL 1000002575").size());
        GameMainActivity.showInterstitialAd2();
        idle();
        assertEquals(1, shown("INTERSTITIAL 1000002576").size());
    }
}
