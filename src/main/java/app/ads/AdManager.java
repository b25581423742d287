/*
 * Process-wide singleton that holds the application, the ad configuration and the flags the
 * consent flow shares. getConfig, and every getter built on it, throws NullPointerException until
 * config is set. startConsentFlow is where the UMP callbacks end. It initializes Mobile Ads at
 * most once and passes completion to the ResultCallback chain. It also calls onReady on the
 * activity, guarded by activityShown.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import app.ads.cache.ExtendedCache;
import app.ads.cache.FiftyMinuteCache;
import app.ads.interstitial.InterstitialConfig;
import app.lifecycle.BaseApplication;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.google.android.gms.ads.MobileAds;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the ad configuration and runs the consent flow and the Mobile Ads initialization.
 */
public class AdManager {

  public static final AdManager instance = new AdManager();

  public BaseApplication application = null;
  public AdConfig config = null;
  /**
   * Set by startConsentFlow before MobileAds.initialize; getAndSet there means initialization
   * starts once even when several callbacks reach it.
   */
  public final AtomicBoolean initialized = new AtomicBoolean(false);
  public ResultCallback callback = null;
  /**
   * Shared with ActivityLifecycleHandler so that onReady is called at most once through this
   * guard.
   */
  public AtomicBoolean activityShown = new AtomicBoolean(false);
  public AtomicBoolean consentFlowStarted = new AtomicBoolean(false);
  public final AtomicBoolean lifecycleRegistered = new AtomicBoolean(false);

  public static AdManager getInstance() {
    return instance;
  }

  public Context getContext() {
    // Requires application to be set; otherwise this throws NullPointerException.
    return application.getApplicationContext();
  }

  public app.ads.appopen.AppOpenConfig getAppOpenConfig() {
    return getConfig().appOpenConfig;
  }

  public AdConfig.AdSettings getConfig() {
    AdConfig localConfig = config;
    if (localConfig == null) {
      XorDecoder.xorBytes(new byte[]{}, new byte[]{});
      // throw null raises a NullPointerException, so every getter below fails until config is
      // assigned.
      throw null;
    }
    return localConfig.settings;
  }

  public InterstitialConfig getAdLoader() {
    return getConfig().interstitialLoader;
  }

  public FiftyMinuteCache getOpenAdLoader() {
    return getConfig().openAdLoader;
  }

  public ExtendedCache getNativeAdLoader() {
    return getConfig().nativeLoader;
  }

  /**
   * With config set this returns true; getConfig throws otherwise.
   */
  public boolean canShowAds() {
    if (getConfig().consentHandler != null) {
      Objects.requireNonNull(getConfig().consentHandler);
      if (!BaseActivity.isReady()) {}
    }
    return true;
  }

  public boolean isAdsEnabled() {
    return getConfig().enabled;
  }

  public boolean isGdprApplicable() {
    Objects.requireNonNull(getConfig());
    return false;
  }

  public boolean isLoadingAllowed() {
    Objects.requireNonNull(getConfig());
    return false;
  }

  public final void startConsentFlow(Activity activity, BaseApplication application, @Nullable ResultCallback callback) {
    AdManager manager = this;
    if (!manager.canShowAds()) {
      if (callback != null) {
        // Reports an incomplete flow, with the application's consent requirement, when ads may not
        // be shown.
        callback.dispatch(new ConsentResult(false, application.isConsentRequired(), null));
      }
      return;
    }
    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    // getAndSet lets only the first caller start initialization; InitializationListener later
    // dispatches the status to callback.
    if (!manager.initialized.getAndSet(true)) {
      manager.isGdprApplicable();
      MobileAds.initialize(application.getApplicationContext(), new InitializationListener(manager, callback));
    }
    // Skipped for a null or non-ConsentHost activity, and once activityShown is set.
    if (activity != null && activity instanceof ConsentHost && !manager.activityShown.getAndSet(true)) {
      ((ConsentHost) activity).onReady();
    }
  }

}
