/*
 * Splash countdown for the start screen that moves on to the device search screen, either directly
 * or after an opening full-screen ad. Ticks end the wait early once an ad can be shown and more
 * than a second of the splash delay has passed. The finish step clears the activity's stored timer
 * and turns on auto search. It then either starts the search screen and finishes the splash, or
 * hands over to the ad manager with a StartAdCallback.
 */
package app.ui.listener2;

import android.content.Intent;
import android.os.CountDownTimer;

import app.ads.XorDecoder;
import app.ads.wrapper.AdManager;
import app.ads.wrapper.DelayedDialogRequest;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import com.normeza.remote.control.tv.ui.activity.StartActivity;

public class StartCountdownTimer extends CountDownTimer {
    public final StartActivity activity;

    public StartCountdownTimer(final StartActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        final StartActivity activity = this.activity;
        // Once the screen is finishing, ticks do nothing.
        if (activity.isFinishing()) {
            return;
        }
        if (AdManager.getInstance().canShowAd()) {
            // With a splashDelayMillis of 5000, the first tick reporting under 4000 ms remaining
            // triggers the early finish, provided an ad can be shown.
            if (millisUntilFinished < activity.splashDelayMillis - 1000) {
                onFinish();
                // Cancelling after the manual onFinish keeps the framework from running onFinish
                // again when the time runs out.
                cancel();
            }
        }
    }

    @Override
    public void onFinish() {
        final StartActivity activity = this.activity;
        if (activity.isFinishing()) {
            return;
        }
        // Cancelling and nulling the activity's stored timer means a repeated finish finds nothing
        // left to cancel.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            activity.countDownTimer = null;
        }

        BaseActivity.autoSearchEnabled = true;

        // When isReady() is true, no ad is shown: the search screen replaces the splash, which is
        // finished. Otherwise the splash stays open and the search screen is opened from
        // StartAdCallback.
        if (BaseActivity.isReady()) {
            Intent intent = new Intent(activity, SearchDeviceActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        } else {
            AdManager adManager = AdManager.getInstance();
            StartAdCallback listener = new StartAdCallback(activity);
            DelayedDialogRequest request = new DelayedDialogRequest(adManager.getLoaderConfig().adUnit, "OpenAd_Enter", false);

            // When ads cannot be shown, the listener fires at once with rewarded false, so the
            // search screen opens without an ad.
            if (!app.ads.AdManager.instance.canShowAds()) {
                listener.onAdFinished(false);
            } else if (adManager.getLoaderConfig().adType == 1 && adManager.getLoaderConfig().adUnit != null) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                adManager.showAd(activity, request, listener);
            } else if (adManager.getLoaderConfig().adType == 2 && adManager.getLoaderConfig().adUnit != null) {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                // The wrapper shows the app-open ad through AppOpenManager for this ad type.
                adManager.showAd(activity, request, listener);
            } else {
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                adManager.showAd(activity, request, listener);
            }
        }
    }
}
