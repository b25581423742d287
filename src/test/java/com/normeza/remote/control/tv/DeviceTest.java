/*
 * Each test starts a screen and idles the looper long enough for discovery or connection. It then
 * checks views and the static state of ConnectionManager. By default the search finds one TV named
 * Test TV, and an empty standin.tvs property makes it find none. connectTv, from AppTest, gives
 * the tests that need it a connected TV before their screen starts.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.MainActivity;
import com.normeza.remote.control.tv.ui.activity.SearchDeviceActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.player.ConnectionManager;

/** Finding a TV, connecting and disconnecting it, and the rating dialog. */
public class DeviceTest extends AppTest {

    @Test
    public void searchListsTheTvFoundOnTheNetwork() {
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        // Six seconds covers the discovery pass before the list is read.
        idle(6000);
        RecyclerView list = search.findViewById(R.id.rlv_search_device);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Exactly one row, because the default setup offers a single TV.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Test TV", search.deviceAdapter.devices.get(0).getFriendlyName());
    }

    @Test
    public void withoutTvsTheNoDeviceGroupShows() {
        System.setProperty("standin.tvs", "");
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        idle(6000);
        assertEquals(View.VISIBLE, search.mGroupNoDevice.getVisibility());
        assertEquals(View.GONE, search.mRecyclerView.getVisibility());
    }

    @Test
    public void losingWifiShowsTheNoWifiGroup() {
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        // A disconnected Wi-Fi NetworkInfo is sent in the network-state broadcast the screen
        // listens for.
        NetworkInfo off = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, off));
        idle(100);
        assertEquals(View.VISIBLE, search.mGroupNoWifi.getVisibility());
    }

    @Test
    public void tappingATvConnectsIt() {
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        idle(6000);
        RecyclerView list = search.findViewById(R.id.rlv_search_device);
        // Tapping the first row starts the connection, and 3.5 s of idling lets it complete before
        // the checks.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(3500);
        assertTrue(ConnectionManager.isConnected());
        assertNotNull(ConnectionManager.mediaPlayer);
        assertEquals(search.getString(R.string.connected_successfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCastIconDisconnectsAConnectedTv() {
        connectTv();
        MainActivity main = start(MainActivity.class);
        // MainActivity starts an activity when it is created. Draining that intent makes
        // nextStarted read the one the cast icon starts.
        shadowOf(main).getNextStartedActivity();
        click(main, R.id.iv_main_cast);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.connected_to_) + " Test TV", ((TextView) dialog.findViewById(R.id.tv_disconnect_title)).getText().toString());
        // Disconnecting turns auto search off and sends the user to the search screen.
        dialog.findViewById(R.id.tv_disconnect).performClick();
        idle(100);
        assertFalse(ConnectionManager.isConnected());
        assertFalse(BaseActivity.autoSearchEnabled);
        assertEquals(SearchDeviceActivity.class.getName(), nextStarted(main));
    }

    @Test
    public void leavingWhileConnectedAsksForARatingOnce() {
        connectTv();
        SearchDeviceActivity search = start(SearchDeviceActivity.class);
        click(search, R.id.llc_search_device_later);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        rating.findViewById(R.id.tv_rating_5_star).performClick();
        idle(100);
        // The five-star choice starts an intent whose data contains the app's package name.
        assertTrue(shadowOf(search).getNextStartedActivity().getData().toString().contains(search.getPackageName()));
        // The second start of the screen happens after the rating. The later button now finishes
        // the screen without a dialog.
        search = start(SearchDeviceActivity.class);
        click(search, R.id.llc_search_device_later);
        assertTrue("rated: no second prompt", search.isFinishing());
    }
}
