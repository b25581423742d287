/*
 * Shows a list of music items and, while audio is being cast to a connected device, a control bar
 * with previous, next, play/pause and stop. The list's adapter, `MusicItemListener` and
 * `MusicLoadTask` all work against this activity, and `musicList` is the order used for previous
 * and next. Connection changes, local playback finishing and premium-state refreshes arrive as
 * `ConnectStatusEvent`s on the main thread. `updateCastControls` decides whether the bar is shown
 * and keeps the play/pause icon in sync through a single play-state subscription. Both ad views
 * are shown on resume, refreshed on pause and destroyed with the activity.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.MusicAdapter;
import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.github.ybq.android.spinkit.SpinKitView;

import app.config.AdPlacements;
import app.config.AdSwitch;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.player.ExecutorHolder;
import app.media.MediaBean;
import app.media.event.ConnectStatusEvent;
import app.ads.interstitial.InterstitialManager;
import app.ads.nativead.AdManager;
import app.ui.listener2.MusicItemListener;
import app.ui.listener2.MusicLoadTask;
import h.v.a.a.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐播放列表页
 */
@SuppressLint("NonConstantResourceId")
public class MusicListActivity extends BaseActivity {

    /**
     * Previous and next find the current cast item here with `indexOf`, which uses `equals`, and
     * step to its neighbour in this order.
     */
    public final List<MediaBean> musicList = new ArrayList<>();

    @BindView(R.id.group_music_no_data)
    public Group mGroupNoData;

    @BindView(R.id.rlv_music_list)
    public RecyclerView mRecyclerView;

    @BindView(R.id.spin_music_list_loading)
    public SpinKitView mKitView;

    @BindView(R.id.include_music_list_cast_control)
    public ConstraintLayout mCastControlLay;

    @BindView(R.id.iv_list_cast_play_pause)
    public ImageView mPlayOrPause;
    /** The play-state subscription this screen holds; ended before a new one and at destroy. */
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;

    @BindView(R.id.ad_music_no_data)
    public Small2AdView mAdView;

    /**
     * Created in `onCreate`; this screen also reads its `selectedHolder` and `adHolder` to update
     * a row and manage the in-list ad.
     */
    public MusicAdapter adapter;
    /**
     * Media waiting for a device connection: when a connect-success event arrives it is cast and
     * then cleared.
     */
    public MediaBean pendingMedia;

