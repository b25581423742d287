/*
 * Runnable that closes the loading dialog, then shows the interstitial through the manager if the
 * weakly referenced object is still alive. If that referent was cleared, it reports a show failure
 * with a null error and then an unrewarded finish to the fallback listener.
 */
package app.ads.interstitial;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ShowAdRunnable implements Runnable {

	public final InterstitialManager manager;
	public final InterstitialShowRequest request;
	/**
	 * Only checked for liveness; the strongly held activity field is what gets passed to
	 * showInterstitial.
	 */
	public final WeakReference weakReference;
	public final Activity activity;
	public final InterstitialEventListener listener;
	public final InterstitialEventListener fallbackListener;

	public ShowAdRunnable(InterstitialManager manager, InterstitialShowRequest request, WeakReference weakReference, Activity activity, InterstitialEventListener listener, InterstitialEventListener fallbackListener) {
		this.manager = manager;
		this.request = request;
		this.weakReference = weakReference;
		this.activity = activity;
		this.listener = listener;
		this.fallbackListener = fallbackListener;
	}
	@Override
	public final void run() {
		InterstitialManager manager = this.manager;
		InterstitialShowRequest request = this.request;
		WeakReference weakReference = this.weakReference;
		Activity activity = this.activity;
		InterstitialEventListener listener = this.listener;
		InterstitialEventListener fallbackListener = this.fallbackListener;
		// The dialog is dismissed on both branches, before anything is shown or reported.
		request.loadingDialog.dismiss();
		if (weakReference.get() != null) {
			manager.showInterstitial(activity, request, listener);
		} else if (fallbackListener != null) {
			fallbackListener.onAdShowFailed(null);
			fallbackListener.onAdFinished(false);
		}
	}
}
