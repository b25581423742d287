/*
 * Bundles the local ad settings with the flags handed over by remote configuration; AdManager
 * reads the settings through getConfig.
 */
package app.ads;

import app.ads.admob.BannerCache;
import app.config.ConsentHandler;
import app.ads.cache.ExtendedCache;
import app.ads.cache.FiftyMinuteCache;
import app.ads.interstitial.InterstitialConfig;
import app.ads.nativead.NativeAdConfig;

public class AdConfig {

  public AdSettings settings = null;
  public AdConfigToken remoteSettings = null;

  public AdConfig(AdSettings settings, AdConfigToken token) {
    this.settings = settings;
    this.remoteSettings = token;
  }

  /** Settings that the remote configuration hands over. */
  public static class AdConfigToken {
    public boolean checkEnabled = false;
  }

  /**
   * Mutable defaults that AdManager.getConfig returns; other classes read and overwrite these
   * fields directly.
   */
  public static class AdSettings {
    public final String tag = AdSettings.class.getSimpleName();
    public boolean enabled = false;
    public int version = -1;

    /**
     * Preference key under which PrefsLoadTask looks for a stored timeout.
     */
    public String prefsKey = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    /**
     * PrefsLoadTask replaces this at startup with the stored value when the key is present.
     */
    public long timeoutMillis = 6000L;
    public long retryDelayMillis = 60000L;
    public int maxRetries = 2;
    public long intervalMillis = 30000L;
    public long expiryMillis = 30000L;
    public app.ads.wrapper.AdSettings adSettings = null;
    public InterstitialConfig interstitialLoader = null;
    public app.ads.appopen.AppOpenConfig appOpenConfig = null;
    public FiftyMinuteCache openAdLoader = null;
    public ExtendedCache nativeLoader = null;
    public BannerCache bannerCache = null;
    public NativeAdConfig nativeConfig = null;
    public ConsentHandler consentHandler = null;
    /**
     * When true, ActivityLifecycleHandler runs the consent check for the first ConsentHost
     * activity before that activity is marked ready.
     */
    public boolean loadOnStart = true;

    public String extraParams = "";

  }
}
