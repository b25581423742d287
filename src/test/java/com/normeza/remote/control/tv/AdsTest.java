/*
 * These tests drive the app through the AppTest helpers and count ad displays with
 * StandInAds.shown. Each check compares the counter before and after one step, never an absolute
 * value. afterTheSplash leaves the ad service started and the gap since the last full-screen ad
 * already passed. The LoadStatus test works on a bare unit, with no activity.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.google.android.gms.ads.StandInAds;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.ScreenActivity;
import com.normeza.remote.control.tv.ui.activity.StartActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import ads.fullscreen.callbacks.ActiveAdLoader;
import app.ads.LoadStatus;
import app.ads.wrapper.AdManager;
import app.ads.wrapper.AppOpenRequest;
import app.ads.wrapper.DelayedDialogRequest;

/** Interstitials at their placements and the native ad cards, once the splash has started the ad service. */
public class AdsTest extends AppTest {

    /** The app as a user reaches it: the splash starts the ads and shows its own; then a while passes. */
    private void afterTheSplash() {
        start(StartActivity.class);
        // Six seconds of idling lets the splash start the ads and show its own ad before the tests
        // count anything.
        idle(6000);
        ActiveAdLoader.lastLoadTime -= 31_000;   // the splash ad closed 31 s ago (the wall clock): past the 30 s gap between full-screen ads
    }

    @Test
    public void theScreenPageInterstitialShowsAndTheTrialRunsWhenItCloses() {
        afterTheSplash();
        ScreenActivity screen = start(ScreenActivity.class);
        idle(1000);
        // The counter is read just before the tap, so the assertion counts only the ad that this
        // click shows.
        int shown = StandInAds.shown;
        click(screen, R.id.tv_screen_start);
        idle(500);
        assertEquals("the Inter_ScreenPage interstitial", shown + 1, StandInAds.shown);
        // The toast ends with the trials left. The value 2 means this tap used the first of three
        // trials.
        assertEquals(screen.getString(R.string.mirror_try_use) + 2, ShadowToast.getTextOfLatestToast());
        assertEquals("android.settings.CAST_SETTINGS", nextStarted(screen));
    }

    @Test
    public void theScreenCardBindsTheStandInAd() {
        afterTheSplash();
        ScreenActivity screen = start(ScreenActivity.class);
        idle(2000);
        assertEquals(View.VISIBLE, screen.mAdView.getVisibility());
        assertEquals("Stand-in ad", screen.mAdView.headlineView.getText().toString());
        assertEquals("An ad from the ad stand-in", screen.mAdView.bodyView.getText().toString());
        assertEquals("Open", screen.mAdView.downloadView.getText().toString());
    }

    @Test
    public void theWrapperShowsTheAppOpenAdItsSettingNames() {
        afterTheSplash();
        ScreenActivity screen = start(ScreenActivity.class);
        idle(1000);
        AdManager wrapper = AdManager.getInstance();
        // An app-open ad is loaded for the unit the wrapper's loader config names, so that
        // canShowAd has something to report.
        wrapper.loadAd(screen, new AppOpenRequest(wrapper.getLoaderConfig().adUnit, false), null);
        idle(500);
        assertTrue(wrapper.canShowAd());
        int shown = StandInAds.shown;
        wrapper.showAd(screen, new DelayedDialogRequest(wrapper.getLoaderConfig().adUnit, "OpenAd_Enter", false), null);
        idle(500);
        assertEquals(shown + 1, StandInAds.shown);
        // The shown ad is used up, so canShowAd is false again until another load.
        assertFalse(wrapper.canShowAd());
    }

    @Test
    public void aLoadedAdExpiresAfterItsIntervalAndFailuresCount() {
        LoadStatus unit = new LoadStatus("unit");
        // With a 60 s interval, a unit loaded just now is fresh, and one loaded 61 s ago is past
        // its interval.
        unit.loadIntervalMillis = 60_000;
        unit.setStatus(1);
        assertFalse(unit.isExpired());
        unit.loadedAtMillis -= 61_000;   // loaded 61 s ago by the wall clock
        assertTrue(unit.isExpired());
        // Status 2 counts as a failure, so two calls raise failedCount to 2. Status 1 marks a load
        // and resets the count.
        unit.setStatus(2);
        unit.setStatus(2);
        assertEquals(2, unit.failedCount);
        assertFalse("a failed unit holds no ad to expire", unit.isExpired());
        unit.setStatus(1);
        assertEquals("a load clears the failures", 0, unit.failedCount);
    }
}
