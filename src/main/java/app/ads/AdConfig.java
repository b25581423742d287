package app.ads;

import app.ads.admob.BannerCache;
import app.ads.base.ConsentHandler;
import app.ads.cache.ExtendedCache;
import app.ads.cache.FiftyMinuteCache;
import app.ads.interstitial.InterstitialConfig;
import app.ads.nativead.SplashLoader;
import app.ads.wrapper.ConfigProvider;

public class AdConfig {

  public AdSettings settings = null;

  public AdConfig(AdSettings settings, AdConfigToken token) {
    this.settings = settings;
  }

  public static class AdSettings {
    public final String tag = AdSettings.class.getSimpleName();
    public boolean enabled = false;
    public int version = -1;

    public String prefsKey = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public long timeoutMillis = 6000L;
    public long retryDelayMillis = 60000L;
    public int maxRetries = 2;
    public ConfigProvider configProvider = null;
    public InterstitialConfig interstitialLoader = null;
    public app.ads.appopen.BannerLoader bannerLoader = null;
    public FiftyMinuteCache openAdLoader = null;
    public ExtendedCache nativeLoader = null;
    public BannerCache rewardedLoader = null;
    public SplashLoader splashLoader = null;
    public ConsentHandler consentHandler = null;
    public boolean loadOnStart = true;

    public String extraParams = "";

  }
}
