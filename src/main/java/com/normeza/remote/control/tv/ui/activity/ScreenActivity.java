/*
 * Screen-mirroring page. On creation it checks network availability to enable or disable the start
 * button, then keeps that state in step with ConnectStatusEvent messages from EventBus. Tapping
 * start opens the system cast settings at once when isReady() is true. Otherwise it first shows
 * the Inter_ScreenPage interstitial, then either spends one of the stored mirror trials or sends
 * the user to PayActivity. hadExternalDisplay records whether a second display existed at
 * creation, and onRestart compares it with the current count to log one of four mirroring
 * outcomes.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.ad.ScreenAdView;
import com.google.android.gms.ads.nativead.NativeAd;

import h.v.a.a.analytics.Analytics;
import app.ads.interstitial.InterstitialEventListener;
import app.ads.interstitial.InterstitialManager;
import app.ads.nativead.AdManager;
import app.config.AdPlacements;
import app.config.AdSwitch;
import app.media.event.ConnectStatusEvent;
import app.common.NetUtils;
import app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenActivity extends BaseActivity {
    /**
     * Static, so the last ACTION_DOWN time is shared by every instance of this activity;
     * dispatchTouchEvent reads and overwrites it on each down event.
     */
    public static long lastTouchTime;
    public static final int placeholderCode = 0;

    @BindView(R.id.ad_screen)
    public ScreenAdView mAdView;
    @BindView(R.id.tv_screen_start)
    public TextView mStart;
    @BindView(R.id.tv_screen_no_wifi)
    public TextView mNoWifi;
    @BindView(R.id.iv_screen_vip)
    public ImageView mVipLogo;

    /**
     * Snapshot taken at the end of onCreate; onRestart compares it with the display count on
     * return, typically from the cast settings.
     */
    public boolean hadExternalDisplay = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen);
        // Paired with the unregister at the end of onDestroy.
        EventBus.getDefault().register(this);
        // Binding must come before loadBannerAd and the view updates below, because it is what
        // fills mAdView, mNoWifi and mStart.
        ButterKnife.bind(this);

        // Load ad
        loadBannerAd();

        Analytics.logUmengEvent("cast_screen_mirroring_display");

        // mStart's selected state acts as its enabled flag: click ignores the start button while
        // it is unselected.
        if (!NetUtils.isNetworkAvailable(this)) {
            mNoWifi.setVisibility(View.VISIBLE);
            mStart.setSelected(false);
            Analytics.logUmengEventWithLabel("screen_mirroring_network_status", "network_disconnect");
        } else {
            mNoWifi.setVisibility(View.GONE);
            mStart.setSelected(true);
            Analytics.logUmengEventWithLabel("screen_mirroring_network_status", "network_connected");
        }

        hadExternalDisplay = hasExternalDisplay();
    }

    @OnClick({R.id.tv_screen_start, R.id.iv_screen_back})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_screen_back:
                onBackPressed();
                break;
            case R.id.tv_screen_start:
                Analytics.logUmengEvent("screen_mirroring_select_device_click");

                // Unselected means no network at the last check, so the tap is logged but nothing
                // else happens.
                if (!mStart.isSelected()) return;

                // With isReady() true the settings open at once, with no interstitial and no trial
                // counted.
                if (isReady()) {
                    openCastSettings();
                } else {
                    InterstitialManager interstitialManager = InterstitialManager.getInstance();
                    InterstitialEventListener mInterstitialListener = new InterstitialEventListener() {
                        @Override
                        public void onAdFinished(boolean adShown) {
                            // Each finished ad while a trial remains increments the stored
                            // mirror_try_use_count. Example: stored 0 becomes 1 and the toast ends
                            // in 2; stored 2 becomes 3, clears mirrorTrialAvailable and the toast
                            // ends in 0, so the next tap leads to PayActivity. A count above 3
                            // shows the VIP badge instead of a toast.
                            if (MyApplication.mirrorTrialAvailable) {
                                int mUsedTimes = ScreenUtils.getInt(ScreenActivity.this, "mirror_try_use_count", placeholderCode) + 1;
                                ScreenUtils.putInt(ScreenActivity.this, "mirror_try_use_count", mUsedTimes);

                                if (mUsedTimes >= 3) {
                                    MyApplication.mirrorTrialAvailable = false;
                                }
                                if (mUsedTimes <= 3) {
                                    // The remaining count is appended straight after the
                                    // mirror_try_use text, with no separator.
                                    Toast toast = Toast.makeText(ScreenActivity.this, String.format("%s%d", ScreenActivity.this.getString(R.string.mirror_try_use), 3 - mUsedTimes), Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, placeholderCode, placeholderCode);
                                    toast.show();
                                } else {
                                    mVipLogo.setVisibility(View.VISIBLE);
                                }
                                openCastSettings();
                            } else {
                                // With no trial left the user reaches the purchase screen instead
                                // of the cast settings.
                                Analytics.logUmengEventWithLabel("premium_original", "mirror_select_device");
                                openActivity(PayActivity.class, null);
                            }
                        }
                    };
                    // adShown is never read, so the same path follows whether or not an ad
                    // appeared.
                    interstitialManager.showWithPlacementAndListener(this, "Inter_ScreenPage", interstitialManager.getLoaderConfig().reloadOnDismiss, mInterstitialListener);
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A down event within 500 ms of the previous one is consumed and reaches no view. Example:
        // downs at 1000 and 1400 ms give 400, so the second is dropped; lastTouchTime still moves
        // to 1400, so a third at 1800 is dropped too.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            long interval = now - lastTouchTime;
            lastTouchTime = now;
            boolean t = interval <= 500;
            if (t) return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(ConnectStatusEvent event) {
        if (event.key.equals("wifi_state")) {
            if (event.status.equals("connected")) {
                mNoWifi.setVisibility(View.GONE);
                mStart.setSelected(true);
            } else if (event.status.equals("disconnected")) {
                mNoWifi.setVisibility(View.VISIBLE);
                mStart.setSelected(false);
            }
        }

        // Vip
        if (event.key.contains("event_vip")) {
            // Any event_vip key reloads the ad card so loadBannerAd can hide it once isReady()
            // holds; the badge is hidden only if the status also contains event_refresh.
            if (event.status.contains("event_refresh")) {
                mVipLogo.setVisibility(View.GONE);
            }
            loadBannerAd();
        }
    }

    public final boolean hasExternalDisplay() {
        DisplayManager dm = (DisplayManager) getSystemService(DISPLAY_SERVICE);
        // The built-in display is always listed, so a count above one means an additional display
        // is attached, such as one created for mirroring.
        return dm.getDisplays().length > 1;
    }

    public final void loadBannerAd() {
        // With isReady() true the card is hidden and nothing loads; otherwise it is shown and a
        // NAV_LARGE native ad is requested.
        if (isReady()) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setMainAdListener(new AdCallback() {

            });
            mAdView.loadAd(this, AdPlacements.NAV_LARGE, "NavLarge_ScreenPage");
        }
    }

    public final void openCastSettings() {
        // On Samsung devices below API 23 nothing is opened.
        if (Build.MANUFACTURER.toLowerCase().contains("samsung") && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            Intent castSettings = new Intent("android.settings.CAST_SETTINGS");
            castSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // resolveActivity skips devices with no handler for the cast settings action; the
            // catch covers a start that still fails.
            if (castSettings.resolveActivity(getPackageManager()
            ) != null) {
                startActivity(castSettings);
            }
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and the null listener means nothing follows the ad.
        super.onBackPressed();
        if (AdSwitch.isEnabled()) {
            InterstitialManager interstitialManager = InterstitialManager.getInstance();
            interstitialManager.showWithPlacementAndListener(this, "Inter_ScreenPage", interstitialManager.getLoaderConfig().reloadOnDismiss, null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden when isReady() holds or a trial remains, so a return from PayActivity or a spent
        // last trial updates the badge.
        if (isReady() || MyApplication.mirrorTrialAvailable) {
            mVipLogo.setVisibility(View.GONE);
        } else {
            mVipLogo.setVisibility(View.VISIBLE);
        }
        if (mAdView != null) {
            AdManager.instance.showAd(mAdView);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            AdManager.instance.refreshAd(mAdView);
        }
    }

    @Override
    public void onDestroy() {
        // Ad resources are released before super.onDestroy; the view's own native ad is destroyed
        // separately from AdManager's cleanup.
        if (mAdView != null) {
            AdManager.instance.destroyAd(mAdView);
            NativeAd mNativeAd = mAdView.nativeAd;
            if (mNativeAd != null) {
                mNativeAd.destroy();
            }
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // The before and after display states give four combinations, each logged under
        // screen_mirroring_success_status with its own label.
        if (hadExternalDisplay) {
            if (hasExternalDisplay()) {
                Analytics.logUmengEventWithLabel("screen_mirroring_success_status", "success3_mirror页连上且设置页返回时连上");
            } else {
                Analytics.logUmengEventWithLabel("screen_mirroring_success_status", "success2_mirror页连上且设置页返回时断开");
            }
        } else {
            if (hasExternalDisplay()) {
                Analytics.logUmengEventWithLabel("screen_mirroring_success_status", "success1_mirror页断开且设置页返回连上");
            } else {
                Analytics.logUmengEventWithLabel("screen_mirroring_success_status", "failed_mirror页断开且设置页返回时断开");
            }
        }
    }

    /** What the screen's native ad card tells this screen. */
    public interface AdCallback extends ScreenAdView.MainAdListener {
    }
}
