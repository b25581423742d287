/*
 * These tests follow the app from the splash to the main screen. The splash starts the ad service
 * through the consent flow, shows one app-open ad and starts the search screen for a result. The
 * search screen's later button then opens MainActivity. MainActivity starts an activity on
 * creation, so each test drains that intent first. After that, every tap is matched to the intent
 * it started, in click order.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.ads.StandInAds;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.MainActivity;
import com.normeza.remote.control.tv.ui.activity.MusicListActivity;
import com.normeza.remote.control.tv.ui.activity.PayActivity;
import com.normeza.remote.control.tv.ui.activity.PhotoListActivity;
import com.normeza.remote.control.tv.ui.activity.ScreenActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import com.normeza.remote.control.tv.ui.activity.StartActivity;
import com.normeza.remote.control.tv.ui.activity.VideoListActivity;
import com.normeza.remote.control.tv.ui.activity.WebActivity;
import com.normeza.remote.control.tv.ui.activity.WebHomeActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ads.AdManager;

/** The start (splash, app-open ad, search, main screen) and the main screen's tiles and drawer. */
public class StartTest extends AppTest {

    @Test
    public void splashShowsTheAppOpenAdThenOpensTheSearchScreen() {
        StartActivity splash = start(StartActivity.class);
        idle(6000);
        assertTrue("the consent flow starts the ad service", AdManager.instance.initialized.get());
        // A non-VIP user sees exactly one ad at the splash.
        assertEquals("a non-VIP user sees the splash ad", 1, StandInAds.shown);
        // The splash starts the search screen for a result, so the intent is read with
        // getNextStartedActivityForResult.
        Intent next = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(SearchDeviceActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void laterOnTheSearchScreenOpensTheMainScreen() {
        BaseActivity.autoSearchEnabled = true;   // as the splash leaves it
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        idle(6000);
        click(search, R.id.llc_search_device_later);
        assertEquals(MainActivity.class.getName(), nextStarted(search));
        assertTrue(search.isFinishing());
    }

    @Test
    public void mainScreenTilesOpenTheirScreens() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).getNextStartedActivity();   // the media permission request
        // tiles and screens are parallel arrays, so tile i must start screens[i].
        int[] tiles = {R.id.v_main_screen, R.id.main_bg_local_video, R.id.v_main_web_video, R.id.main_bg_youtube,
                R.id.v_main_photo, R.id.v_main_music, R.id.iv_main_vip, R.id.iv_main_cast};
        Class<?>[] screens = {ScreenActivity.class, VideoListActivity.class, WebHomeActivity.class, WebActivity.class,
                PhotoListActivity.class, MusicListActivity.class, PayActivity.class, SearchDeviceActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            click(main, tiles[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // The YouTube tile opens WebActivity and passes the link inside a bundle extra named
            // bundle.
            if (tiles[i] == R.id.main_bg_youtube) {
                assertTrue(next.getBundleExtra("bundle").getString("link").contains("youtube.com"));
            }
        }
    }

    @Test
    public void drawerOffersFeedbackShareAndThePrivacyPolicy() {
        MainActivity main = start(MainActivity.class);
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.iv_main_drawer);
        DrawerLayout drawer = main.findViewById(R.id.drawer_main);
        for (int frame = 0; frame < 50; frame++) {   // the slide animation moves on each drawn frame
            idle(20);
            // computeScroll advances the drawer's scroller by hand on each step, so the slide
            // reaches its open position.
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(main.findViewById(R.id.include_main_drawer)));
        click(main, R.id.llc_drawer_feedback);
        // Feedback starts an ACTION_SENDTO intent.
        assertEquals(Intent.ACTION_SENDTO, shadowOf(main).getNextStartedActivity().getAction());
        click(main, R.id.llc_drawer_share);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Share wraps an ACTION_SEND intent in a chooser, and the wrapped intent is read from
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        click(main, R.id.llc_drawer_policy);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull(policy);
        // The policy dialog's content view holds the WebView as its first child.
        WebView page = (WebView) ((android.view.ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        // The policy page is loaded from the app's bundled assets.
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
    }
}
