/*
 * Wraps the interstitial and app-open ad managers behind one singleton loader whose behavior is
 * chosen by the adSettings of the app-level config: adType 1 routes to InterstitialManager and 2
 * to AppOpenManager. Loads go through loadAd, which fails fast until the app-level manager is
 * initialized and wraps results via InterstitialLoadCallback or AppOpenLoadCallback, which also
 * cache the ad in currentAd. showAd adapts the caller's SubCallback to each manager's listener
 * type and, for interstitials, picks the unit to show. Settings are fetched anew on each check
 * rather than cached here.
 */
package app.ads.wrapper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import ads.fullscreen.callbacks.ActiveAdLoader;
import ads.fullscreen.callbacks.AdErrorInfo;
import ads.fullscreen.callbacks.AdHolder;
import ads.fullscreen.callbacks.LoadCallback;
import ads.fullscreen.callbacks.ResultHolder;
import ads.fullscreen.callbacks.SubCallback;
import ads.fullscreen.callbacks.ShowState;
import app.ads.LoadStatus;
import app.ads.XorDecoder;
import app.ads.interstitial.InterstitialEventListener;
import app.ads.interstitial.InterstitialManager;
import app.ads.interstitial.InterstitialShowRequest;

public class AdManager extends ActiveAdLoader {

	/**
	 * Created eagerly at class load; getInstance only returns this same object.
	 */
	public static final AdManager instance = new AdManager();
	public static synchronized AdManager getInstance() {
		return instance;
	}

	/**
	 * Starts null; the two load callbacks in this package overwrite it with the wrapped ad on each
	 * successful load.
	 */
	public AppOpenAdHolder currentAd = null;

	public AdManager() {
		super();
	}

	/**
	 * Reads adSettings from the app-level AdManager config on every call, so each check below sees
	 * the current settings object.
	 */
	@Override
	public AdSettings getLoaderConfig() {
		return app.ads.AdManager.instance.getConfig().adSettings;
	}

	/**
	 * True only when a unit exists and its adUnitId is neither null nor empty, as
	 * TextUtils.isEmpty treats both alike.
	 */
	public boolean hasAdUnitId() {
		return getLoaderConfig().adUnit != null && !TextUtils.isEmpty(getLoaderConfig().adUnit.adUnitId);
	}

	/**
	 * adType selects the manager to ask; with adType 1 but a null adUnit, for example, the check
	 * falls through to whether InterstitialManager holds any loaded ad at all.
	 */
	public boolean canShowAd() {
		if (getLoaderConfig().adType == 1 && getLoaderConfig().adUnit != null) {
			return InterstitialManager.getInstance().isAdLoaded(getLoaderConfig().adUnit);
		} else if (getLoaderConfig().adType == 2 && getLoaderConfig().adUnit != null) {
			return app.ads.appopen.AppOpenManager.INSTANCE.isAdLoaded(getLoaderConfig().adUnit);
		} else {
			return InterstitialManager.getInstance().hasLoadedAd();
		}
	}

	/**
	 * Always builds an AppOpenRequest, whatever the ad type, which is the request class that
	 * loadAd casts to.
	 */
	@Override
	public AdHolder createLoader(LoadStatus loadStatus, boolean tryLoad) {
		return new AppOpenRequest(loadStatus, tryLoad);
	}

	/**
	 * Dispatches a load by adType using the request's unit; the callback wrappers forward outcomes
	 * to the optional listener.
	 */
	public void loadAd(Context context, AppOpenRequest request, @Nullable AppOpenLoadListener listener) {
		// Before the app-level manager is initialized, no load starts and a listener receives a
		// failure with a null error.
		if (!app.ads.AdManager.instance.initialized.get()) {
			if (listener != null) {
				listener.onAdFailedToLoad(null);
			}
			return;
		}

		if (getLoaderConfig().adType == 1 && getLoaderConfig().adUnit != null) {
			XorDecoder.xorBytes(new byte[]{}, new byte[]{});
			LoadStatus adUnit = request.request;
			// The holder's shown flag is what selects tryLoadAd over loadAdWithCallback.
			boolean tryLoad = request.shown;
			InterstitialLoadCallback callback = new InterstitialLoadCallback(this, listener);
			if (tryLoad) {
				InterstitialManager.getInstance().tryLoadAd(context, adUnit, callback);
			} else {
				InterstitialManager.getInstance().loadAdWithCallback(context, adUnit, callback);
			}
		} else if (getLoaderConfig().adType == 2 && getLoaderConfig().adUnit != null) {
			XorDecoder.xorBytes(new byte[]{}, new byte[]{});
			LoadStatus adUnit = request.request;
			boolean tryLoad = request.shown;
			AppOpenLoadCallback callback = new AppOpenLoadCallback(this, listener);
			if (tryLoad) {
				app.ads.appopen.AppOpenManager.INSTANCE.tryLoadAd(context, adUnit, callback);
			} else {
				app.ads.appopen.AppOpenManager.INSTANCE.loadAdWithCallback(context, adUnit, callback);
			}
		} else {
			XorDecoder.xorBytes(new byte[]{}, new byte[]{});
			// Any other adType, or a null adUnit, ends in a null-error failure without loading.
			if (listener != null) {
				listener.onAdFailedToLoad(null);
			}
		}
	}

