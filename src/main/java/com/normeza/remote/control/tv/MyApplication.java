/*
 * Sets up the application process before any activity starts. It reads screen-cast trial counters,
 * builds the billing repository, assembles the ad configuration and hands it to the AdManager
 * singleton. It then starts analytics, the LitePal database and Connect SDK device discovery.
 * Inside onCreate the steps run in a fixed order: trial flags, super.onCreate(), billing, ads,
 * analytics, storage, discovery, and finally an AppInitTask handed to a shared executor. State
 * reaches other screens through static fields and singletons such as BillingRepository.instance,
 * AdManager.instance and DiscoveryManager.
 */
package com.normeza.remote.control.tv;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.normeza.remote.control.tv.ui.activity.StartActivity;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.service.CastService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.AppInitTask;
import app.ads.AdConfig;
import app.ads.AdManager;
import app.ads.ActivityLifecycleHandler;
import app.ads.PrefsLoadTask;
import app.ads.ResultCallback;
import app.ads.XorDecoder;
import app.ads.admob.BannerCache;
import app.ads.appopen.AppOpenManager;
import app.ads.appopen.AppOpenConfig;
import app.ads.cache.FiftyMinuteCache;
import app.ads.cache.ExtendedCache;
import app.ads.interstitial.InterstitialConfig;
import app.ads.nativead.AdSlot;
import app.ads.nativead.NativeAdConfig;
import h.v.a.a.analytics.Analytics;
import app.lifecycle.BaseApplication;
import app.billing.BillingRepository;
import app.billing.BillingConfig;
import app.billing.model.AugmentedSkuDetails;
import app.config.AdPresets;
import app.config.AdUnitIds;
import app.config.ConsentHandler;
import h.v.a.a.device.CountryDetector;
import app.player.ConnectionManager;
import app.player.ExecutorHolder;
import h.v.a.a.thread.TaskScheduler;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

/**
 * Holds process-wide flags that other screens read; the static fields return to their initial
 * values each time the process starts.
 */
public class MyApplication extends BaseApplication {

    public static AugmentedSkuDetails adHelper;

    /*订阅商品的skuDetails列表*/
    public static List<String> subscriptionSkus = Arrays.asList("quarterly_vip", "yearly_vip");
    /*一次性商品的skuDetails列表*/
    public static List<String> lifetimeSkus = Collections.singletonList("lifetime_vip");

    /**
     * True until onCreate finds a stored mirror trial count of 3 or more; nothing in this class
     * sets it back to true.
     */
    public static boolean mirrorTrialAvailable = true;
    /**
     * Follows the same rule as mirrorTrialAvailable, driven by the cast_try_use_count preference
     * instead.
     */
    public static boolean castTrialAvailable = true;
    /**
     * Passed to BillingConfig when onCreate builds the billing repository.
     */
    public String primaryKey = "";


