/*
 * Robolectric tests that start GameMainActivity against the SDK stubs and check what its static
 * methods do, judged by the log and by the views on screen. Each test builds the activity with
 * launch(), calls static methods of GameMainActivity, then idles the main looper so that the
 * answers the stubs post are delivered. shown() finds placeholder ads by their label text on the
 * activity and on any showing dialog, and close() taps a placeholder's Close button, which makes
 * the stubs report the dismissal and, for video ads, the reward. Results are read back from
 * ShadowLog or from callbacks that collect into a list.
 */
package com.solrivel.union.hnunionsdkdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameMainActivityTest {

    /**
     * Set by launch(); shown() searches this activity's window, so launch() must run before
     * shown() or close().
     */
    private GameMainActivity activity;

    private void launch() {
        activity = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        // Under Robolectric's paused main looper, what the stubs post waits until the looper is
        // idled, so the login and custom-data answers are delivered here rather than during
        // setup().
        idle();
    }

    /** The views that show the text, on the activity and on its showing dialogs. */
    private ArrayList<View> shown(String text) {
        ArrayList<View> found = new ArrayList<>();
        // ViewGroup.findViewsWithText only descends into children that are VISIBLE, so a banner or
        // feed view set to GONE counts as not shown.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown-dialogs list, so only those still showing are
            // searched; otherwise a closed interstitial would still count.
            if (dialog.isShowing()) dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        }
        return found;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Matches a substring of any logged message, whatever its tag.
     */
    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.contains(text));
    }

    /** Taps the Close button of the ad placeholder that shows the label. */
    private void close(String label) {
        // The label's parent is the placeholder box that holds both the label and its Close
        // button. If the label is not shown, get(0) throws, which fails the test.
        ArrayList<View> buttons = new ArrayList<>();
        ((View) shown(label).get(0).getParent()).findViewsWithText(buttons, "Close", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Idling delivers the onAdReward and onAdDismissed answers that the button posts.
        idle();
    }

    private static void disconnect() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ad stub checks the active network before every load and show, and the tests expect
        // each of those to answer onAdFailed from here on.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void startLogsCustomDataAndGuestLogin() {
        // This is written with commit before launch because the stub reads "custom_data" when
        // requestCustomData is called, not when it answers.
        RuntimeEnvironment.getApplication().getSharedPreferences("hn_union", Context.MODE_PRIVATE)
                .edit().putString("custom_data", "level=3").commit();
        launch();
        assertTrue(logged("custom data str : level=3"));
        assertTrue(logged("login onSuccess"));
        assertTrue(logged("userName=Guest"));
    }

    @Test
    public void customDataFailureIsLogged() {
        // Robolectric gives each test a fresh application, so no custom_data is stored and the
        // stub answers onFail.
        launch();
        assertTrue(logged("no custom data"));
    }

    @Test
    public void payIsUnpaidAndNoOrderIsMissing() {
        launch();
        GameMainActivity.pay();
        GameMainActivity.checkMissingOrders();
        idle();
        // The pay stub puts the order id and the pay code into its failure message, so the regex
        // requires the activity's order id to be exactly 22 digits and its pay code to be test1.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(item ->
                item.msg.matches("pay onFailure errMsg=unpaid: order \\d{22}, pay code test1")));
        assertTrue(logged("checkMissingOrders onFailure errMsg=no missing order"));
    }

    @Test
    public void subscriptionsSpecialAreaAndAnalyticsReachTheSdk() {
        launch();
        GameMainActivity.querySubscriptionStatus();
        GameMainActivity.querySubscriptionRecords();
        GameMainActivity.jumpSpecialArea();
        GameMainActivity.reportUserGameInfoData();
        GameMainActivity.onEvent("start");
        GameMainActivity.onEventObject("shop");
        GameMainActivity.onEventValue("coins", 5);
        idle();
        // The stubs log each call together with its map's toString. These strings therefore also
        // check the arguments: onEventObject must pass the map {ss=1}, onEventValue an empty map
        // and 5, and reportUserGameInfoData some map.
        for (String call : new String[] {"querySubscriptionStatus", "querySubscriptionRecords", "jumpSpecialArea",
                "reportUserGameInfoData {", "onEvent start", "onEventObject shop {ss=1}", "onEventValue coins {} 5"}) {
            assertTrue(call, logged(call));
        }
    }

    @Test
    public void backKeyAsksToQuitAndCancelKeepsTheGame() {
        launch();
        // Back must be consumed and must open the quit dialog. Cancel then answers onCancel, which
        // must leave the activity running. A key other than Back must not be consumed.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void bannerShowsHidesAndShowsAgainAfterTheUserClosesIt() {
        launch();
        // This first show needs an idle because the stub builds and adds the view in a posted
        // task. The later hide and show below change the existing view's visibility at once, so
        // they need no idle.
        GameMainActivity.setBannerShow(true);
        idle();
        assertEquals(1, shown("BANNER 1000002571").size());
        GameMainActivity.setBannerShow(false);
        assertEquals(0, shown("BANNER 1000002571").size());
        GameMainActivity.setBannerShow(true);
        assertEquals(1, shown("BANNER 1000002571").size());
        // Close sets the view to GONE and posts onAdDismissed; the test expects the activity to
        // pass that on to the game through RunJS.
        close("BANNER 1000002571");
        assertEquals(0, shown("BANNER 1000002571").size());
        assertTrue(logged("RunJS PlatformManager.onCloseBanner()"));
        GameMainActivity.setBannerShow(true);
        idle();
        assertEquals(1, shown("BANNER 1000002571").size());
    }

    @Test
    public void interstitialsShowWhenReadyLoadWhenNotAndReloadAfterClose() {
        launch();
        GameMainActivity.showInterstitialAd();
        idle();
        // The first show is served even if no load finished, because the stub marks the ad ready
        // when it shows it.
        close("INTERSTITIAL 1000002575");
        assertEquals(0, shown("INTERSTITIAL 1000002575").size());
        GameMainActivity.showInterstitialAd();
        idle();
        // This second show works only if the activity reloaded the ad after the close.
        assertEquals(1, shown("INTERSTITIAL 1000002575").size());
        GameMainActivity.showInterstitialAd2();
        idle();
        assertEquals(1, shown("INTERSTITIAL 1000002576").size());
        // The stub clears ready once its dialog shows, so this call finds 1000002575 not ready.
        // The test expects the load log line and still just one 2575 dialog, the one from the
        // second call, not a new one.
        GameMainActivity.showInterstitialAd();
        idle();
        assertTrue(logged("加载插屏---->"));
        assertEquals(1, shown("INTERSTITIAL 1000002575").size());
    }

    @Test
    public void rewardVideoSucceedsDropsARepeatAndFailsWithoutNetwork() throws InterruptedException {
        launch();
        List<String> results = new ArrayList<>();
        GameMainActivity.showRewardVideoAd(results::add);
        idle();
        disconnect(); // the reload after the close fails
        // Closing posts onAdReward and then onAdDismissed; the request is expected to get
        // "success" exactly once.
        close("REWARDVIDEO 1000002574");
        assertEquals(List.of("success"), results);
        GameMainActivity.showRewardVideoAd(results::add);
        idle();
        // A second request inside the window gets no answer at all.
        assertEquals(List.of("success"), results);
        Thread.sleep(3100); // past the 3-second window, which reads the real clock
        GameMainActivity.showRewardVideoAd(results::add);
        idle();
        // With no network the stub's showAd answers onAdFailed, which this request receives as
        // "failed".
        assertEquals(List.of("success", "failed"), results);
    }

    @Test
    public void fullVideoGivesOneResultPerRequest() throws InterruptedException {
        launch();
        List<String> results = new ArrayList<>();
        GameMainActivity.showFullVideoAd(results::add);
        idle();
        close("FULLVIDEO 1000002569");
        disconnect();
        // The load fails while no request is waiting. Still having only "success" after the next
        // show proves two things: that failure reached no callback, and the repeat inside the
        // window was dropped.
        GameMainActivity.loadFullVideoAd();
        idle();
        GameMainActivity.showFullVideoAd(results::add);
        idle();
        assertEquals(List.of("success"), results);
        Thread.sleep(3100); // past the 3-second window, which reads the real clock
        GameMainActivity.showFullVideoAd(results::add);
        idle();
        assertEquals(List.of("success", "failed"), results);
    }

    @Test
    public void feedAdsShowAndHide() {
        launch();
        GameMainActivity.setFeedShow(true);
        idle();
        assertEquals(1, shown("FEED 1000002570").size());
        GameMainActivity.setFeedShow(false);
        assertEquals(0, shown("FEED 1000002570").size());
        GameMainActivity.setFeedShow2(true);
        idle();
        assertEquals(1, shown("FEED 1000002577").size());
        GameMainActivity.setFeedShow2(false);
        assertEquals(0, shown("FEED 1000002577").size());
        GameMainActivity.setInfeedShow(true);
        idle();
        assertEquals(1, shown("FEED 1000002577").size());
        GameMainActivity.setInfeedShow(false);
        assertEquals(0, shown("FEED 1000002577").size());
    }

    @Test
    public void lifecycleCallsReachTheSdk() {
        // setup() and the controller calls run the lifecycle as Android does. The remaining
        // callbacks are called directly with arbitrary values that the stub logs.
        ActivityController<GameMainActivity> controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        controller.pause().stop().restart().resume().newIntent(new Intent());
        controller.get().onConfigurationChanged(new Configuration());
        controller.get().onActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(3, new String[0], new int[0]);
        controller.pause().stop().destroy();
        for (String call : new String[] {"onMainActivityCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onNewIntent", "onConfigurationChanged", "onActivityResult 1 2", "onRequestPermissionsResult 3", "onDestroy"}) {
            // Only lines with the SDK's tag count, and the whole message must match, not just
            // contain the name.
            assertTrue(call, ShadowLog.getLogsForTag("HNCUnionSDK").stream().anyMatch(item -> item.msg.equals(call)));
        }
    }

    @Test
    public void metaDataFromTheManifest() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("demo", GameMainActivity.getMetaDataFromApplication(app, "channel", "none"));
        // A key with no meta-data entry gives the default passed in.
        assertEquals("none", GameMainActivity.getMetaDataFromApplication(app, "absent", "none"));
        assertEquals("", GameMainActivity.getMetaDataFromApplication(app, "", "none"));
    }
}
