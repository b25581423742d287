package com.normeza.remote.control.tv;

import android.content.Context;

import androidx.multidex.MultiDex;

import com.normeza.remote.control.tv.ui.activity.StartActivity;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.provider.CastDiscoveryProvider;
import com.connectsdk.service.CastService;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import app.ads.appopen.OpenAdConfig;
import app.ads.cache.DefaultCache;
import app.ads.cache.ExtendedCache;
import app.ads.interstitial.InterstitialConfig;
import app.ads.nativead.AdSlot;
import app.ads.nativead.NativeAdConfig;
import app.ads.wrapper.ConfigProvider;
import h.v.a.a.analytics.Analytics;
import app.base.DeviceInfo;
import app.billing.BillingRepository;
import app.billing.KeyValidProcessor;
import app.billing.model.AugmentedSkuDetails;
import app.config.AdPresets;
import app.config.AdUnitIds;
import app.config.ConsentHandler;
import app.device.DeviceCheck;
import app.player.ConnectionManager;
import app.player.ExecutorHolder;
import app.scheduler.TaskScheduler;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;

public class MyApplication extends DeviceInfo {

    public static AugmentedSkuDetails adHelper;

    /*订阅商品的skuDetails列表*/
    public static List<String> subscriptionSkus = Arrays.asList("quarterly_vip", "yearly_vip");
    /*一次性商品的skuDetails列表*/
    public static List<String> lifetimeSkus = Collections.singletonList("lifetime_vip");

    public static boolean mirrorTrialAvailable = true;
    public static boolean castTrialAvailable = true;
    public String primaryKey = "";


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
        if (mirrorCount >= 3) {
            mirrorTrialAvailable = false;
        }

        if (castCount >= 3) {
            castTrialAvailable = false;
        }
        super.onCreate();

        BillingRepository.BillingConfigBuilder builder = new BillingRepository.BillingConfigBuilder(null);
        builder.subSkus = new ArrayList<>(Arrays.asList("quarterly_vip", "yearly_vip"));
        builder.vipSkus = new ArrayList<>(Arrays.asList("lifetime_vip"));
        builder.validProcessor = new KeyValidProcessor(primaryKey);
        if (builder.inAppSkus == null) {
            builder.inAppSkus = new ArrayList<>();
        }
        if (builder.subSkus == null) {
            builder.subSkus = new ArrayList<>();
        }
        if (builder.vipSkus == null) {
            builder.vipSkus = new ArrayList<>();
        }
        if (builder.validProcessor == null) {
            throw new IllegalArgumentException("validProcessor cannot be null, please call primaryKey() or validProcessor()");
        }
        BillingRepository.instance = new BillingRepository(builder, this, null);

        final AdConfig.AdSettings settings = new AdConfig.AdSettings();

        settings.debug           = false;
        settings.version         = 3000;
        settings.timeoutMillis   = 6000L;

        final ConfigProvider apis = new ConfigProvider();
        apis.adUnit = AdUnitIds.configUnit;
        apis.adType = 2;
        settings.configProvider = apis;

        final OpenAdConfig openLoader = new OpenAdConfig();

        openLoader.adUnit       = AdUnitIds.openAdUnit;
        openLoader.prefsKey     = "OpenAd_Switch";
        openLoader.activities.addAll(Arrays.asList(StartActivity.class));
        openLoader.presetRule = AdPresets.openAdPreset;

        settings.bannerLoader   = openLoader;

        final InterstitialConfig interstitialLoader = new InterstitialConfig();
        interstitialLoader.primaryUnit = AdUnitIds.interstitialUnit;
        interstitialLoader.fallbackUnit = AdUnitIds.interstitialFallbackUnit;

        interstitialLoader.excludedActivities.addAll(Arrays.asList(StartActivity.class));
        interstitialLoader.enabled = true;
        settings.interstitialLoader = interstitialLoader;

        final NativeAdConfig nativeLoader = new NativeAdConfig();

        nativeLoader.enabled          = true;
        nativeLoader.slots.addAll(Arrays.asList(new AdSlot(AdUnitIds.nativePrimaryUnit)));
        nativeLoader.slots.addAll(Arrays.asList(new AdSlot(AdUnitIds.nativeSecondaryUnit)));
        settings.splashLoader = nativeLoader;

        settings.consentHandler = new ConsentHandler();

        // 未设置的配置使用默认值
        if (settings.interstitialLoader == null) {
            settings.interstitialLoader = new InterstitialConfig();
        }
        if (settings.configProvider == null) {
            settings.configProvider = new ConfigProvider();
        }
        if (settings.bannerLoader == null) {
            settings.bannerLoader = new OpenAdConfig();
        }
        if (settings.extendedCache == null) {
            settings.extendedCache = new ExtendedCache();
        }
        if (settings.defaultCache == null) {
            settings.defaultCache = new DefaultCache();
        }
        if (settings.bannerCache == null) {
            settings.bannerCache = new BannerCache();
        }
        if (settings.splashLoader == null) {
            settings.splashLoader = new NativeAdConfig();
        }
        if (settings.version < 0) {
            XorDecoder.xorBytes(new byte[]{},
                    new byte[]{});
            settings.version = 3000;
        }

        final AdConfig config  = new AdConfig(settings, null);
        final AdManager adManager = AdManager.instance;
        adManager.context = this;
        adManager.config = config;
        if (!adManager.lifecycleRegistered.getAndSet(true)) {
            lifecycleCallbacks.add(new ActivityLifecycleHandler());
        }
        if (adManager.isEnabled()) {
            if (!adManager.lifecycleRegistered.getAndSet(true)) {
                lifecycleCallbacks.add(new ActivityLifecycleHandler());
            }
            if (adManager.isEnabled()) {
                TaskScheduler scheduler = TaskScheduler.getInstance();
                PrefsLoadTask loadTask = new PrefsLoadTask(adManager, this);
                scheduler.worker.submit(loadTask);
            }
            if (adManager.initialized.get()) {
                AppOpenManager.instance.start(this, adManager.getConfig().openAdSettings);
            } else {
                ResultCallback callback = adManager.callback = new ResultCallback(adManager, null, this);
                if (adManager.config.remoteSettings != null) {
                    adManager.prepare();
                    if (!adManager.config.remoteSettings.checkEnabled || !DeviceCheck.matches(this)) {
                        adManager.load(null, this, callback);
                    }
                }
            }
        }

        FirebaseAnalytics firebaseAnalytics = Analytics.firebaseAnalytics;
        Analytics.appContext = this;
        //初始化友盟sdk
        UMConfigure.init(this, "", "",
                UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        LitePal.initialize(getApplicationContext());
        //初始化投屏框架
        ConnectionManager.getInstance();
        Context applicationContext = getApplicationContext();
        DiscoveryManager.init(applicationContext);
        DiscoveryManager.getInstance().setPairingLevel(DiscoveryManager.PairingLevel.ON);
        DiscoveryManager.getInstance().registerDefaultDeviceTypes();
        DiscoveryManager.getInstance().registerDeviceService(CastService.class, CastDiscoveryProvider.class);
        DiscoveryManager.getInstance().start();
        //异步初始化各类
        ExecutorHolder.executor.execute(new AppInitTask(this));
    }
}
