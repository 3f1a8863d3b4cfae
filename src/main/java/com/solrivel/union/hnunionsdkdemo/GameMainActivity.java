/*
 * Runs the game's main screen and connects it to an ad SDK and a union game SDK for login,
 * payment, events and subscriptions. onCreate stores the instance in a static field, hands the
 * activity to the SDK, requests server custom data, builds the ad objects and starts login. The
 * static entry points for ads, payment, reporting and subscriptions all act through that static
 * instance. Ad listeners share the show-state flags and pending video callbacks held in instance
 * fields, so a show request made before an ad is ready is applied again when onAdReady fires. Each
 * lifecycle callback goes first to the SDK and then to every ad object that exists.
 */
package com.solrivel.union.hnunionsdkdemo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import com.hn.union.ad.sdk.api.HNAd;
import com.hn.union.ad.sdk.api.HNAdType;
import com.hn.union.ad.sdk.platform.HNAdError;
import com.hn.union.ad.sdk.platform.IHNAdListener;
import com.hn.union.ad.sdk.platform.IHNCustomListener;
import com.hn.union.hnu.pub.HNCUnionSDK;
import com.hn.union.hnu.spg.intface.IHNELoginResultListener;
import com.hn.union.hnu.spg.intface.IHNEPayResultListener;
import com.hn.union.hnu.spg.intface.IHNQuerySubsResultListener;
import com.hn.union.hnu.spg.intface.IHNQuitResultListener;
import com.hn.union.hnu.spg.intface.IMissingRewardResultListener;
import com.hn.union.hnu.spg.model.EPSubscriptionInfo;
import com.hn.union.hnu.spg.model.PayInfo;
import com.hn.union.hnu.spg.model.PaymentResultInfo;
import com.hn.union.hnu.spg.model.UserInfo;

import demo.MainActivity;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import layaair.game.browser.ConchJNI;

public class GameMainActivity extends MainActivity{

    private static final String TAG = GameMainActivity.class.getSimpleName();
    /**
     * Set in onCreate and read by every static method below. Before onCreate runs it is null, and
     * each static helper then throws NullPointerException on its first dereference, so callers
     * must wait until the activity is created.
     */
    public static GameMainActivity mGameMainActivity = null;

    /**
     * One HNAd per placement, each created once in initAd. Every use null-checks its field first,
     * so an ad that initAd never built is skipped rather than dereferenced.
     */
    private HNAd bannerAd;
    private HNAd interstitialAd;
    private HNAd interstitialAd2;
    private HNAd fullVideoAd;
    private HNAd rewardVideoAd;
    private HNAd feedAd;
    private HNAd feedAd2;
    private HNAd infeedAd;
    /**
     * Set when the banner is dismissed. While it is true, the next successful show request calls
     * showAd again instead of only setVisibility(true), and then clears the flag.
     */
    private boolean bannerClosed = false;

    /**
     * Last visibility the game asked for on each view ad. The onAdReady listeners apply it again,
     * so a show request made while loading takes effect when loading finishes. The dismiss
     * listeners reset it to false.
     */
    private boolean mBannerIsShow = false;
    private boolean mFeedIsShow = false;
    private boolean mFeedIsShow2 = false;
    private boolean mInfeedIsShow = false;

    /**
     * Millisecond time of the last video request that passed the 3-second gate. Zero means none
     * yet, and a zero value always passes. Being static, these times are shared by every instance
     * of the activity.
     */
    private static long mFullVideoTime = 0;
    private static long mRewardVideoTime = 0;
    /**
     * Pending result receiver for the current video. Each show call replaces it, and it is cleared
     * after it receives one result.
     */
    private CallBack rewardVideoFunc = null;
    private CallBack fullVideoFunc = null;
    private closeBCallBack bannerFunc = null;