    /**
     * MultiDex is installed here, after super.attachBaseContext, so classes in secondary dex files
     * can load before onCreate runs.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // mirror_try_use_count 镜像投屏使用次数
        int mirrorCount = ScreenUtils.getIntPreference(this, "mirror_try_use_count", 0);
        // cast_try_use_count 投屏使用次数
        int castCount = ScreenUtils.getIntPreference(this, "cast_try_use_count", 0);
        // A count of 3 or more turns the trial off for this process: a stored count of 2 leaves it
        // available, and 3 clears it.
        if (mirrorCount >= 3) {
            mirrorTrialAvailable = false;
        }

        if (castCount >= 3) {
            castTrialAvailable = false;
        }
        super.onCreate();

        // Copies the same SKU ids as subscriptionSkus and lifetimeSkus into fresh ArrayLists,
        // alongside a billing config built from primaryKey.
        BillingRepository.BillingConfigBuilder builder = new BillingRepository.BillingConfigBuilder();
        builder.subSkus = new ArrayList<>(Arrays.asList("quarterly_vip", "yearly_vip"));
        builder.extraSkus = new ArrayList<>(Arrays.asList("lifetime_vip"));
        builder.billingConfig = new BillingConfig(primaryKey);
        // Any list the builder still holds as null, such as inAppSkus, which is not set here,
        // becomes an empty list, so the repository gets non-null lists for all three.
        if (builder.inAppSkus == null) {
            builder.inAppSkus = new ArrayList<>();
        }
        if (builder.subSkus == null) {
            builder.subSkus = new ArrayList<>();
        }
        if (builder.extraSkus == null) {
            builder.extraSkus = new ArrayList<>();
        }
        // A null billing config aborts startup with IllegalArgumentException before the repository
        // is created.
        if (builder.billingConfig == null) {
            throw new IllegalArgumentException("validProcessor cannot be null, please call primaryKey() or validProcessor()");
        }
        // The repository is published through the static instance field for later callers.
        BillingRepository.instance = new BillingRepository(builder, this);

        // Ad settings start disabled with a 6000 ms timeout; each format's config object is
        // attached below, before the pass that fills defaults.
        final AdConfig.AdSettings settings = new AdConfig.AdSettings();

        settings.enabled         = false;
        settings.version         = 3000;
        settings.timeoutMillis   = 6000L;

        final app.ads.wrapper.AdSettings apis = new app.ads.wrapper.AdSettings();
        apis.adUnit = AdUnitIds.configUnit;
        apis.adType = 2;
        settings.adSettings = apis;

        final AppOpenConfig openLoader = new AppOpenConfig();

        openLoader.adUnit       = AdUnitIds.openAdUnit;
        openLoader.prefsKey     = "OpenAd_Switch";
        // StartActivity is listed on the app-open config, while the interstitial config below
        // lists it as excluded.
        openLoader.activities.addAll(Arrays.asList(StartActivity.class));
        openLoader.presetRule = AdPresets.openAdPreset;

        settings.appOpenConfig   = openLoader;

        final InterstitialConfig interstitialLoader = new InterstitialConfig();
        interstitialLoader.primaryUnit = AdUnitIds.interstitialUnit;
        interstitialLoader.fallbackUnit = AdUnitIds.interstitialFallbackUnit;

        interstitialLoader.excludedActivities.addAll(Arrays.asList(StartActivity.class));
        interstitialLoader.enabled = true;
        settings.interstitialLoader = interstitialLoader;

        final NativeAdConfig nativeLoader = new NativeAdConfig();

        nativeLoader.enabled          = true;
        // Two native slots are queued in order: the primary unit first, then the secondary unit.
        nativeLoader.requests.addAll(Arrays.asList(new AdSlot(AdUnitIds.nativePrimaryUnit)));
        nativeLoader.requests.addAll(Arrays.asList(new AdSlot(AdUnitIds.nativeSecondaryUnit)));
        settings.nativeConfig = nativeLoader;

        settings.consentHandler = new ConsentHandler();

        // 未设置的配置使用默认值
        if (settings.interstitialLoader == null) {
            settings.interstitialLoader = new InterstitialConfig();
        }
        if (settings.adSettings == null) {
            settings.adSettings = new app.ads.wrapper.AdSettings();
        }
        if (settings.appOpenConfig == null) {
            settings.appOpenConfig = new AppOpenConfig();
        }
        // nativeLoader and openAdLoader are cache objects separate from nativeConfig and
        // appOpenConfig; nothing above sets them, so they receive these default caches.
        if (settings.nativeLoader == null) {
            settings.nativeLoader = new ExtendedCache();
        }
        if (settings.openAdLoader == null) {
            settings.openAdLoader = new FiftyMinuteCache();
        }
        if (settings.bannerCache == null) {
            settings.bannerCache = new BannerCache();
        }
        if (settings.nativeConfig == null) {
            settings.nativeConfig = new NativeAdConfig();
        }
        if (settings.version < 0) {
            XorDecoder.xorBytes(new byte[]{},
                    new byte[]{});
            settings.version = 3000;
        }

        // The finished settings are wrapped in AdConfig and stored on the AdManager singleton
        // together with the application, before canShowAds() and the consent logic below read
        // them.
        final AdConfig config  = new AdConfig(settings, null);
        final AdManager adManager = AdManager.instance;
        adManager.application = this;
        adManager.config = config;
        // getAndSet(true) returns the old flag, so the lifecycle handler is added only by the
        // first check that finds it false.
        if (!adManager.lifecycleRegistered.getAndSet(true)) {
            activityCallbacks.add(new ActivityLifecycleHandler());
        }
        if (adManager.canShowAds()) {
            if (!adManager.lifecycleRegistered.getAndSet(true)) {
                activityCallbacks.add(new ActivityLifecycleHandler());
            }
            // When ads may be shown, PrefsLoadTask loads stored preferences on the TaskScheduler
            // rather than on this thread.
            if (adManager.canShowAds()) {
                TaskScheduler scheduler = TaskScheduler.getInstance();
                PrefsLoadTask loadTask = new PrefsLoadTask(adManager, this);
                scheduler.execute(loadTask);
            }
            // A manager that is already initialized starts app-open handling at once; otherwise a
            // ResultCallback is stored on the manager for the consent path.
            if (adManager.initialized.get()) {
                AppOpenManager.INSTANCE.start(this, adManager.getConfig().appOpenConfig);
            } else {
                ResultCallback callback = adManager.callback = new ResultCallback(adManager, null, this);
                // Nothing further happens on this path when no remote settings are present.
                if (adManager.config.remoteSettings != null) {
                    adManager.isLoadingAllowed();
                    // The consent flow starts when the remote check is disabled or the device is
                    // outside the region list; for example, checkEnabled true with a listed region
                    // skips it.
                    if (!adManager.config.remoteSettings.checkEnabled || !CountryDetector.isInRegionList(this)) {
                        adManager.startConsentFlow(null, this, callback);
                    }
                }
            }
        }

        // The analytics helper and Umeng receive the application context before any screen can log
        // events.
        Analytics.appContext = this;
        //初始化友盟sdk
        UMConfigure.init(this, "", "",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO lets Umeng record page views by itself.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // LitePal needs the application context before any database model is used.
        LitePal.initialize(getApplicationContext());
        //初始化投屏框架
        ConnectionManager.getInstance();
        Context applicationContext = getApplicationContext();
        // DiscoveryManager.init must run before getInstance(); pairing is switched on, and both
        // the default device types and the Cast service with its discovery provider are registered
        // before start() begins scanning.
        DiscoveryManager.init(applicationContext);
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().registerDeviceService(CastService.class, CastDiscoveryProvider.class);
        DiscoveryManager.getInstance().start();
        //异步初始化各类
        ExecutorHolder.executor.execute(new AppInitTask(this));
    }
}