	/**
	 * Shows an ad by adType, adapting the caller's listener and copying the delayed request's id,
	 * dialog, timeout, retry count and force flag into a manager-specific request.
	 */
	public final void showAd(Activity activity, DelayedDialogRequest delayedDialogRequest, SubCallback<AdResult> listener) {
		// Forwards every interstitial event to the caller's listener, dropping them all when it is
		// null.
		InterstitialEventListener interstitialListener = new InterstitialEventListener() {
			@Override
			public void onAdShowFailed(AdErrorInfo error) {
				if (listener != null) {
					listener.onAdShowFailed(error);
				}
			}

			@Override
			public void onAdLoaded(@NonNull ResultHolder<InterstitialAd> interstitialAdResult) {
				if (listener != null) {
					// Rewraps the interstitial as AdResult type 1 so the caller gets the same
					// holder type as for app-open ads.
					listener.onAdLoaded(new AppOpenAdHolder(new AdResult(1, interstitialAdResult.value)));
				}
			}

			@Override
			public void onAdFinished(boolean success) {
				if (listener != null) {
					listener.onAdFinished(success);
				}
			}

			@Override
			public void onAdClicked() {
				if (listener != null) {
					listener.onAdClicked();
				}
			}

			@Override
			public void onAdClosed() {
				if (listener != null) {
					listener.onAdClosed();
				}
			}

			@Override
			public void onAdImpression() {
				if (listener != null) {
					listener.onAdImpression();
				}
			}

			@Override
			public void onAdShowed() {
				if (listener != null) {
					listener.onAdShowed();
				}
			}
		};
		// App-open shows need both adType 2 and a unit; adType 2 with a null unit falls through to
		// the interstitial branches below.
		if (getLoaderConfig().adType == 2 && getLoaderConfig().adUnit != null) {
			app.ads.appopen.AppOpenManager.INSTANCE.showAdWithPolicy(activity, new app.ads.appopen.AppOpenRequest(getLoaderConfig().adUnit,
					delayedDialogRequest.adUnitId, delayedDialogRequest.loadingDialog, delayedDialogRequest.timeoutMillis,
					delayedDialogRequest.retryCount, false, delayedDialogRequest.forceShow), new AppOpenFullScreenListener(this, listener));
		} else if (hasAdUnitId()) {
			// Reached for an adType other than 2 when the configured unit has a non-empty id; that
			// unit is used without checking whether it is loaded.
			InterstitialManager interstitialManager = InterstitialManager.getInstance();
			LoadStatus adUnit = getLoaderConfig().adUnit;
			InterstitialShowRequest showRequest = new InterstitialShowRequest(adUnit, delayedDialogRequest.adUnitId,
					delayedDialogRequest.loadingDialog, delayedDialogRequest.timeoutMillis,
					delayedDialogRequest.retryCount, false, delayedDialogRequest.forceShow);
			interstitialManager.showInternal(activity, showRequest, interstitialListener);
		} else {
			// Without a usable configured unit, the interstitial config's primaryUnit is preferred
			// if loaded, then fallbackUnit.
			InterstitialManager interstitialManager = InterstitialManager.getInstance();
			if (interstitialManager.isAdLoaded(interstitialManager.getLoaderConfig().primaryUnit)) {
				InterstitialShowRequest showRequest = new InterstitialShowRequest(interstitialManager.getLoaderConfig().primaryUnit, delayedDialogRequest.adUnitId, delayedDialogRequest.loadingDialog,
						delayedDialogRequest.timeoutMillis, delayedDialogRequest.retryCount, false, delayedDialogRequest.forceShow);
				interstitialManager.showInternal(activity, showRequest, interstitialListener);
			} else if (interstitialManager.isAdLoaded(interstitialManager.getLoaderConfig().fallbackUnit)) {
				InterstitialShowRequest showRequest = new InterstitialShowRequest(interstitialManager.getLoaderConfig().fallbackUnit, delayedDialogRequest.adUnitId, delayedDialogRequest.loadingDialog,
						delayedDialogRequest.timeoutMillis, delayedDialogRequest.retryCount, false, delayedDialogRequest.forceShow);
				interstitialManager.showInternal(activity, showRequest, interstitialListener);
			} else {
				// When neither unit is loaded, the request still names primaryUnit.
				InterstitialShowRequest showRequest = new InterstitialShowRequest(interstitialManager.getLoaderConfig().primaryUnit, delayedDialogRequest.adUnitId,
						delayedDialogRequest.loadingDialog, delayedDialogRequest.timeoutMillis,
						delayedDialogRequest.retryCount, false, delayedDialogRequest.forceShow);
				interstitialManager.showInternal(activity, showRequest, interstitialListener);
			}
		}
	}

	/**
	 * Returns 0, a code outside the 1 and 2 used by adType.
	 */
	@Override
	public int getAdType() {
		return 0;
	}

	/**
	 * Bridges the generic loader API; the casts throw ClassCastException unless given an
	 * AppOpenRequest and an AppOpenLoadListener or null.
	 */
	@Override
	public void loadAd(Context context, ShowState showState, @Nullable LoadCallback loadListener) {
		loadAd(context, (AppOpenRequest) showState, (AppOpenLoadListener) loadListener);
	}
}