    /**
     * All four control-bar buttons share this handler and branch on the clicked view id; each
     * branch logs an analytics label first.
     */
    @OnClick({R.id.iv_list_cast_last, R.id.iv_list_cast_next, R.id.iv_list_cast_play_pause, R.id.iv_list_cast_stop})
    public void castControl(View v) {
        int id = v.getId();
        if (id == R.id.iv_list_cast_play_pause) {
            // The selected state means "currently playing", so a selected icon is logged as a
            // pause request.
            if (mPlayOrPause.isSelected()) {
                Analytics.logUmengEventWithLabel("cast_music_control_btn_click", "pause");
            } else {
                Analytics.logUmengEventWithLabel("cast_music_control_btn_click", "play");
            }
            if (ConnectionManager.mediaControl != null) {
                // Toggles from the device's reported state, not from the icon, so a stale icon
                // cannot send the wrong command; nothing happens if no media control is available.
                ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus object) {
                        if (object == MediaControl.PlayStateStatus.Paused) {
                            ConnectionManager.mediaControl.play(null);
                            mPlayOrPause.setSelected(true);
                        } else if (object == MediaControl.PlayStateStatus.Playing) {
                            ConnectionManager.mediaControl.pause(null);
                            mPlayOrPause.setSelected(false);
                        }
                        // A finished track is not toggled but restarted through
                        // `CastManager.resumeCast`.
                        if (object == MediaControl.PlayStateStatus.Finished) {
                            CastManager.getInstance().resumeCast(MusicListActivity.this);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
            }
        } else if (id == R.id.iv_list_cast_last) {
            Analytics.logUmengEventWithLabel("cast_music_control_btn_click", "backward");
            if (CastManager.getInstance().currentItem != null) {
                // If nothing is being cast, or the cast item is not in the list, the button does
                // nothing.
                int index = musicList.indexOf(CastManager.getInstance().currentItem);
                if (index == -1) {
                    return;
                }
                // Wraps around: with 5 items, going back from index 0 casts index 4.
                if (index - 1 < 0) {
                    index = musicList.size() - 1;
                } else {
                    index--;
                }
                CastManager.getInstance().castMusic(this, musicList.get(index), new CastManager.CastCallback() {
                    @Override
                    public void onSuccess() {
                        if (adapter != null) {
                            // Redraws every row so the list marks the newly cast item.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else if (id == R.id.iv_list_cast_next) {
            Analytics.logUmengEventWithLabel("cast_music_control_btn_click", "forward");
            if (CastManager.getInstance().currentItem != null) {
                int index = musicList.indexOf(CastManager.getInstance().currentItem);
                if (index == -1) {
                    return;
                }
                // Wraps around: with 5 items, going forward from index 4 casts index 0.
                if (index + 1 >= musicList.size()) {
                    index = 0;
                } else {
                    index++;
                }
                CastManager.getInstance().castMusic(this, musicList.get(index), new CastManager.CastCallback() {
                    @Override
                    public void onSuccess() {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }
        } else if (id == R.id.iv_list_cast_stop) {
            Analytics.logUmengEventWithLabel("cast_music_control_btn_click", "exit");
            // Stop needs an open launch session; it closes it, clears the cast state, redraws the
            // list and hides the control bar.
            if (ConnectionManager.launchObject != null) {
                if (ConnectionManager.launchObject.launchSession != null) {
                    ConnectionManager.launchObject.launchSession.close(null);
                    CastManager.getInstance().reset();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    updateCastControls();
                }
            }
        }
    }

    @OnClick({R.id.iv_music_back, R.id.iv_music_cast})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_music_back) {
            onBackPressed();
        } else if (id == R.id.iv_music_cast) {
            // The cast button hands off to `showDisconnectOrSearch` from `BaseActivity`.
            showDisconnectOrSearch();
        }
    }

    /**
     * Delivered on the main thread, so every branch may touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(ConnectStatusEvent event) {
        if (event.key.equals("connect_status")) {
            if (event.status.equals("connect_success")) {
                // Casts the item that was waiting for a connection.
                if (pendingMedia != null) {
                    CastManager.getInstance().castMusic(this, pendingMedia, new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                updateCastControls();
                            }
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                    // Cleared right after the cast starts, without waiting for its callback, so a
                    // second connect-success event does not cast it again.
                    pendingMedia = null;
                }
            } else if (event.status.equals("connect_disconnect")) {
                // On disconnect the cast state is reset and the control bar hidden, so stale play
                // state is not shown.
                CastManager.getInstance().reset();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateCastControls();
            }
        }
        if (event.key.equals("local_play")) {
            // When on-phone playback ends, the playing row switches from its animation back to the
            // play-on-phone icon.
            if (event.status.equals("audio_play_finish")) {
                if (adapter != null) {
                    if (adapter.selectedHolder != null) {
                        adapter.selectedHolder.animationView.setVisibility(View.GONE);
                        adapter.selectedHolder.playOnPhoneIcon.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // `PayActivity` posts this event after each purchase attempt, so the ad slot is shown or
        // hidden to match the new state.
        if (event.key.equals("event_vip")) {
            if (event.status.equals("event_refresh")) {
                refreshAd();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_music_list);
        ButterKnife.bind(this);
        // Registered after binding, so event handlers always find the bound views.
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MusicAdapter();
        mRecyclerView.setAdapter(adapter);
        // The item listener holds this activity so row clicks can reach its fields and methods.
        adapter.listener = new MusicItemListener(this);
        refreshAd();
        // The spinner is shown before the load task is handed to the shared executor.
        mKitView.setVisibility(View.VISIBLE);
        MusicLoadTask task = new MusicLoadTask(this);
        ExecutorHolder.executor.execute(task);
        Analytics.logUmengEvent("cast_music_list_display");
    }

    @Override
    public void onDestroy() {
        // Unregistered first, so no event reaches the screen while it is being torn down.
        EventBus.getDefault().unregister(this);
        // Ends the play-state subscription so device updates stop reaching this screen.
        if (playStateSubscription != null) {
            playStateSubscription.unsubscribe();
        }
        // Both the standalone ad and the ad inside the list are destroyed in the ad manager and in
        // the view itself.
        if (mAdView != null) {
            AdManager.instance.destroyAd(mAdView);
            mAdView.destroyAd();
        }
        if (adapter != null) {
            if (adapter.adHolder != null) {
                if (adapter.adHolder.adView != null) {
                    AdManager.instance.destroyAd(adapter.adHolder.adView);
                    adapter.adHolder.adView.destroyAd();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each ad view may be absent, so each level is null-checked before refreshing.
        if (adapter != null) {
            if (adapter.adHolder != null) {
                if (adapter.adHolder.adView != null) {
                    AdManager.instance.refreshAd(adapter.adHolder.adView);
                }
            }
        }
        if (mAdView != null) {
            AdManager.instance.refreshAd(mAdView);
        }
    }

    @Override
    public void onResume() {
        // Refreshed on each return to the screen, because the cast may have been changed or
        // stopped elsewhere.
        updateCastControls();
        super.onResume();
        if (adapter != null) {
            if (adapter.adHolder != null) {
                if (adapter.adHolder.adView != null) {
                    AdManager.instance.showAd(adapter.adHolder.adView);
                }
            }
        }
        if (mAdView != null) {
            AdManager.instance.showAd(mAdView);
        }
    }

    /**
     * When `isReady()` holds, the same check `PayActivity` uses to report a restored premium
     * purchase, the ad is hidden; otherwise it is shown and loaded.
     */
    public final void refreshAd() {
        if (isReady()) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setSmallAdListener(new Small2AdView.Small2AdListener() {
                @Override
                public void onLoaded() {

                }

                @Override
                public void onFailed() {

                }
            });
            mAdView.loadAd(this, AdPlacements.NAV_SMALL, "NavSmall_LocalFileListOrCastPage");
        }
    }

    /**
     * The bar is visible only when a device is connected, a launch session is open and `castType`
     * is 3; in every other case it is hidden and the icon cleared.
     */
    public final void updateCastControls() {
        if (ConnectionManager.isConnected() && ConnectionManager.launchObject != null) {
            if (ConnectionManager.launchObject.launchSession != null && CastManager.getInstance().castType == 3) {
                mCastControlLay.setVisibility(View.VISIBLE);
                if (ConnectionManager.mediaControl != null) {
                    // A one-time query only sets the icon to playing and never clears it; clearing
                    // is left to the subscription below.
                    ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus object) {
                            if (object == MediaControl.PlayStateStatus.Playing) {
                                mPlayOrPause.setSelected(true);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                    // Any earlier subscription is ended first, so repeated calls from `onResume`
                    // leave only one listener active.
                    if (playStateSubscription != null) {
                        playStateSubscription.unsubscribe();
                    }
                    playStateSubscription = ConnectionManager.mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus object) {
                            // Finished and Paused both show the play icon; other states leave the
                            // icon as it is.
                            if (object == MediaControl.PlayStateStatus.Finished || object == MediaControl.PlayStateStatus.Paused) {
                                mPlayOrPause.setSelected(false);
                            } else if (object == MediaControl.PlayStateStatus.Playing) {
                                mPlayOrPause.setSelected(true);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                }
            } else {
                mPlayOrPause.setSelected(false);
                mCastControlLay.setVisibility(View.GONE);
            }
        } else {
            mPlayOrPause.setSelected(false);
            mCastControlLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The activity is finished first, then an interstitial may be shown if the ad switch is
        // on.
        super.onBackPressed();
        if (AdSwitch.isEnabled()) {
            InterstitialManager manager = InterstitialManager.getInstance();
            manager.showWithPlacementAndListener(this, "Inter_LocalFileListPage", manager.getLoaderConfig().enabled, null);
        }
    }
}