    /**
     * Gets the outcome of a video play: the listeners in initAd pass "success" from onAdReward and
     * "failed" from onAdFailed.
     */
    public interface CallBack
    {
        public void onPlayComplete(String result);
    }
    public interface closeBCallBack {
        public void onCloseBanner(String result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Android requires the super call, and running it first lets the base MainActivity finish
        // its own setup before the SDK receives this activity.
        super.onCreate(savedInstanceState);
        Log.i(TAG, "111111111111111111111111111111111");

        // Set before any SDK call, because requestCustomData and login read this static field
        // rather than this.
        mGameMainActivity = GameMainActivity.this;
        HNCUnionSDK.onMainActivityCreate(this);
        Log.i(TAG, "2222222222222222222222222222222");

        //获取服务器动态信息
        requestCustomData(this, new IHNCustomListener() {
            @Override
            public void onSuccess(String customStr) {
                Log.i(TAG, "custom data str : " + customStr);
                // 修改游戏数据对应的功能
            }

            @Override
            public void onFail(String errMsg) {
                Log.i(TAG, errMsg);
                // 修改游戏数据对应的功能
            }
        });

        // initAd creates all ad objects and starts loading both interstitials, the reward video
        // and the full-screen video. Banner and feed ads are created but not requested until a
        // show call. login follows and reads mGameMainActivity, which is already set.
        initAd();
        login();
        Log.i(TAG, "3333333333333333333333333333333");
    }

