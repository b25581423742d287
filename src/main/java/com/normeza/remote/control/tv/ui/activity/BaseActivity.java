/*
 * Base screen for the app's activities. Before the activity is created, onCreate registers an
 * observer for in-app product details with the billing repository. It then applies a transparent
 * or tinted status bar and light status-bar icons, using whichever method the device supports, and
 * reports pause and resume to MobclickAgent. Subclasses call openActivity, which passes a Bundle
 * under the "bundle" extra, and showDisconnectOrSearch, which either offers a disconnect dialog or
 * opens device search. They override reloadConnectState, and isReady tells whether the user counts
 * as VIP.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;
import com.umeng.analytics.MobclickAgent;

import app.dialogs.core.BaseDialog;
import app.billing.BillingRepository;
import app.billing.model.AugmentedSkuDetails;
import app.billing.callback.SkuCallback;
import app.billing.SubscriptionListObserver;
import app.player.ConnectionManager;
import app.ui.listener2.BaseActivityCallback;
import app.ui.listener2.CurrentSongMatcher;
import dialog.actions.DisconnectDialog;
import app.ads.interstitial.AdEventListener;
import h.v.a.a.device.ActivityHelper;
import h.v.a.a.device.WindowAttachListener;

import java.util.List;
import java.util.Objects;

public class BaseActivity extends AppCompatActivity implements AdEventListener {

    /**
     * Cleared by showDisconnectOrSearch just before it opens the device search screen.
     */
    public static boolean autoSearchEnabled = true;
    /** True until the main screen is first created. */
    public static boolean firstEnter = true;

    /**
     * VIP: a subscription is held, or the lifetime item can no longer be bought.
     */
    public static boolean isReady() {
        // The result starts from the repository's initialized flag. Only when that is false can
        // the cached product details turn it true, and only when they are present and no longer
        // purchasable.
        BillingRepository repository = BillingRepository.getInstance();
        SkuCallback callback = repository.logger;
        boolean purchased = repository.initialized;
        // Throws if the repository has no logger or it is of another type.
        Objects.requireNonNull((BillingRepository.DefaultLogger) callback);
        if (!purchased) {
            AugmentedSkuDetails details = MyApplication.adHelper;
            if (details != null && !details.canPurchase) {
                purchased = true;
            }
        }
        List<String> productIds = MyApplication.lifetimeSkus;
        synchronized (MyApplication.class) {
        }
        return purchased;
    }

    /**
     * 打开新 Activity
     */
    public void openActivity(Class<?> target, Bundle bundle) {
        // The receiver reads the bundle back with getBundleExtra("bundle"), as HistoryActivity
        // does. With a null bundle no extra is added, so the receiver gets null.
        Intent intent = new Intent(this, target);
        if (bundle != null) {
            intent.putExtra("bundle", bundle);
        }
        startActivity(intent);
    }

    /**
     * 检查是否连接
     */
    public void showDisconnectOrSearch() {
        // When connected, the device name and the new dialog are stored in DisconnectDialog's
        // static fields before it is shown. The dialog is stored even when the activity is
        // finishing and show is skipped.
        if (ConnectionManager.isConnected()) {
            String name = ConnectionManager.device.getFriendlyName();
            BaseActivityCallback callback = new BaseActivityCallback(this);
            BaseDialog.Builder builder = new BaseDialog.Builder(this);
            builder.customView(R.layout.dialog_disconnect, false);
            DisconnectDialog.connectedDeviceName = name;
            DisconnectDialog.currentDialog = new DisconnectDialog(builder, callback);
            if (!isFinishing()) {
                DisconnectDialog.currentDialog.show();
            }
        } else {
            BaseActivity.autoSearchEnabled = false;
            startActivity(new Intent(this, SearchDeviceActivity.class));
        }
    }

    /** Refreshes what shows the connection state; the screens with a cast icon override it. */
    public void reloadConnectState() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 内购助手
        BillingRepository repository = BillingRepository.getInstance();
        CurrentSongMatcher matcher = CurrentSongMatcher.INSTANCE;
        // Runs before super.onCreate and observes the in-app SKU list under the "inapp" type,
        // passing this activity and an observer built on the shared CurrentSongMatcher.
        repository.observeAugmentedSkuDetails(repository.billingManager.inAppSkus, this, "inapp",
                new SubscriptionListObserver(matcher));

        super.onCreate(savedInstanceState);

        // 沉浸式状态栏
        Window window = getWindow();
        int sdk = Build.VERSION.SDK_INT;
        boolean isEssential = ActivityHelper.deviceBrand.contains("essential");
        // Essential-brand devices below Android O skip the whole status-bar setup. The light-mode
        // block further down still runs for them.
        if (!(isEssential && sdk < Build.VERSION_CODES.O)) {
            if (sdk >= Build.VERSION_CODES.P) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // On Android P and later, cutout setup needs the decor view attached. If it is
                    // not yet attached, the setup is deferred to a listener that fires on attach.
                    if (ViewCompat.isAttachedToWindow(decorView)) {
                        ActivityHelper.setupDisplayCutout(window, decorView);
                    } else {
                        decorView.addOnAttachStateChangeListener(new WindowAttachListener(window));
                    }
                }
            }
            // If either test fails, the method falls back to the plain translucent-status flag.
            if (!ActivityHelper.useLegacyTranslucent()
                    && (TextUtils.isEmpty(ActivityHelper.romVersion) || sdk >= Build.VERSION_CODES.M)) {
                // Lets content draw under the status bar with stable insets. Without this, the
                // transparent bar would show a blank band instead of content.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                if (sdk >= Build.VERSION_CODES.M) {
                    String model = Build.MODEL;
                    boolean isZukZ1 = model != null && model.toLowerCase().contains("zuk z1");
                    // Transparent bar where light icons can be set. Otherwise, and below M, a
                    // translucent black bar (alpha 0x40) is used so that white icons stay
                    // readable.
                    if (!isZukZ1 && !ActivityHelper.isLightModeUnsupported()) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    } else {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(0x40000000);
                    }
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(0x40000000);
                }
            } else {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        // 状态栏浅色模式，按已识别的类型设置
        if (!ActivityHelper.isLightModeUnsupported()) {
            // statusBarType caches which method worked: 1 is the ROM call, 2 the vendor call, 3
            // the system call. 0 means not yet found, so the first activity probes and later ones
            // reuse the result.
            int type = ActivityHelper.statusBarType;
            if (type != 0) {
                if (type == 1) {
                    ActivityHelper.setRomLightMode(getWindow(), true);
                } else if (type == 2) {
                    ActivityHelper.setVendorLightMode(getWindow(), true);
                } else if (type == 3) {
                    ActivityHelper.setSystemLightMode(getWindow(), true);
                }
            } else if (("v9".equals(ActivityHelper.romVersion) && sdk < Build.VERSION_CODES.M
                    || "v5".equals(ActivityHelper.romVersion)
                    || "v6".equals(ActivityHelper.romVersion)
                    || "v7".equals(ActivityHelper.romVersion)
                    || "v8".equals(ActivityHelper.romVersion))
                    && ActivityHelper.setRomLightMode(getWindow(), true)) {
                // ROM versions v5 to v8, or v9 below Android M, try the ROM method first. The type
                // is stored only if that call succeeds.
                ActivityHelper.statusBarType = 1;
            } else if (ActivityHelper.setVendorLightMode(getWindow(), true)) {
                ActivityHelper.statusBarType = 2;
            } else if (sdk >= Build.VERSION_CODES.M) {
                // Stored as 3 without checking the result. Below M, when neither earlier call
                // succeeds, the type stays 0 and the probe repeats in the next activity.
                ActivityHelper.setSystemLightMode(getWindow(), true);
                ActivityHelper.statusBarType = 3;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume to mark the analytics session for this screen.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
