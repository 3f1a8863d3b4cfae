package com.hn.union.hnu.pub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the ad/login/pay SDK: no server is reached. The custom data and the guest account
 * are kept in the app's SharedPreferences "hn_union", billing answers unpaid, analytics calls are
 * logged. Every answer is posted to the main thread, as the SDK answers later.
 */
public class HNCUnionSDK {
    private static final String TAG = "HNCUnionSDK";
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static SharedPreferences prefs(Activity activity) {
        return activity.getSharedPreferences("hn_union", Context.MODE_PRIVATE);
    }

    public static void onMainActivityCreate(Activity activity) {
        Log.i(TAG, "onMainActivityCreate");
    }

    public static void requestCustomData(Activity activity, IHNCustomListener listener) {
        String custom = prefs(activity).getString("custom_data", null);
        handler.post(() -> {
            if (custom != null) listener.onSuccess(custom);
            else listener.onFail("no custom data");
        });
    }

    /** Signs in a guest, whose id is made once and kept. */
    public static void login(Activity activity, IHNELoginResultListener listener) {
        String userId = prefs(activity).getString("user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs(activity).edit().putString("user_id", userId).apply();
        }
        UserInfo user = new UserInfo(userId, "Guest");
        handler.post(() -> listener.onSuccess(user));
    }

    public static void pay(Activity activity, PayInfo payInfo, IHNEPayResultListener listener) {
        String msg = "unpaid: order " + payInfo.getCpOrderId() + ", pay code " + payInfo.getPayCode();
        handler.post(() -> listener.onFailure(msg));
    }

    public static void checkMissingOrders(Activity activity, IMissingRewardResultListener listener) {
        handler.post(() -> listener.onFailure("no missing order"));
    }

    public static void querySubscriptionStatus(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionStatus");
        handler.post(() -> listener.onSuccess(new ArrayList<>()));
    }

    public static void querySubscriptionRecords(Activity activity, IHNQuerySubsResultListener listener) {
        Log.i(TAG, "querySubscriptionRecords");
        handler.post(() -> listener.onSuccess(new ArrayList<>()));
    }

    public static void jumpSpecialArea(Activity activity) {
        Log.i(TAG, "jumpSpecialArea");
    }

    public static void reportUserGameInfoData(Activity activity, Map<String, String> userInfo) {
        Log.i(TAG, "reportUserGameInfoData " + userInfo);
    }

    public static void onEvent(Activity activity, String eventId) {
        Log.i(TAG, "onEvent " + eventId);
    }

    public static void onEventObject(Activity activity, String eventId, Map<String, String> map) {
        Log.i(TAG, "onEventObject " + eventId + " " + map);
    }

    public static void onEventValue(Activity activity, String eventId, Map<String, String> map, int value) {
        Log.i(TAG, "onEventValue " + eventId + " " + map + " " + value);
    }

    /** The quit dialog: "Quit" answers onQuit, "Cancel" onCancel. */
    public static void quit(Activity activity, IHNQuitResultListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Quit the game?")
                .setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
                .show();
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onRestart(Activity activity) {
        Log.i(TAG, "onRestart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void onDestroy(Activity activity) {
        Log.i(TAG, "onDestroy");
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        Log.i(TAG, "onNewIntent");
    }

    public static void onConfigurationChanged(Activity activity, Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
