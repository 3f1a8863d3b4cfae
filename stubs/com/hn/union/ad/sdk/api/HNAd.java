package com.hn.union.ad.sdk.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;

/**
 * Stand-in for the ad SDK's ad: no ad network is reached. With a connected network an ad is ready
 * as soon as it loads, and showing it shows a placeholder in its type's colour: banner and feed ads
 * as a view on the activity, the others as a full-screen dialog. Every listener call is posted to
 * the main thread, as the SDK answers later.
 */
public class HNAd {
    private final Activity activity;
    private final IHNAdListener listener;
    private final HNAdType type;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready = false;
    private View view;

    public HNAd(Activity activity, IHNAdListener listener, HNAdType type) {
        this.activity = activity;
        this.listener = listener;
        this.type = type;
    }

    public void loadAd(String id) {
        handler.post(() -> {
            if (connected()) {
                ready = true;
                listener.onAdReady();
            }
        });
    }

    public void showAd(String id) {
        handler.post(() -> {
            if (!connected()) return;
            if (!ready) {
                ready = true;
                listener.onAdReady();
            }
            if (type == HNAdType.BANNER || type == HNAdType.FEED) {
                if (view == null) {
                    view = placeholder(id, null);
                    activity.addContentView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, type == HNAdType.BANNER ? Gravity.BOTTOM : Gravity.CENTER));
                }
                view.setVisibility(View.VISIBLE);
            } else {
                Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
                dialog.setCancelable(false);
                dialog.setContentView(placeholder(id, dialog));
                dialog.show();
                ready = false;
            }
            listener.onAdShow();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setVisibility(boolean visible) {
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Answers onAdFailed when the device has no active network. */
    private boolean connected() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetwork() != null) return true;
        listener.onAdFailed(new HNAdError(-1, "no network"));
        return false;
    }

    /** A block in the type's colour: its label (tapping it is a click on the ad) and a Close button. */
    private View placeholder(String id, Dialog dialog) {
        LinearLayout box = new LinearLayout(activity);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setBackgroundColor(type.color);
        TextView label = new TextView(activity);
        label.setText(type + " " + id);
        label.setTextColor(Color.WHITE);
        label.setTextSize(18);
        label.setOnClickListener(v -> handler.post(listener::onAdClick));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> {
            if (dialog != null) dialog.dismiss();
            else view.setVisibility(View.GONE);
            if (type == HNAdType.REWARDVIDEO || type == HNAdType.FULLVIDEO) handler.post(listener::onAdReward);
            handler.post(listener::onAdDismissed);
        });
        box.addView(label);
        box.addView(close);
        return box;
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
