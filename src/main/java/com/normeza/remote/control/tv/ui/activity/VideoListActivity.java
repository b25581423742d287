/*
 * Lists local videos and lets the user cast one to a connected device, with a mini control bar for
 * the running cast. onCreate binds the views, registers on EventBus, wires the adapter to a
 * VideoListCallback, loads an ad and starts VideoLoadTask on a shared executor. A pending
 * castSession is cast when a ConnectStatusEvent reports connect_success, and a disconnect resets
 * CastManager. refreshCastControls decides whether the bar shows and keeps the play/pause icon in
 * sync through a play-state subscription. The bar's buttons act through the static mediaControl
 * and launchObject of ConnectionManager, and ad views are shown, refreshed and destroyed along
 * with the activity lifecycle.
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
import com.normeza.remote.control.tv.adapter.VideoAdapter;
import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.connectsdk.service.sessions.LaunchSession;
import com.github.ybq.android.spinkit.SpinKitView;

import app.config.AdPlacements;
import app.config.AdSwitch;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.player.ExecutorHolder;
import app.player.PlaylistNavigator;
import app.media.MediaBean;
import app.media.event.ConnectStatusEvent;
import app.ui.listener2.VideoLoadTask;
import app.ui.listener2.VideoListCallback;
import h.v.a.a.analytics.Analytics;
import app.ads.interstitial.InterstitialManager;
import app.ads.nativead.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class VideoListActivity extends BaseActivity {

    /**
     * Video waiting to be cast once a device connects; null means nothing is pending. It is set
     * back to null as soon as events starts casting it.
     */
    public MediaBean castSession;
    public final List<MediaBean> castItems = new ArrayList<>();
    /**
     * Its adHolder may carry an in-list ad view, which onResume, onPause and onDestroy manage
     * alongside mAdView.
     */
    public VideoAdapter adapter;

    public static final int initialCastState = 0;

    @BindView(R.id.group_video_no_data)
    public Group mGroupNoData;
    @BindView(R.id.rlv_video_list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.spin_video_list_loading)
    public SpinKitView mKitView;
    @BindView(R.id.group_video_casting_loading)
    public Group mGroupCastLoading;

    /**
     * Mini cast control bar; its visibility is decided only by refreshCastControls.
     */
    @BindView(R.id.include_video_list_cast_control)
    public ConstraintLayout mCastControlLay;
    /**
     * A selected state means playing: true while the device plays, false when paused, finished or
     * not casting.
     */
    @BindView(R.id.iv_list_cast_play_pause)
    public ImageView mPlayOrPause;
    /** The play-state subscription this screen holds; ended before a new one and at destroy. */
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;

    @BindView(R.id.ad_video_no_data)
    public Small2AdView mAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. ButterKnife.bind must fill the view fields before the RecyclerView
        // and spinner are used, and registering on EventBus this early lets connection events
        // arrive while videos are still loading.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VideoAdapter();
        mRecyclerView.setAdapter(adapter);

        // Adapter events go to a VideoListCallback built around this activity.
        adapter.listener = new VideoListCallback(this);

        // 原生广告
        loadAd();

        // 加载视频
        mKitView.setVisibility(View.VISIBLE);
        // VideoLoadTask gets this activity and runs on ExecutorHolder's executor rather than the
        // main thread; nothing in this method hides the spinner again.
        VideoLoadTask task = new VideoLoadTask(this);
        ExecutorHolder.executor.execute(task);

        // 打点
        Analytics.logUmengEvent("cast_video_list_display");
    }

    /**
     * When isReady() is true, the ad slot is hidden and no ad is requested. Otherwise the slot is
     * shown and a NAV_SMALL ad is loaded. events calls this again on event_vip/event_refresh so
     * the slot follows that state. Both load callbacks are empty, so success or failure changes
     * nothing here.
     */
    public final void loadAd() {
        if (isReady()) {
            mAdView.setVisibility(View.GONE);
            return;
        } else {
            mAdView.setVisibility(View.VISIBLE);
        }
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

    @OnClick({R.id.iv_video_back, R.id.iv_video_cast})
    public void click(View v) {
        // Back goes through onBackPressed, so it also reaches the interstitial there. The cast
        // icon calls the inherited showDisconnectOrSearch.
        switch (v.getId()) {
            case R.id.iv_video_back:
                onBackPressed();
                break;
            case R.id.iv_video_cast:
                showDisconnectOrSearch();
                break;
        }
    }

    /**
     * Runs on the main thread, so views are touched directly. Only a connect_success with a
     * pending castSession starts a cast. The session is cleared right after castVideo is called,
     * before its callback, so a repeated success event cannot cast the same video twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(ConnectStatusEvent event) {
        if (event.key.equals("connect_status")) {
            if (event.status.equals("connect_success")) {
                if (castSession != null) {
                    mGroupCastLoading.setVisibility(View.VISIBLE);
                    // On success, the list is redrawn, the overlay hidden and VideoCastActivity
                    // opened; the interstitial is shown on top only when AdSwitch is enabled. On
                    // failure, only the overlay is hidden.
                    CastManager.getInstance().castVideo(this, castSession, new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            mGroupCastLoading.setVisibility(View.GONE);
                            openActivity(VideoCastActivity.class, null);

                            if (AdSwitch.isEnabled()) {
                                // 投屏成功插屏
                                InterstitialManager.getInstance().showWithPlacement(VideoListActivity.this, "Inter_LocalFileListPage");
                            }
                        }

                        @Override
                        public void onFailure() {
                            mGroupCastLoading.setVisibility(View.GONE);
                        }
                    });
                    castSession = null;
                }
            } else if (event.status.equals("connect_disconnect")) {
                // After a disconnect, CastManager is reset and the bar is re-evaluated, which
                // normally hides it.
                CastManager.getInstance().reset();
                refreshCastControls();
            }
        }
        // Checked for every event, separately from the connect_status branch.
        if (event.key.equals("event_vip") && event.status.equals("event_refresh")) {
            loadAd();
        }
    }

    @OnClick({R.id.iv_list_cast_play_pause, R.id.iv_list_cast_stop, R.id.iv_list_cast_last, R.id.iv_list_cast_next})
    public void castControl(View view) {
        switch (view.getId()) {
            case R.id.iv_list_cast_play_pause:
                if (ConnectionManager.mediaControl != null) {
                    // The state is read first so that one button can toggle: Paused leads to play,
                    // Playing to pause, and Finished asks CastManager to resume the cast. Other
                    // states and errors are ignored. Commands are sent with null listeners, so the
                    // icon changes without waiting for the device.
                    ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus object) {
                            MediaControl.PlayStateStatus playStatus = (MediaControl.PlayStateStatus) object;
                            if (playStatus == MediaControl.PlayStateStatus.Paused) {
                                ConnectionManager.mediaControl.play(null);
                                mPlayOrPause.setSelected(true);
                            } else if (playStatus == MediaControl.PlayStateStatus.Playing) {
                                ConnectionManager.mediaControl.pause(null);
                                mPlayOrPause.setSelected(false);
                            } else if (playStatus == MediaControl.PlayStateStatus.Finished) {
                                CastManager.getInstance().resumeCast(VideoListActivity.this);
                            }
                        }

                        @Override
                        public void onError(ServiceCommandError error) {

                        }
                    });
                }
                break;
            case R.id.iv_list_cast_stop:
                if (ConnectionManager.launchObject != null) {
                    LaunchSession session = ConnectionManager.launchObject.launchSession;
                    if (session != null) {
                        // Closing the launch session ends the cast. CastManager is then reset, the
                        // bar re-evaluated and the list redrawn.
                        session.close(null);
                        CastManager.getInstance().reset();
                        refreshCastControls();

                        // 刷新列表
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }

                break;
            case R.id.iv_list_cast_last:
                // Previous and next are allowed only when isReady() is true; otherwise PayActivity
                // opens. The list is redrawn only when the step succeeds.
                if (isReady()) {
                    PlaylistNavigator.getInstance().playPrevious(this, new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    openActivity(PayActivity.class, null);
                }
                break;
            case R.id.iv_list_cast_next:
                if (isReady()) {
                    PlaylistNavigator.getInstance().playNext(this, new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            if (adapter != null) adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                } else {
                    openActivity(PayActivity.class, null);
                }
                break;
        }
    }

    /**
     * The bar shows only when all four conditions hold: a connection, a launchObject, a launch
     * session, and a castType of 2. For example, if the device is connected but launchSession is
     * null, the result is false, so the button is deselected and the bar hidden.
     */
    public final void refreshCastControls() {
        boolean b = ConnectionManager.isConnected()
                && ConnectionManager.launchObject != null
                && ConnectionManager.launchObject.launchSession != null
                && CastManager.getInstance().castType == 2;
        if (b) {
            // 显示控制栏 && 刷新播放状态
            mCastControlLay.setVisibility(View.VISIBLE);
            if (ConnectionManager.mediaControl != null) {
                // This one-time read only selects the button when the state is Playing and leaves
                // it unchanged otherwise; the subscription below follows later changes.
                ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus object) {
                        MediaControl.PlayStateStatus playStatus = (MediaControl.PlayStateStatus) object;
                        if (playStatus == MediaControl.PlayStateStatus.Playing) {
                            mPlayOrPause.setSelected(true);
                        }
                    }

                    @Override
                    public void onError(ServiceCommandError error) {

                    }
                });
                // 监听状态
                if (playStateSubscription != null) {
                    playStateSubscription.unsubscribe();
                }
                playStateSubscription = ConnectionManager.mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                    @Override
                    public void onSuccess(MediaControl.PlayStateStatus object) {
                        MediaControl.PlayStateStatus playStatus = (MediaControl.PlayStateStatus) object;
                        // Finished and Paused both show the play icon; other statuses leave the
                        // button as it is.
                        if (playStatus == MediaControl.PlayStateStatus.Finished || playStatus == MediaControl.PlayStateStatus.Paused) {
                            // 播放完毕
                            mPlayOrPause.setSelected(false);
                        } else if (playStatus == MediaControl.PlayStateStatus.Playing) {
                            // 播放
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

    }

    @Override
    public void onBackPressed() {
        // super runs first, so the screen is already finishing when the interstitial is requested.
        // Whether the ad reloads after dismissal comes from the manager's loader config.
        super.onBackPressed();
        if (AdSwitch.isEnabled()) {
            InterstitialManager manager = InterstitialManager.getInstance();
            manager.showWithPlacementAndListener(this, "Inter_LocalFileListPage", manager.getLoaderConfig().reloadOnDismiss, null);
        }
    }

    @Override
    public void onResume() {
        // Cast state may have changed while the screen was away, so the bar and list are refreshed
        // before super.onResume. A casting overlay left visible from a pending castVideo is also
        // hidden.
        refreshCastControls();

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mGroupCastLoading.isShown()) {
            mGroupCastLoading.setVisibility(View.GONE);
        }
        super.onResume();

        // The screen ad, and the adapter's in-list ad view when one has been bound, are shown
        // again.
        if (mAdView != null) {
            AdManager.instance.showAd(mAdView);
        }

        if (adapter != null) {
            VideoAdapter.VideoAdHolder adHolder = adapter.adHolder;
            if (adHolder != null && adHolder.adView != null) {
                AdManager.instance.showAd(adHolder.adView);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Both ad views, when present, are handed to refreshAd while the screen is hidden.
        if (mAdView != null) {
            AdManager.instance.refreshAd(mAdView);
        }

        if (adapter != null) {
            VideoAdapter.VideoAdHolder adHolder = adapter.adHolder;
            if (adHolder != null && adHolder.adView != null) {
                AdManager.instance.refreshAd(adHolder.adView);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering from EventBus and ending the play-state subscription come first, so no
        // callback touches the views of a destroyed screen. Each ad view is released through
        // AdManager, then destroyed itself, before super.onDestroy.
        EventBus.getDefault().unregister(this);
        if (playStateSubscription != null) {
            playStateSubscription.unsubscribe();
        }
        if (mAdView != null) {
            AdManager.instance.destroyAd(mAdView);

            mAdView.destroyAd();
        }

        if (adapter != null) {
            VideoAdapter.VideoAdHolder adHolder = adapter.adHolder;
            if (adHolder != null && adHolder.adView != null) {
                AdManager.instance.destroyAd(adHolder.adView);

                adHolder.adView.destroyAd();
            }
        }
        super.onDestroy();
    }

}
