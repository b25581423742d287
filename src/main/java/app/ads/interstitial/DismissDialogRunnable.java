/*
 * Runnable that closes the request's loading dialog and then, if a listener was given, reports the
 * ad as finished with the stored reward flag.
 */
package app.ads.interstitial;

public final class DismissDialogRunnable implements Runnable {
	public final InterstitialShowRequest request;
	public final InterstitialEventListener listener;
	public final boolean withReward;
	public DismissDialogRunnable(InterstitialShowRequest request, InterstitialEventListener listener, boolean withReward) {
		this.request = request;
		this.listener = listener;
		this.withReward = withReward;
	}
	@Override
	public final void run() {
		InterstitialShowRequest request = this.request;
		InterstitialEventListener listener = this.listener;
		boolean withReward = this.withReward;
		request.loadingDialog.dismiss();
		// A null listener is allowed; the dialog is still dismissed first.
		if (listener != null) {
			listener.onAdFinished(withReward);
		}
	}
}
