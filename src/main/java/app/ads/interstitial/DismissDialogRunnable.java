package app.ads.interstitial;

public final class DismissDialogRunnable implements Runnable {
	public final InterstitialRequest2 request;
	public final InterstitialEventListener listener;
	public final boolean withReward;
	public DismissDialogRunnable(InterstitialRequest2 request, InterstitialEventListener listener, boolean withReward) {
		this.request = request;
		this.listener = listener;
		this.withReward = withReward;
	}
	@Override
	public final void run() {
		InterstitialRequest2 request = this.request;
		InterstitialEventListener listener = this.listener;
		boolean withReward = this.withReward;
		request.loadingDialog.dismiss();
		if (listener != null) {
			listener.onAdFinished(withReward);
		}
	}
}
