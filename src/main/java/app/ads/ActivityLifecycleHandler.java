/*
 * Watches activity lifecycle events to start the ad consent flow and to refresh interstitials.
 * When an activity that implements ConsentHost is created, a one-shot pre-draw listener on its
 * window either calls onReady at once or asks the UMP SDK for consent info. The UMP callbacks go
 * through AdManager.startConsentFlow, which initializes Mobile Ads and calls onReady. When a
 * resumed activity implements AdEventListener and a loaded unit has expired, it triggers an
 * interstitial preload, and the wait before the next preload grows by 30 seconds each time.
 * activityCount rises on create and falls on destroy, and once it reaches zero or below that
 * growth is reset.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.interstitial.AdEventListener;
import app.ads.interstitial.InterstitialManager;
import app.consent.ConsentChecks;
import app.lifecycle.ActivityListener;
import app.util.ScreenUtils;
import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class ActivityLifecycleHandler implements ActivityListener {

    /**
     * Time of the last preload started by onActivityResumed; at 0 the first eligible resume always
     * passes the interval check.
     */
    public long lastShownMillis = 0; // Initialize lastShownMillis to 0
    public int activityCount = 0;
    /**
     * Multiplies the 30000 ms minimum gap between preloads; raised by one per preload and reset to
     * 1 when activityCount falls to 0.
     */
    public int intervalMultiplier = 1;

    public ActivityLifecycleHandler() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Activities that are not ConsentHost still count toward activityCount, so the decrement
        // in onActivityDestroyed stays balanced.
        if (activity == null || !(activity instanceof ConsentHost)) {
            activityCount++;
            return;
        }
        // The work is deferred until the decor view is about to draw, so it runs once the window
        // has been laid out.
        View rootView = activity.getWindow().getDecorView().getRootView();
        rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing itself first makes the body run only for the first draw of this window;
                // each return of false cancels that one drawing pass.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);

                AdManager adManager = AdManager.instance;

                if (!adManager.canShowAds()) {
                    ((ConsentHost) activity).onReady();
                    return false;
                }
                // Once Mobile Ads initialization has started, later ConsentHost activities
                // continue at once, without the activityShown guard.
                if (adManager.initialized.get()) {
                    ((ConsentHost) activity).onReady();
                } else {
                    if (adManager.getConfig().loadOnStart) {
                        // Consent path: asks UMP for fresh consent info; ConsentSuccessCallback
                        // shows a form if needed and ConsentFailureCallback goes on without one,
                        // and both end in startConsentFlow.
                        if (ConsentChecks.shouldRequestConsent(activity)) {
                            Activity target = activity;

                            Application application = adManager.application;
                            ResultCallback callback = adManager.callback;

                            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(application.getApplicationContext());
                            if (target != null && target instanceof ConsentHost) {
                                adManager.isLoadingAllowed();

                                // Create ConsentRequestParameters class instance.
                                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                                adManager.isGdprApplicable();
                                builder.setTagForUnderAgeOfConsent(false);
                                ConsentRequestParameters params = builder.build();
                                try {
                                    XorDecoder.xorBytes(new byte[]{}, new byte[]{});
                                    consentInformation.requestConsentInfoUpdate(target, params,
                                            new ConsentSuccessCallback(adManager, target, callback), new ConsentFailureCallback(adManager, target, callback));
                                } catch (Exception e) {
                                    // If the request throws, the flow starts directly, so onReady
                                    // still comes through startConsentFlow.
                                    adManager.startConsentFlow(target, adManager.application, callback);
                                    e.printStackTrace();
                                    return false;
                                }
                            }
                            // canRequestAds reflects the consent status already stored on the
                            // device, so initialization can start without waiting for the update;
                            // the initialized flag inside startConsentFlow stops the later
                            // callbacks from initializing again.
                            if (consentInformation.canRequestAds()) {
                                // Initialize the Google Mobile Ads SDK.
                                adManager.startConsentFlow(target, adManager.application, callback);
                            }
                            // Returns without calling onReady here; on this path onReady comes
                            // from startConsentFlow.
                            return false;
                        }
                        adManager.isLoadingAllowed();
                    }
                    // activityShown is shared with startConsentFlow, so onReady runs here only if
                    // neither path has called it yet.
                    if (!adManager.activityShown.getAndSet(true)) {
                        ((ConsentHost) activity).onReady();
                    }
                }
                return false;
            }
        });

        activityCount++;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Counts every destroyed activity, matching the unconditional increments in
        // onActivityCreated.
        activityCount--;
        if (activityCount <= 0) intervalMultiplier = 1;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (!AdManager.getInstance().canShowAds()) return;
        // Example: after two preloads intervalMultiplier is 3, so another preload needs more than
        // 90000 ms since lastShownMillis; activity classes in excludedActivities never trigger
        // one.
        if (activity instanceof AdEventListener && System.currentTimeMillis() - lastShownMillis > intervalMultiplier * 30000 && !InterstitialManager.getInstance().getLoaderConfig().excludedActivities.contains(activity.getClass())) {
            InterstitialManager adsManager = InterstitialManager.getInstance();
            // True when either unit's LoadStatus.isExpired holds, that is, the unit loaded (status
            // 1) and its loadIntervalMillis has passed.
            final boolean isCurrentRequestFailed = (adsManager.getLoaderConfig().primaryUnit != null && adsManager.getLoaderConfig().primaryUnit.isExpired()) || (adsManager.getLoaderConfig().fallbackUnit != null && adsManager.getLoaderConfig().fallbackUnit.isExpired());
            if (isCurrentRequestFailed && ScreenUtils.isActivityActive(activity)) {
                // Stamping the time and raising the multiplier before preloading widens the next
                // gap by 30 seconds.
                lastShownMillis = System.currentTimeMillis();
                intervalMultiplier++;
                InterstitialManager currentAdsManager = InterstitialManager.getInstance();
                Context applicationContext = activity.getApplicationContext();
                // Preloads while holding the manager's lock and passes no load callback.
                synchronized (currentAdsManager.lock) {
                    currentAdsManager.preloadAds(applicationContext, null);
                }
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
