/*
 * Runs the splash screen: onCreate goes full screen and logs a display event, and onReady picks
 * how long the splash stays and, when ads are allowed, starts ad loading before the countdown
 * begins. When isReady() is true the countdown is cut to 1000 ms and no ad work is done.
 * Otherwise, if the AdManager singleton allows ads and has both an application and a config, every
 * configured ad unit gets a load delay of 0. Ads are then loaded, and a polling runnable is posted
 * with the config timeout. Result code 1888 in onActivityResult closes the screen.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.normeza.remote.control.tv.R;

import app.ads.AdManager;
import app.ads.ConsentHost;
import app.ads.DeferredInitTask;
import app.ads.XorDecoder;
import app.ads.admob.AdMobRequest;
import app.ads.interstitial.InterstitialManager;
import app.ads.nativead.AdSlot;
import app.ads.wrapper.AppOpenRequest;
import h.v.a.a.analytics.Analytics;
import app.billing.callback.ProductCallback;
import app.lifecycle.PollingRunnable;
import app.ui.listener2.StartCountdownTimer;

import java.util.Objects;

/**
 * 启动闪屏页面：VIP用户快速关闭；非VIP用户初始化广告
 */
public class StartActivity extends BaseActivity implements ProductCallback, ConsentHost
{
    /**
     * Holds the StartCountdownTimer started at the end of onReady; it stays null until onReady has
     * run past its isFinishing() check.
     */
    public CountDownTimer countDownTimer;
    /**
     * 闪屏默认显示时长
     */
    public int splashDelayMillis = 5000;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // -----------------------------------------------------------------------------------------
        final Window window = getWindow();
        // Expand the drawable area of the app
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // FLAG_FULLSCREEN hides the status bar, and the system UI flags below hide the navigation
        // bar; IMMERSIVE_STICKY makes swiped-in bars hide again on their own.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Hide the navigation bar
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // -----------------------------------------------------------------------------------------
        Analytics.logUmengEvent("splash_loading_display");
    }

    /**
     * Returns at once if the activity is finishing, so no timer starts then. Otherwise the
     * countdown length depends on the branch taken: 1000 ms when isReady() is true, or the default
     * 5000 ms, which gives five 1000 ms ticks.
     */
    @Override
    public void onReady()
    {
        // -----------------------------------------------------------------------------------------
        if (isFinishing())
            return;
        // 如果版本是VIP，快速关闭
        if (isReady())
        {
            splashDelayMillis = 1000;
        }
        // 如果不是VIP，初始化广告
        else
        {
            final AdManager api = AdManager.instance;
            // When canShowAds() is false, nothing but the countdown is started.
            if (api.canShowAds())
            {
                // 初始化广告SDK
                if (api.application != null && api.config != null)
                {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                    // 广告配置设置为立刻加载
                    {
                        // Each ad unit that is present gets loadDelay 0 before any load below
                        // starts; null units are skipped, so their absence cannot throw here.
                        if (app.ads.wrapper.AdManager.getInstance().hasAdUnitId())
                        {
                            app.ads.wrapper.AdManager.getInstance().getLoaderConfig()
                                    .adUnit.loadDelay = 0;
                        }
                        if (api.getAdLoader().primaryUnit != null)
                        {
                            api.getAdLoader()
                                    .primaryUnit.loadDelay = 0;
                        }
                        if (api.getAdLoader().fallbackUnit != null)
                        {
                            api.getAdLoader()
                                    .fallbackUnit.loadDelay = 0;
                        }
                        if (api.getAppOpenConfig().adUnit != null)
                        {
                            api.getAppOpenConfig()
                                    .adUnit.loadDelay = 0;
                        }
                        // Throws NullPointerException here if either loader is missing, before any
                        // ad load has been started.
                        Objects.requireNonNull(api.getOpenAdLoader());
                        Objects.requireNonNull(api.getNativeAdLoader());
                        // 每个AdMob配置信息都需要设置为立刻加载
                        for (AdMobRequest request : api.getConfig().bannerCache.requests)
                        {
                            // Every banner request in the config gets the same zero delay; an
                            // empty list leaves nothing to change.
                            request.request.loadDelay = 0;
                        }
                        // 每个NativeAd配置信息都需要设置为立刻加载
                        for (AdSlot slot : api.getConfig().nativeConfig.requests)
                        {
                            slot.request.loadDelay = 0;
                        }
                    }
                    // 加载Ad广告
                    {
                        InterstitialManager interstitialManager;
                        // With an app-open ad unit id, the app-open ad is loaded and the primary
                        // interstitial unit, if present, is preloaded. Without one, the
                        // interstitial manager preloads while holding its own lock, so this call
                        // cannot run alongside other code synchronized on that lock.
                        if (app.ads.wrapper.AdManager.getInstance().hasAdUnitId())
                        {
                            final app.ads.wrapper.AdManager appOpenManager = app.ads.wrapper.AdManager.getInstance();
                            appOpenManager.loadAd(api.application, new AppOpenRequest(appOpenManager.getLoaderConfig().adUnit, false), null);
                            if (api.getAdLoader().primaryUnit != null)
                            {
                                InterstitialManager.getInstance().preload(api.application, api.getAdLoader().primaryUnit);
                            }
                        }
                        else
                        {
                            interstitialManager = InterstitialManager.getInstance();
                            synchronized (interstitialManager.lock)
                            {
                                interstitialManager.preloadAds(api.application, null);
                            }
                        }
                    }
                    // 延迟启动轮询任务
                    {
                        // The config timeout is cast to int and passed to the polling runnable
                        // together with the start time and the handler.
                        int pollDelay = (int) api.getConfig().timeoutMillis;
                        DeferredInitTask task = new DeferredInitTask(api);
                        // A no-argument Handler posts to the looper of the thread running onReady;
                        // the first poll runs 1000 ms later.
                        Handler handler = new Handler();
                        // 第一次延迟1000ms
                        handler.postDelayed(new PollingRunnable(task, System.currentTimeMillis(), pollDelay, handler), 1000);
                    }
                }
                else
                {
                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                }
            }
        }
        // -----------------------------------------------------------------------------------------
        countDownTimer = new StartCountdownTimer(this, splashDelayMillis, 1000).start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1888 closes the splash unless it is already finishing; any
        // other code only reaches the superclass.
        if (requestCode == 1888)
        {
            if (!isFinishing())
                finish();
        }
    }
}