    /**
     * Forwards to the SDK with the static instance, so it depends on onCreate having set
     * mGameMainActivity first.
     */
    public static void requestCustomData(Activity activity, IHNCustomListener listener){
        HNCUnionSDK.requestCustomData(mGameMainActivity, listener);
    }
    //----------- Start Ad Part ----------
    public void initAd()
    {
        Log.i(TAG, "initAd");

        //banner广告
        if (bannerAd == null)
        {
            // The banner is not loaded here. The first setBannerShow(true) or loadBanner call
            // requests it through showAd.
            bannerAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "banner onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "banner onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "banner onAdReady");
                    // Applies the last requested state now that the banner is loaded. If the game
                    // asked to show it during loading it becomes visible now; if the game asked to
                    // hide it, it stays hidden.
                    setBannerShow(mBannerIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "banner onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "banner onAdDismissed");
                    // Dismissal marks the banner as hidden and flags that it must be requested
                    // again with showAd. The ConchJNI call then runs the given script on the
                    // engine's JavaScript side, so the game script learns the banner closed.
                    mBannerIsShow = false;
                    Log.d(TAG,"closeBannerAd");
                    bannerClosed = true;
                    ConchJNI.RunJS("PlatformManager.onCloseBanner()");
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "banner onAdReward");
                }
            }, HNAdType.BANNER);
        }

        //插屏广告
        if (interstitialAd == null)
        {
            interstitialAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");


                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                    // Reloads right after dismissal so the next showInterstitialAd finds a loaded
                    // ad.
                    if (interstitialAd != null)
                    {
                        interstitialAd.loadAd("1000002575");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // Interstitials start loading as soon as they are created, unlike banner and feed ads.
            interstitialAd.loadAd("1000002575");
        }

        if (interstitialAd2 == null)
        {
            interstitialAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "interstitial onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "interstitial onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "interstitial onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "interstitial onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "interstitial onAdDismissed");

                    if (interstitialAd2 != null)
                    {
                        interstitialAd2.loadAd("1000002576");
                    }
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "interstitial onAdReward");
                }
            }, HNAdType.INTERSTITIAL);
            // The second interstitial uses its own id string and follows the same load-at-creation
            // and reload-on-dismiss cycle as the first.
            interstitialAd2.loadAd("1000002576");
        }

        //激励视频
        if (rewardVideoAd == null)
        {
            rewardVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "rewardVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    // A failed reward-video load or show reports "failed" to the stored callback,
                    // if any, and clears it, as the full-screen video does.
                    if(rewardVideoFunc!= null)
                    {
                        rewardVideoFunc.onPlayComplete("failed");
                        rewardVideoFunc = null;
                    }
                    Log.i(TAG, "rewardVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "rewardVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "rewardVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "rewardVideo onAdDismissed");

                    // Reloads for the next play. Dismissal does not touch rewardVideoFunc, so if
                    // onAdReward never fired, the callback stays stored until the next
                    // showRewardVideoAd replaces it or a failure reports on it.
                    if (rewardVideoAd != null)
                    {
                        rewardVideoAd.loadAd("1000002574");
                    }
                }

                @Override
                public void onAdReward() {
                    if(rewardVideoFunc!= null)
                    {
                        // Clearing the callback right after the call means a later onAdReward or
                        // onAdFailed for the same play cannot report a second result.
                        rewardVideoFunc.onPlayComplete("success");
                        rewardVideoFunc = null;
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.REWARDVIDEO);

            // Goes through the static helper, which reads mGameMainActivity. That field was set in
            // onCreate before initAd ran.
            loadRewardVideoAd();
        }

        //全屏视频
        if (fullVideoAd == null)
        {
            fullVideoAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "fullVideo onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    if(fullVideoFunc!= null)
                    {
                        fullVideoFunc.onPlayComplete("failed");
                        fullVideoFunc = null;
                    }
                    Log.i(TAG, "fullVideo onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "fullVideo onAdReady");
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "fullVideo onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "fullVideo onAdDismissed");

                    if (fullVideoAd != null)
                    {
                        fullVideoAd.loadAd("1000002569");
                    }
                }

                @Override
                public void onAdReward() {
                    // The full-screen video reports "success" only from onAdReward. A play that
                    // raises no reward leaves fullVideoFunc set until the next show call or an
                    // error.
                    if(fullVideoFunc!= null)
                    {
                        fullVideoFunc.onPlayComplete("success");
                        fullVideoFunc = null;
                    }
                    Log.i(TAG, "rewardVideo onAdReward");
                }
            }, HNAdType.FULLVIDEO);
            // Starts loading at creation, like the interstitials and the reward video.
            fullVideoAd.loadAd("1000002569");


        }

        //feed
        if (feedAd == null)
        {
            feedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies the requested visibility once loading finishes, in the same way as
                    // the banner.
                    setFeedShow(mFeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    // A dismissed feed counts as hidden, so a later onAdReady keeps it hidden
                    // unless setFeedShow(true) is called again.
                    mFeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (feedAd2 == null)
        {
            feedAd2 = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "feed2 onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "feed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "feed onAdReady");
                    // Applies mFeedIsShow2 once loaded, independently of the first feed.
                    setFeedShow2(mFeedIsShow2);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "feed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "feed onAdDismissed");
                    mFeedIsShow2 = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "feed onAdReward");
                }
            }, HNAdType.FEED);
        }

        if (infeedAd == null)
        {
            infeedAd = new HNAd(this, new IHNAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG, "infeed onAdShow");
                }

                @Override
                public void onAdFailed(HNAdError error) {
                    Log.i(TAG, "infeed onAdFailed: " + error.toString());
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG, "infeed onAdReady");
                    // Applies mInfeedIsShow once loaded, as the feed listeners do.
                    setInfeedShow(mInfeedIsShow);
                }

                @Override
                public void onAdClick() {
                    Log.i(TAG, "infeed onAdClick");
                }

                @Override
                public void onAdDismissed() {
                    Log.i(TAG, "infeed onAdDismissed");
                    mInfeedIsShow = false;
                }

                @Override
                public void onAdReward() {
                    Log.i(TAG, "infeed onAdReward");
                }
            }, HNAdType.FEED);
        }
    }

    /**
     * Requests the ad through showAd, not loadAd. setFeedShow2 uses this as its not-ready path,
     * and onAdReady then applies mFeedIsShow2.
     */
    public static void loadFeedAd2()
    {
        Log.i(TAG, "加载feed2广告---->");
        if (mGameMainActivity.feedAd2 == null) return ;

        mGameMainActivity.feedAd2.showAd("1000002577");
    }

    public static void loadFeedAd()
    {
        Log.i(TAG, "加载feed广告---->");
        if (mGameMainActivity.feedAd == null) return ;

        mGameMainActivity.feedAd.showAd("1000002570");
    }

    /**
     * Records the request first, so it still counts when the ad is missing or loading. Then it
     * shows the ad if ready, requests it if not, or hides it. Example: setFeedShow(true) during
     * loading calls loadFeedAd; when onAdReady fires it calls setFeedShow(true) again, isReady is
     * now true, and the view is made visible.
     */
    public static void setFeedShow(boolean bShow)
    {
        mGameMainActivity.mFeedIsShow = bShow;
        if (mGameMainActivity.feedAd != null)
        {
            Log.i(TAG, "设置feed广告Visibility："+ bShow);
            if ( bShow) {
                if (mGameMainActivity.feedAd.isReady()) {
                    mGameMainActivity.feedAd.setVisibility(true);
                } else {
                    loadFeedAd();
                }
            } else mGameMainActivity.feedAd.setVisibility(false);
        }
    }

    /**
     * Same flow as setFeedShow, applied to feedAd2 and mFeedIsShow2.
     */
    public static void setFeedShow2(boolean bShow)
    {
        mGameMainActivity.mFeedIsShow2 = bShow;
        if (mGameMainActivity.feedAd2 != null)
        {
            Log.i(TAG, "设置feed2广告Visibility："+ bShow);
            if (bShow) {
                if (mGameMainActivity.feedAd2.isReady()) {
                    mGameMainActivity.feedAd2.setVisibility(true);
                } else {
                    loadFeedAd2();
                }
            } else mGameMainActivity.feedAd2.setVisibility(false);
        }
    }

    /**
     * Starts a load without showing. Later listener callbacks report on whatever fullVideoFunc
     * holds at that moment.
     */
    public static void loadFullVideoAd()
    {
        if (mGameMainActivity.fullVideoAd == null) return ;
        Log.i(TAG, "加载全屏视频广告---->");
        mGameMainActivity.fullVideoAd.loadAd("1000002569");
    }
    /**
     * The callback is stored before the throttle check. A call rejected by the 3-second gate still
     * replaces the pending callback, and the new one then gets the result of the play already
     * running.
     */
    public static void showFullVideoAd(CallBack callback)
    {
        mGameMainActivity.fullVideoFunc = callback;

        long curtime = System.currentTimeMillis();
        // 3秒内不重复展示
        boolean canShow = ((mFullVideoTime != 0) && (curtime- mFullVideoTime <= 3000)) ? false : true;
        if(canShow)
        {
            // The window restarts on every passing call, even when the ad is only loaded rather
            // than shown.
            mFullVideoTime = curtime;
            if (mGameMainActivity.fullVideoAd != null)
            {
                if (mGameMainActivity.fullVideoAd.isReady())
                {
                    Log.i(TAG, "展示全屏视频广告...");
                    mGameMainActivity.fullVideoAd.showAd("1000002569");
                } else {
                    Log.i(TAG, "full video ad is not ready");
                    // When the ad is not ready, only a load starts and nothing plays. The stored
                    // callback gets a result only if this load fails or a later show call plays
                    // the ad, so the caller has to ask again.
                    mGameMainActivity.fullVideoAd.loadAd("1000002569");
                }
            }
        }
    }

    public static void loadRewardVideoAd()
    {
        if (mGameMainActivity.rewardVideoAd == null) return ;
        Log.i(TAG, "加载激励视频广告---->");
        mGameMainActivity.rewardVideoAd.loadAd("1000002574");
    }

    /**
     * Same flow as showFullVideoAd but with its own timestamp, so reward and full-screen videos
     * throttle independently of each other.
     */
    public static void showRewardVideoAd(CallBack callback)
    {
        mGameMainActivity.rewardVideoFunc = callback;
        long curtime = System.currentTimeMillis();
        // 3秒内不重复展示
        boolean canShow = ((mRewardVideoTime != 0) && (curtime- mRewardVideoTime <= 3000)) ? false : true;
        if(canShow)
        {
            mRewardVideoTime = curtime;
            if (mGameMainActivity.rewardVideoAd != null)
            {
                if (mGameMainActivity.rewardVideoAd.isReady())
                {
                    Log.i(TAG, "展示激励视频广告...");
                    mGameMainActivity.rewardVideoAd.showAd("1000002574");
                } else {
                    Log.i(TAG, "reward video ad is not ready");
                    mGameMainActivity.rewardVideoAd.loadAd("1000002574");
                }
            }
        }
    }

    /**
     * Has no throttle. When the ad is not ready, this call only starts loading and shows nothing,
     * so the game must call again after the load completes.
     */
    public static void showInterstitialAd()
    {
        if (mGameMainActivity.interstitialAd == null) return ;

        if (mGameMainActivity.interstitialAd.isReady())
        {
            Log.i(TAG, "展示插屏---->");
            mGameMainActivity.interstitialAd.showAd("1000002575");
        } else {
            Log.i(TAG, "加载插屏---->");
            mGameMainActivity.interstitialAd.loadAd("1000002575");
        }
    }

    public static void showInterstitialAd2()
    {
        if (mGameMainActivity.interstitialAd2 == null) return ;

        if (mGameMainActivity.interstitialAd2.isReady())
        {
            Log.i(TAG, "展示插屏2---->");
            mGameMainActivity.interstitialAd2.showAd("1000002576");
        } else {
            Log.i(TAG, "加载插屏2---->");
            mGameMainActivity.interstitialAd2.loadAd("1000002576");
        }
    }

    /**
     * Uses showAd to request the banner. setBannerShow calls this when the banner is not ready
     * yet.
     */
    public static void loadBanner()
    {
        if (mGameMainActivity.bannerAd != null)
        {
            Log.i(TAG, "展示banner---->");
            mGameMainActivity.bannerAd.showAd("1000002571");
        } else {
            Log.i(TAG, "bannerAd is null");
        }
    }

    /**
     * For true there are three outcomes. If the banner is ready and was dismissed, it calls showAd
     * again and clears bannerClosed. If it is ready and was not dismissed, it only becomes
     * visible. If it is not ready, loadBanner runs and onAdReady repeats this call later. For
     * false it is only hidden, and bannerClosed is left as it was.
     */
    public static void setBannerShow(boolean bShow)
    {
        mGameMainActivity.mBannerIsShow = bShow;
        if (mGameMainActivity.bannerAd != null)
        {
            Log.i(TAG, "设置banner广告Visibility："+ bShow);
            if (bShow) {
                if (mGameMainActivity.bannerAd.isReady()) {
                    Log.i(TAG,"show banner");
                    if(mGameMainActivity.bannerClosed){
                        mGameMainActivity.bannerAd.showAd("1000002571");
                        mGameMainActivity.bannerClosed = false;
                    }
                    else{
                        mGameMainActivity.bannerAd.setVisibility(true);
                    }

                } else {
                    loadBanner();
                }
            } else mGameMainActivity.bannerAd.setVisibility(false);
        }
    }

    /**
     * Requests the infeed ad with showAd. setInfeedShow uses this when the ad is not ready.
     */
    public static void loadInfeedAd()
    {
        if (mGameMainActivity.infeedAd == null) return ;

        Log.i(TAG, "展示贴片广告---->");
        mGameMainActivity.infeedAd.showAd("1000002577");
    }

    /**
     * Same record-then-apply flow as setFeedShow, using infeedAd and mInfeedIsShow.
     */
    public static void setInfeedShow(boolean bShow)
    {
        mGameMainActivity.mInfeedIsShow = bShow;
        if (mGameMainActivity.infeedAd != null)
        {
            Log.i(TAG, "设置infeed广告Visibility："+ bShow);
            if (bShow) {
                if (mGameMainActivity.infeedAd.isReady()) {
                    mGameMainActivity.infeedAd.setVisibility(true);
                } else {
                    loadInfeedAd();
                }
            } else mGameMainActivity.infeedAd.setVisibility(false);
        }
    }
    //--------- End Ad Part -------------

    //----------- Start SDK Part ----------
    public static void pay()
    {
        // Builds a PayInfo with a fresh order id and a fixed pay code, then lets the SDK run the
        // purchase. The outcome arrives through one of the three listener methods, which only log
        // or do nothing here.
        PayInfo payInfo = new PayInfo();
        payInfo.setCpOrderId(getOrderIdByTime());
        payInfo.setPayCode("test1");

        HNCUnionSDK.pay(mGameMainActivity, payInfo, new IHNEPayResultListener() {
            @Override
            public void onSuccess(PaymentResultInfo result) {
                Log.i(TAG, "pay onSuccess " + result.toString());

                //支付成功，游戏操作
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "pay onFailure errMsg=" + errMsg);

                //支付失败，游戏操作
            }

            @Override
            public void onCancel() {
                //取消支付，游戏操作
            }
        });
    }

    //demo专用，请使用合法的订单号
    public static String getOrderIdByTime() {
        // The order id is a 17-character timestamp pattern down to milliseconds followed by 5
        // random digits, 22 characters in all.
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddhhmmssSSS");
        SecureRandom rn = new SecureRandom();
        // nextInt() can be negative, so the remainder falls in -99999..99999, and negating it
        // brings the value into 0..99999. Example: -123456789 % 100000 = -56789, which becomes
        // 56789.
        int rand = rn.nextInt() % 100000;
        if (rand < 0) {
            rand = -rand;
        }
        // %05d zero-pads small values, so 42 becomes 00042 and the suffix is always exactly five
        // digits.
        return String.format("%s%05d", df.format(new Date()), rand);
    }

    /**
     * 补发接口
     */
    public static void checkMissingOrders(){
        // Hands the check to the SDK with the static instance. Each result arrives through the
        // listener, whose methods only log here.
        HNCUnionSDK.checkMissingOrders(mGameMainActivity, new IMissingRewardResultListener() {

            @Override
            public void onSuccess(PaymentResultInfo info) {
                Log.i(TAG, "checkMissingOrders onSuccess " + info.toString());
                //补发成功处理
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "checkMissingOrders onFailure errMsg=" + errMsg);
                //补发失败处理
            }
        });
    }
    /**
     * 游戏内登录接口
     */
    public static void login() {
        // Called from onCreate once the static instance is set. The outcome arrives through the
        // listener.
        HNCUnionSDK.login(mGameMainActivity, new IHNELoginResultListener() {

            @Override
            public void onSuccess(UserInfo result) {
                Log.i(TAG, "login onSuccess ");
                if (result != null) {
                    Log.i(TAG, result.toString());

                    // Both strings become "" when getUserId() is null or empty. Otherwise they
                    // take getUserId() and getUserName(), ready for the game's own login code.
                    String userId = (result == null || TextUtils.isEmpty(result.getUserId())) ? "" : result.getUserId();
                    String userName = (result == null || TextUtils.isEmpty(result.getUserId())) ? "" : result.getUserName();

                    //实现游戏登录代码
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, "login onFailure errMsg=" + errMsg);
                //登录失败处理
            }
        });
    }

    /**
     * 二级跳转接口
     */
    public static void jumpSpecialArea(){
        // Passes only the static instance, so it depends on onCreate having run.
        HNCUnionSDK.jumpSpecialArea(mGameMainActivity);
    }

    /**
     * 上报玩家游戏信息
     * 游戏中上报玩家的角色信息
     */
    public static void reportUserGameInfoData() {
        // All eight keys are sent with empty values. A caller that needs real data must put the
        // role's values into this map before the report.
        Map<String, String> userInfo = new HashMap<String, String>();
        userInfo.put("roleId", "");
        userInfo.put("roleName", "");
        userInfo.put("roleLevel", "");
        userInfo.put("areaId", "");
        userInfo.put("areaName", "");
        userInfo.put("chapter", "");
        userInfo.put("combatValue", "");
        userInfo.put("pointValue", "");
        HNCUnionSDK.reportUserGameInfoData(mGameMainActivity, userInfo);
    }
    /**
     * 自定义字符抄上报
     *
     * @param eventId 事件
     */
    public static void onEvent(String eventId) {
        // Passes the event id through with no extra fields.
        HNCUnionSDK.onEvent(mGameMainActivity, eventId);
    }

    /**
     * 自定义多字段上报
     *
     * @param eventId
     */
    public static void onEventObject(String eventId) {
        // Sends the fixed map {ss=1} together with whatever event id it is given.
        Map<String, String> map = new HashMap<String, String>();
        map.put("ss", "1");
        HNCUnionSDK.onEventObject(mGameMainActivity, eventId, map);
    }

    /**
     * 自定义数值上报
     *
     * @param eventId    事件
     * @param eventValue 事件对应的数值
     */
    public static void onEventValue(String eventId, int eventValue) {
        HashMap<String, String> map = new HashMap<String, String>();
        // The number travels as its own argument, and the map stays empty.
        HNCUnionSDK.onEventValue(mGameMainActivity, eventId, map, eventValue);
    }

    /**
     * 上周期许可
     */
    public static void querySubscriptionStatus(){
        HNCUnionSDK.querySubscriptionStatus(mGameMainActivity, new IHNQuerySubsResultListener() {

            @Override
            public void onSuccess(List<EPSubscriptionInfo> infoList) {
                // A null list is skipped. Otherwise each entry's pay code, validity flag, purchase
                // time and expiration time are read into local variables.
                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); ++i) {
                        EPSubscriptionInfo info = infoList.get(i);
                        String payCode = info.getPayCode();
                        boolean isSubsValid = info.isSubsValid();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();

                        //业务代码实现
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
                // 上周期失败处理
            }
        });
    }

    /**
     * 查询是否买过周期
     */
    public static void querySubscriptionRecords(){
        HNCUnionSDK.querySubscriptionRecords(mGameMainActivity, new IHNQuerySubsResultListener() {

            @Override
            public void onSuccess(List<EPSubscriptionInfo> infoList) {
                // Same walk as querySubscriptionStatus, without the validity flag. A null list is
                // skipped.
                if (infoList != null) {
                    for (int i = 0; i < infoList.size(); ++i) {
                        EPSubscriptionInfo info = infoList.get(i);
                        String payCode = info.getPayCode();
                        long purchaseTime = info.getPurchaseTime();
                        long expirationDate = info.getExpirationDate();

                        //业务代码实现
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                Log.i(TAG, errMsg);
                // 上周期失败处理
            }
        });
    }
    /**
     * 返回键触发SDK的退出接口
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN of the Back key is intercepted, and returning true consumes it. The
        // matching ACTION_UP and all other keys go to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.i(TAG, "调用退出接口---->");
            HNCUnionSDK.quit(this, new IHNQuitResultListener() {

                @Override
                public void onQuit() {
                    // 在此执行游戏退出逻辑
                    finish();
                    // After finish, the process is killed outright, so later lifecycle callbacks
                    // such as onDestroy may never run.
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                }

                @Override
                public void onCancel() {
                    // 取消游戏退出，请不要执行任何操作
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
    //--------- End SDK Part -------------

    //----------- Start Activity Part ----------
    @Override
    protected void onStart()
    {
        super.onStart();

        // The SDK is notified first, then each ad. Ads that initAd has not created are skipped by
        // the null checks. The same order holds in each lifecycle callback below.
        HNCUnionSDK.onStart(this);

        if (bannerAd != null) bannerAd.onStart();
        if (interstitialAd != null) interstitialAd.onStart();
        if (interstitialAd2 != null) interstitialAd2.onStart();
        if (rewardVideoAd != null) rewardVideoAd.onStart();
        if (fullVideoAd != null) fullVideoAd.onStart();
        if (feedAd != null) feedAd.onStart();
        if (feedAd2 != null) feedAd2.onStart();
        if (infeedAd != null) infeedAd.onStart();
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();

        HNCUnionSDK.onRestart(this);

        if (bannerAd != null) bannerAd.onRestart();
        if (interstitialAd != null) interstitialAd.onRestart();
        if (interstitialAd2 != null) interstitialAd2.onRestart();
        if (rewardVideoAd != null) rewardVideoAd.onRestart();
        if (fullVideoAd != null) fullVideoAd.onRestart();
        if (feedAd != null) feedAd.onRestart();
        if (feedAd2 != null) feedAd2.onRestart();
        if (infeedAd != null) infeedAd.onRestart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        HNCUnionSDK.onResume(this);

        if (bannerAd != null) bannerAd.onResume();
        if (interstitialAd != null) interstitialAd.onResume();
        if (interstitialAd2 != null) interstitialAd2.onResume();
        if (rewardVideoAd != null) rewardVideoAd.onResume();
        if (fullVideoAd != null) fullVideoAd.onResume();
        if (feedAd != null) feedAd.onResume();
        if (feedAd2 != null) feedAd2.onResume();
        if (infeedAd != null) infeedAd.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        HNCUnionSDK.onPause(this);

        if (bannerAd != null) bannerAd.onPause();
        if (interstitialAd != null) interstitialAd.onPause();
        if (interstitialAd2 != null) interstitialAd2.onPause();
        if (rewardVideoAd != null) rewardVideoAd.onPause();
        if (fullVideoAd != null) fullVideoAd.onPause();
        if (feedAd != null) feedAd.onPause();
        if (feedAd2 != null) feedAd2.onPause();
        if (infeedAd != null) infeedAd.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        HNCUnionSDK.onStop(this);

        if (bannerAd != null) bannerAd.onStop();
        if (interstitialAd != null) interstitialAd.onStop();
        if (interstitialAd2 != null) interstitialAd2.onStop();
        if (rewardVideoAd != null) rewardVideoAd.onStop();
        if (fullVideoAd != null) fullVideoAd.onStop();
        if (feedAd != null) feedAd.onStop();
        if (feedAd2 != null) feedAd2.onStop();
        if (infeedAd != null) infeedAd.onStop();
    }

    @Override
    protected void onDestroy()
    {
        // Here the SDK and the ads are torn down before super.onDestroy, the reverse of the other
        // callbacks, so they run while the base activity has not yet been destroyed.
        HNCUnionSDK.onDestroy(this);

        if (bannerAd != null) bannerAd.onDestroy();
        if (interstitialAd != null) interstitialAd.onDestroy();
        if (interstitialAd2 != null) interstitialAd2.onDestroy();
        if (rewardVideoAd != null) rewardVideoAd.onDestroy();
        if (fullVideoAd != null) fullVideoAd.onDestroy();
        if (feedAd != null) feedAd.onDestroy();
        if (feedAd2 != null) feedAd2.onDestroy();
        if (infeedAd != null) infeedAd.onDestroy();

        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        HNCUnionSDK.onNewIntent(this, intent);

        if (bannerAd != null) bannerAd.onNewIntent(intent);
        if (interstitialAd != null) interstitialAd.onNewIntent(intent);
        if (interstitialAd2 != null) interstitialAd2.onNewIntent(intent);
        if (rewardVideoAd != null) rewardVideoAd.onNewIntent(intent);
        if (fullVideoAd != null) fullVideoAd.onNewIntent(intent);
        if (feedAd != null) feedAd.onNewIntent(intent);
        if (feedAd2 != null) feedAd2.onNewIntent(intent);
        if (infeedAd != null) infeedAd.onNewIntent(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Each existing ad writes into the same outState bundle after the base class has saved its
        // own state.
        if (bannerAd != null) bannerAd.onSaveInstanceState(outState);
        if (interstitialAd != null) interstitialAd.onSaveInstanceState(outState);
        if (interstitialAd2 != null) interstitialAd2.onSaveInstanceState(outState);
        if (rewardVideoAd != null) rewardVideoAd.onSaveInstanceState(outState);
        if (fullVideoAd != null) fullVideoAd.onSaveInstanceState(outState);
        if (feedAd != null) feedAd.onSaveInstanceState(outState);
        if (feedAd2 != null) feedAd2.onSaveInstanceState(outState);
        if (infeedAd != null) infeedAd.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        HNCUnionSDK.onConfigurationChanged(this, newConfig);

        if (bannerAd != null) bannerAd.onConfigurationChanged(newConfig);
        if (interstitialAd != null) interstitialAd.onConfigurationChanged(newConfig);
        if (interstitialAd2 != null) interstitialAd2.onConfigurationChanged(newConfig);
        if (rewardVideoAd != null) rewardVideoAd.onConfigurationChanged(newConfig);
        if (fullVideoAd != null) fullVideoAd.onConfigurationChanged(newConfig);
        if (feedAd != null) feedAd.onConfigurationChanged(newConfig);
        if (feedAd2 != null) feedAd2.onConfigurationChanged(newConfig);
        if (infeedAd != null) infeedAd.onConfigurationChanged(newConfig);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the SDK after the base class has handled the result.
        HNCUnionSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the SDK after the base class, so the SDK sees the grants for
        // any request it made.
        HNCUnionSDK.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    //--------- End Activity Part -------------

    /**
     * 从AndroidManifest.xml中读取配置信息
     * @param key 对应key
     * @return  不存在或为空则返回 defvalue
     */
    public static String getMetaDataFromApplication(Context ctx, String key, String defvalue) {
        // Starts as "", and that is what comes back when ctx is null, key is empty, or the lookup
        // throws. defvalue is returned only when the key is missing or its value is an empty
        // string.
        String value = "";
        if(null != ctx && !TextUtils.isEmpty(key)){
            try {
                ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
                if (null != appInfo) {
                    // metaData is null when the manifest declares no meta-data, and that case is
                    // handled like a missing key.
                    Object objValue = null == appInfo.metaData ? null : appInfo.metaData.get(key);
                    if(null == objValue || (objValue instanceof  String && ((String) objValue).isEmpty()))
                    {
                        value = defvalue;
                    }else {
                        // Values that are not strings are turned into text: an integer entry of 42
                        // gives "42", and a boolean true gives "true".
                        value = String.valueOf(objValue);
                    }
                }
            } catch (Exception e) {
                // A NameNotFoundException or any other failure is only printed, and the method
                // goes on to return the initial "".
                e.printStackTrace();
            }
        }
        return value;
    }
}
