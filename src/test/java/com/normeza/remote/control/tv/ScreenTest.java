/*
 * These tests tap ScreenActivity's start button under different VIP, trial and network states, and
 * read the intent each tap starts. A non-VIP user gets three trial opens of
 * android.settings.CAST_SETTINGS, then PayActivity. The use count is stored in the
 * mirror_try_use_count preference, and MyApplication.mirrorTrialAvailable says whether trials
 * remain.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.PayActivity;
import com.normeza.remote.control.tv.ui.activity.ScreenActivity;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.media.event.ConnectStatusEvent;
import app.util.ScreenUtils;

/** Screen mirroring: the cast settings behind the free trial and the VIP gate. */
public class ScreenTest extends AppTest {

    @Test
    public void forVipStartOpensTheCastSettings() throws Exception {
        becomeVip();
        assertTrue(BaseActivity.isReady());
        ScreenActivity screen = start(ScreenActivity.class);
        // A VIP user gets no ad card on this screen.
        assertEquals("VIP: no ad card", View.GONE, screen.mAdView.getVisibility());
        click(screen, R.id.tv_screen_start);
        assertEquals("android.settings.CAST_SETTINGS", nextStarted(screen));
    }

    @Test
    public void withoutVipThreeTrialsOpenTheSettingsThenPayOpens() {
        ScreenActivity screen = start(ScreenActivity.class);
        for (int left = 2; left >= 0; left--) {
            click(screen, R.id.tv_screen_start);
            idle(500);
            // The toast appends the trials left, which runs 2, 1, then 0 over the three taps.
            assertEquals(screen.getString(R.string.mirror_try_use) + left, ShadowToast.getTextOfLatestToast());
            assertEquals("android.settings.CAST_SETTINGS", nextStarted(screen));
        }
        assertFalse(MyApplication.mirrorTrialAvailable);
        assertEquals("the count MyApplication reads at its next start", 3, ScreenUtils.getIntPreference(app, "mirror_try_use_count", 0));
        click(screen, R.id.tv_screen_start);
        idle(500);
        assertEquals(PayActivity.class.getName(), nextStarted(screen));
    }

    @Test
    public void withTheTrialUsedTheBadgeShowsUntilAVipEvent() {
        MyApplication.mirrorTrialAvailable = false;   // as the app starts after three uses
        ScreenActivity screen = start(ScreenActivity.class);
        assertEquals(View.VISIBLE, screen.mVipLogo.getVisibility());
        // Posting this event pair makes the screen hide the VIP badge.
        EventBus.getDefault().post(new ConnectStatusEvent("event_vip", "event_refresh"));
        idle(100);
        assertEquals(View.GONE, screen.mVipLogo.getVisibility());
    }

    @Test
    public void withoutNetworkStartIsOff() {
        // With no active network, the start button is unselected and a tap starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ScreenActivity screen = start(ScreenActivity.class);
        assertFalse(screen.mStart.isSelected());
        assertEquals(View.VISIBLE, screen.mNoWifi.getVisibility());
        click(screen, R.id.tv_screen_start);
        assertEquals(null, nextStarted(screen));
    }

    @Test
    public void backClosesTheScreen() {
        ScreenActivity screen = start(ScreenActivity.class);
        click(screen, R.id.iv_screen_back);
        assertTrue(screen.isFinishing());
    }
}
