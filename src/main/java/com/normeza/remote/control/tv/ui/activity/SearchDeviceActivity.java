/*
 * Device-search page that discovers Chromecast receivers on the local network. startSearch resets
 * the UI, restarts ConnectSDK discovery into discoveredDevices and restarts a SearchDeviceTimer. A
 * network receiver shows the no-Wi-Fi notice on disconnect and asks for a retry on reconnect when
 * no search is running. Leaving goes through exitToMain, which may first open MainActivity and
 * show an interstitial; the later button can add a rating prompt, shown at most once. Discovery,
 * the receiver and the timer are released in onDestroy.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.DeviceAdapter;
import com.connectsdk.device.ConnectableDevice;
import com.connectsdk.discovery.DiscoveryManager;
import com.connectsdk.discovery.DiscoveryManagerListener;
import com.connectsdk.service.command.ServiceCommandError;
import com.opensource.svgaplayer.SVGAImageView;

import h.v.a.a.analytics.Analytics;
import h.v.a.a.device.ActivityHelper;
import app.ads.interstitial.InterstitialEventListener;
import app.ads.interstitial.InterstitialManager;
import app.player.ConnectionManager;
import app.ui.listener2.SearchDeviceCallback;
import app.ui.listener2.SearchDeviceNoWifiRunnable;
import app.ui.listener2.SearchDeviceRetryRunnable;
import app.ui.listener2.SearchDeviceTimer;
import dialog.actions.RatingDialog;
import app.util.ScreenUtils;
import app.common.NetUtils;
import app.webdialog.FeedbackLauncher;

import java.util.ArrayList;
import java.util.List;

public class SearchDeviceActivity extends BaseActivity {
    public static final int placeholderCode = 0;

    @BindView(R.id.iv_search_device_letter)
    public ImageView mMail;
    @BindView(R.id.iv_search_device_refresh)
    public ImageView mRefresh;
    @BindView(R.id.llc_search_device_later)
    public LinearLayoutCompat mSearchLater;
    @BindView(R.id.tv_search_device_tip)
    public TextView mTip;
    @BindView(R.id.svg_search_device)
    public SVGAImageView mSVGAImageView;
    @BindView(R.id.group_search_no_wifi)
    public Group mGroupNoWifi;
    @BindView(R.id.group_search_no_device)
    public Group mGroupNoDevice;
    @BindView(R.id.rlv_search_device)
    public RecyclerView mRecyclerView;
    /**
     * Set after a five-star rating opens the app store; the next onResume consumes it and closes
     * the page.
     */
    public boolean exitAfterResume = false;
    /**
     * Set by startSearch; while true, a reconnect broadcast does not ask for another search.
     */
    public boolean searchRunning = false;
    /**
     * Set only by onBackPressed; it makes exitToMain skip the interstitial.
     */
    public boolean exitingByBack = false;
    public DiscoveryManager discoveryManager;
    public DeviceAdapter deviceAdapter;
    /**
     * Holds each Chromecast device once, matched by getId; cleared at the start of each search
     * made with a network.
     */
    public final List<ConnectableDevice> discoveredDevices = new ArrayList<>();
    public final DiscoveryManagerListener discoveryListener = new DiscoveryManagerListener() {
        @Override
        public void onDeviceAdded(DiscoveryManager manager, ConnectableDevice device) {
            // A device whose id is already listed is ignored, so repeated announcements add no
            // duplicates; only a service id equal to Chromecast, ignoring case, is added.
            for (ConnectableDevice d : discoveredDevices) {
                if (d.getId().equals(device.getId())) {
                    return;
                }
            }
            final String serviceId = device.getServiceId();
            if (serviceId == null) {
                return;
            }
            if ("Chromecast".equalsIgnoreCase(serviceId)) {
                discoveredDevices.add(device);
            }
        }

        @Override
        public void onDeviceUpdated(DiscoveryManager manager, ConnectableDevice device) {
            // Updates are treated like additions: an unseen Chromecast device first reported by an
            // update is still added, and a known one is left as it is.
            for (ConnectableDevice d : discoveredDevices) {
                if (d.getId().equals(device.getId())) {
                    return;
                }
            }
            final String serviceId = device.getServiceId();
            if (serviceId == null) {
                return;
            }
            if ("Chromecast".equalsIgnoreCase(serviceId)) {
                discoveredDevices.add(device);
            }
        }

        @Override
        public void onDeviceRemoved(DiscoveryManager manager, ConnectableDevice device) {
            // Removal goes by object equality rather than by the id match used when adding.
            discoveredDevices.remove(device);
        }

        @Override
        public void onDiscoveryFailed(DiscoveryManager manager, ServiceCommandError error) {
        }
    };

    public CountDownTimer searchTimer;

    @OnClick({R.id.iv_search_back, R.id.iv_search_device_refresh, R.id.iv_search_device_letter, R.id.llc_search_device_later})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                onBackPressed();
                break;
            case R.id.iv_search_device_letter:
                FeedbackLauncher.launch(this, getString(R.string.app_name));
                break;
            case R.id.iv_search_device_refresh:
                startSearch();
                break;
            case R.id.llc_search_device_later:
                // The later button exits with directExit true, so no interstitial follows, though
                // the rating dialog may come first.
                handleRatingThenExit(true);
                break;
        }
    }

    public final BroadcastReceiver networkReceiver = new SearchWorker();

    /** Watches the network: no Wi-Fi shows its notice, a new connection searches again. */
    public final class SearchWorker extends BroadcastReceiver {
        public final SearchDeviceActivity outer = SearchDeviceActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only NETWORK_STATE_CHANGED_ACTION is acted on; the other two registered actions
            // reach this method and fall through.
            if (action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                    // isShown keeps the no-Wi-Fi runnable from being posted again while the notice
                    // is visible, and isFinishing stops UI work on a closing page.
                    if (!mGroupNoWifi.isShown() && !isFinishing()) {
                        SearchDeviceActivity.this.runOnUiThread(new SearchDeviceNoWifiRunnable(this));
                    }
                } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    // A reconnect retries only when no search is running, so a search in progress
                    // is not restarted.
                    if (!searchRunning && !isFinishing()) {
                        SearchDeviceActivity.this.runOnUiThread(new SearchDeviceRetryRunnable(this));
                    }
                }
            }
        }
    }

    public final void handleRatingThenExit(boolean directExit) {
        // Without a connected device the rating step is skipped.
        if (!ConnectionManager.isConnected()) {
            exitToMain(directExit);
            return;
        }

        boolean isFirstRating = ScreenUtils.getBoolean(this, "is_first_rating", true);
        int ratingNumber = ScreenUtils.getInt(this, "rating_number", 1);

        // The prompt appears only while is_first_rating is true and rating_number is below 2.
        // Example: with the defaults true and 1, the counter is stored as 2 and the dialog shows;
        // on the next exit 2 >= 2 leads straight to exitToMain.
        if (!isFirstRating || ratingNumber >= 2) {
            exitToMain(directExit);
            return;
        }

        ScreenUtils.putInt(this, "rating_number", ratingNumber + 1);

        // Later continues the exit; five stars records the rating, opens the store page and leaves
        // closing to onResume.
        RatingDialog.showRatingDialog(this, new RatingDialog.RatingCallback() {
            @Override
            public void onRatingLater() {
                exitToMain(directExit);
            }

            @Override
            public void onRatingFiveStar() {
                ScreenUtils.putBoolean(SearchDeviceActivity.this, "is_first_rating", false);
                exitAfterResume = true;
                ScreenUtils.putBoolean(SearchDeviceActivity.this, "has_rated", true);
                ScreenUtils.openAppStore(SearchDeviceActivity.this, getPackageName());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.initStatusBar(this);
        setContentView(R.layout.activity_search_device);

        ButterKnife.bind(this);

        // The receiver is registered before any search starts, and onDestroy unregisters it first.
        IntentFilter networkIntentFilter = new IntentFilter();
        networkIntentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        networkIntentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        networkIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, networkIntentFilter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        deviceAdapter = new DeviceAdapter();
        mRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.callback = new SearchDeviceCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before acting so a later resume does not close the page again; finish
        // runs whether or not MainActivity is opened.
        if (exitAfterResume) {
            exitAfterResume = false;
            if (autoSearchEnabled) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver and the discovery listener are released before super.onDestroy. The search
        // timer is cancelled so it cannot tick after destruction.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
        if (discoveryManager != null) {
            discoveryManager.stop();
            discoveryManager.removeListener(discoveryListener);
            discoveryManager = null;
        }
        super.onDestroy();
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        exitingByBack = true;
        exitToMain(false);
    }

    public final void startSearch() {
        // Marked running at once, so from here on reconnect broadcasts do not ask for another
        // search.
        searchRunning = true;

        // Back to the searching look: mail, refresh and later actions hidden, tip and animation
        // shown, results and both notices hidden.
        mMail.setVisibility(View.INVISIBLE);
        mRefresh.setVisibility(View.INVISIBLE);
        mSearchLater.setVisibility(View.GONE);
        mTip.setVisibility(View.VISIBLE);
        mSVGAImageView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mGroupNoDevice.setVisibility(View.GONE);
        mGroupNoWifi.setVisibility(View.GONE);

        // The previous discovery is stopped and detached so the listener is never added twice.
        if (discoveryManager != null) {
            discoveryManager.stop();
            discoveryManager.removeListener(discoveryListener);
            discoveryManager = null;
        }

        // Without a network no discovery starts and the old list is kept, yet the timer below
        // still starts.
        if (NetUtils.isNetworkAvailable(this)) {
            discoveredDevices.clear();
            discoveryManager = DiscoveryManager.getInstance();
            discoveryManager.addListener(discoveryListener);
            discoveryManager.start();
        }

        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }
        // The earlier timer was cancelled above, so only one SearchDeviceTimer runs; it gets this
        // activity, 5 * 1000 and 1000.
        searchTimer = new SearchDeviceTimer(this, 5 * 1000, 1000);
        searchTimer.start();

        Analytics.logUmengEvent("connect_searching_display");
    }

    public final void exitToMain(boolean directExit) {
        // Back presses finish at once; other exits finish directly when directExit or isReady()
        // holds, otherwise after the Inter_SearchPage interstitial reports it is done. Every
        // branch first starts MainActivity when autoSearchEnabled is true.
        if (!exitingByBack) {
            if (autoSearchEnabled) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            if (directExit || isReady()) {
                finish();
            } else {
                InterstitialManager interstitialManager = InterstitialManager.getInstance();
                InterstitialEventListener mListener = new InterstitialEventListener() {
                    @Override
                    public void onAdFinished(boolean adShown) {
                        // adShown is not read, so the page closes on every call of this callback.
                        finish();
                    }
                };
                interstitialManager.showWithPlacementAndListener(this, "Inter_SearchPage", interstitialManager.getLoaderConfig().reloadOnDismiss, mListener);
            }
        } else {
            if (autoSearchEnabled) {
                startActivity(new Intent(this, MainActivity.class));
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
            finish();
        }
    }
}
