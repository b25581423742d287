/*
 * Lists photos in three grids (all photos, album covers, and one album's contents), switched by
 * tab clicks and back presses, alongside a horizontal cast queue with play, pause, stop, previous
 * and next controls. onCreate binds the views, registers with EventBus, builds each adapter with a
 * listener object that receives this activity, and queues LoadPhotosTask on a shared executor.
 * Cast state lives in the CastManager singleton: this class reads its queue and current item, and
 * redraws the queue after a successful cast, on a PlayStartEvent, or on a connection status
 * change. EventBus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.AlbumNameAdapter;
import com.normeza.remote.control.tv.adapter.PhotoAlbumAdapter;
import com.normeza.remote.control.tv.adapter.PhotoAllAdapter;
import com.normeza.remote.control.tv.adapter.PhotoQueueAdapter;
import com.normeza.remote.control.tv.helper.ItemCenterLinearManager;
import com.normeza.remote.control.tv.helper.RlvItemDecoration;
import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.connectsdk.service.capability.MediaPlayer;
import com.connectsdk.service.sessions.LaunchSession;
import com.github.ybq.android.spinkit.SpinKitView;

import app.config.AdPlacements;
import app.config.AdSwitch;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.player.ExecutorHolder;
import app.media.MediaBean;
import app.media.NamedGroup;
import app.media.event.ConnectStatusEvent;
import app.media.event.PlayStartEvent;
import app.media.event.RefreshEvent;
import app.ui.listener2.AllPhotoClickListener;
import app.ui.listener2.AlbumClickListener;
import app.ui.listener2.AlbumListClickListener;
import app.ui.listener2.AlbumNameClickListener;
import app.ui.listener2.LoadPhotosTask;
import app.ui.listener2.PhotoAdListener;
import app.ui.listener2.PhotoListDismissListener;
import app.ui.listener2.RefreshQueueRunnable;
import app.ads.nativead.AdManager;
import app.ads.interstitial.InterstitialManager;
import h.v.a.a.analytics.Analytics;
import app.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint warning for switching on R.id values, which both click and castControl do.
 */
@SuppressLint("NonConstantResourceId")
public class PhotoListActivity extends BaseActivity {

    public static final int DEFAULT_POSITION = 0;

    @BindView(R.id.tv_photo_title)
    public TextView mTitle;
    @BindView(R.id.tv_photo_album_name)
    public TextView mAlbumName;
    @BindView(R.id.v_line_photo_album)
    public View mHeaderLine;
    @BindView(R.id.group_photo_no_data)
    public Group mGroupNoData;
    @BindView(R.id.cl_photo_list_type)
    public ConstraintLayout mClListType;
    @BindView(R.id.tv_photo_all)
    public TextView mAllPhoto;
    @BindView(R.id.tv_photo_album)
    public TextView mAlbumPhoto;
    @BindView(R.id.v_photo_all_bar)
    public View mViewAllBar;
    @BindView(R.id.v_photo_album_bar)
    public View mViewAlbumBar;
    @BindView(R.id.rlv_photo_all)
    public RecyclerView mRlvAll;
    @BindView(R.id.rlv_photo_album)
    public RecyclerView mRlvAlbum;
    @BindView(R.id.rlv_photo_album_list)
    public RecyclerView mRlvAlbumList;
    @BindView(R.id.llc_photo_cast_control)
    public ConstraintLayout mCastControlLay;
    @BindView(R.id.rlv_photo_cast_queue)
    public RecyclerView mRlvCastQueue;
    @BindView(R.id.iv_list_cast_play_pause)
    public ImageView mPlayOrPause;
    @BindView(R.id.spin_photo_list_loading)
    public SpinKitView mSpinKitView;
    @BindView(R.id.ad_photo_list)
    public Small2AdView mAdView;

    /**
     * Album groups offered by the album-name popup; they are copied into its adapter only when the
     * popup is first built, so later changes here do not reach a popup that already exists.
     */
    public final List<NamedGroup> albums = new ArrayList<>();
    public final List<MediaBean> photos = new ArrayList<>();

    /**
     * Centers queue items; used to smooth-scroll the queue to the item being cast.
     */
    public ItemCenterLinearManager linearManager;
    public PhotoQueueAdapter queueAdapter;
    public PhotoAllAdapter allAdapter;
    public PhotoAllAdapter albumListAdapter;
    public PhotoAlbumAdapter albumAdapter;
    /**
     * Built on the first album-name click and then reused; dismissed and dropped in onDestroy.
     */
    public PopupWindow popupWindow;
    /**
     * Photo waiting for a device connection; it is cast once a connect_success status arrives and
     * then cleared.
     */
    public MediaBean pendingPhoto;
    /**
     * When true, switching to either main tab reveals the ad view; the tab methods only read it,
     * and showAlbumListTab hides the ad regardless.
     */
    public boolean adShown = false;

    /**
     * Handles header clicks: back, the cast device action, tab switching and the album-name
     * drop-down.
     */
    @OnClick({R.id.iv_photo_back, R.id.iv_photo_cast, R.id.tv_photo_album,
            R.id.tv_photo_album_name, R.id.tv_photo_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_photo_back:
                onBackPressed();
                break;
            case R.id.iv_photo_cast:
                showDisconnectOrSearch();
                break;
            case R.id.tv_photo_all:
                showAllTab();
                break;
            case R.id.tv_photo_album:
                showAlbumTab();
                break;
            case R.id.tv_photo_album_name:
                // Marks the album name selected while the popup is open; PhotoListDismissListener
                // receives this activity for the dismiss.
                mAlbumName.setSelected(true);
                if (popupWindow == null) {
                    View popupView = LayoutInflater.from(this).inflate(R.layout.dialog_photo_album, null, false);
                    // The last argument makes the popup focusable, so it takes key and touch input
                    // while open, and with outside touch enabled a tap outside dismisses it.
                    popupWindow = new PopupWindow(popupView, ScreenUtils.dp2px(110.0F), ScreenUtils.dp2px(105.0F), true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setOnDismissListener(new PhotoListDismissListener(this));
                    RecyclerView recyclerView = popupView.findViewById(R.id.rlv_pop_album);
                    LinearLayoutManager manager = new LinearLayoutManager(this);
                    AlbumNameAdapter nameAdapter = new AlbumNameAdapter();
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setAdapter(nameAdapter);
                    nameAdapter.listener = new AlbumNameClickListener(this);
                    if (albums != null) {
                        nameAdapter.albums.clear();
                        nameAdapter.albums.addAll(albums);
                        nameAdapter.notifyDataSetChanged();
                    }
                }
                // Shown below the album name on every click, reusing the same popup and its album
                // list.
                popupWindow.showAsDropDown(mAlbumName, 0, 0, Gravity.CENTER);
                break;
        }
    }

    /**
     * Cast controls; all four read or change the shared CastManager state rather than anything
     * held by this activity.
     */
    @OnClick({R.id.iv_list_cast_play_pause, R.id.iv_list_cast_stop, R.id.iv_list_cast_last,
            R.id.iv_list_cast_next})
    public void castControl(View view) {
        switch (view.getId()) {
            case R.id.iv_list_cast_play_pause:
                // casting doubles as the play/pause flag, and the button's selected state is kept
                // equal to it in both branches.
                if (CastManager.getInstance().casting) {
                    Analytics.logUmengEventWithLabel("cast_photo_control_btn_click", "pause");
                    // Pausing cancels the countdown timer that MainActivity exposes, if one
                    // exists.
                    CountDownTimer countDownTimer = MainActivity.countDownTimer;
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }

                    CastManager.getInstance().casting = false;
                    mPlayOrPause.setSelected(false);
                } else {
                    Analytics.logUmengEventWithLabel("cast_photo_control_btn_click", "play");
                    // Resuming posts a RefreshEvent for subscribers elsewhere, then sets casting
                    // back to true.
                    EventBus.getDefault().post(new RefreshEvent());
                    CastManager.getInstance().casting = true;
                    mPlayOrPause.setSelected(true);
                }
                break;
            case R.id.iv_list_cast_stop:
                Analytics.logUmengEventWithLabel("cast_photo_control_btn_click", "exit");
                // Stop acts only when both a launch object and its session exist; otherwise the
                // click changes nothing.
                MediaPlayer.MediaLaunchObject mediaLaunchObject = ConnectionManager.launchObject;
                if (mediaLaunchObject != null) {
                    LaunchSession launchSession = mediaLaunchObject.launchSession;
                    if (launchSession != null) {
                        launchSession.close(null);
                        CastManager.getInstance().reset();
                        CastManager.getInstance().casting = false;
                        // reset and refreshQueue run right after close without waiting for a
                        // result, since close is given no listener.
                        refreshQueue();
                    }
                }
                break;
            case R.id.iv_list_cast_last:
                Analytics.logUmengEventWithLabel("cast_photo_control_btn_click", "backward");
                if (CastManager.getInstance().currentItem != null) {
                    // Position of the current item in the queue; -1 means it is not in the queue,
                    // which also covers an empty queue, so nothing is cast.
                    int index = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
                    if (index == -1) {
                        return;
                    }
                    index--;
                    // Wraps to the last item: with a queue of 3 and the current item at 0, index
                    // becomes -1 and then 2.
                    if (index < 0) {
                        index = CastManager.getInstance().castQueue.size() - 1;
                    }
                    CastManager.getInstance().castPhoto(this, CastManager.getInstance().castQueue.get(index), new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            // On success the queue is redrawn and scrolled to the current item,
                            // looked up again from CastManager after the cast.
                            queueAdapter.notifyDataSetChanged();
                            int index = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
                            if (index > -1) {
                                linearManager.smoothScrollToPosition(mRlvCastQueue, new RecyclerView.State(), index);
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
                break;
            case R.id.iv_list_cast_next:
                Analytics.logUmengEventWithLabel("cast_photo_control_btn_click", "forward");
                if (CastManager.getInstance().currentItem != null) {
                    int index = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
                    if (index == -1) {
                        return;
                    }
                    index++;
                    // Wraps to the first item: with a queue of 3 and the current item at 2, index
                    // becomes 3 and then 0.
                    if (index >= CastManager.getInstance().castQueue.size()) {
                        index = 0;
                    }
                    CastManager.getInstance().castPhoto(this, CastManager.getInstance().castQueue.get(index), new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            queueAdapter.notifyDataSetChanged();
                            int index = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
                            if (index > -1) {
                                linearManager.smoothScrollToPosition(mRlvCastQueue, new RecyclerView.State(), index);
                            }
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                }
                break;
        }
    }

    /**
     * Runs on the main thread; only events keyed connect_status are handled, and statuses other
     * than success and disconnect are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(ConnectStatusEvent event) {
        if (event.key.equals("connect_status")) {
            if (event.status.equals("connect_success")) {
                if (pendingPhoto != null) {
                    // Casts the photo that was waiting for this connection and redraws the queue
                    // once the cast succeeds.
                    CastManager.getInstance().castPhoto(this, pendingPhoto, new CastManager.CastCallback() {
                        @Override
                        public void onSuccess() {
                            refreshQueue();
                        }

                        @Override
                        public void onFailure() {
                        }
                    });
                    // Cleared at once rather than in the callback, so a later connection does not
                    // cast it again even if this cast fails.
                    pendingPhoto = null;
                }
            } else if (event.status.equals("connect_disconnect")) {
                // On disconnect the shared cast state is reset and the queue is redrawn to match.
                CastManager.getInstance().reset();
                refreshQueue();
            }
        }
    }

    /**
     * Shows the album cover grid: sets the title to the album string, swaps the tab label colours
     * and underline bars against showAllTab, and hides the other two grids and the no-data group.
     */
    public final void showAlbumTab() {
        mTitle.setText(R.string.album);
        mTitle.setVisibility(View.VISIBLE);
        mAlbumName.setVisibility(View.GONE);
        mAllPhoto.setTextColor(Color.parseColor("#801E1E1E"));
        mViewAllBar.setVisibility(View.GONE);
        mAlbumPhoto.setTextColor(Color.parseColor("#4285F6"));
        mViewAlbumBar.setVisibility(View.VISIBLE);
        mHeaderLine.setVisibility(View.GONE);
        mGroupNoData.setVisibility(View.GONE);
        mRlvAlbumList.setVisibility(View.GONE);
        mRlvAll.setVisibility(View.GONE);
        // The ad view is only ever revealed here, never hidden, so when adShown is false it keeps
        // whatever visibility it had.
        if (adShown) {
            mAdView.setVisibility(View.VISIBLE);
        }
        mClListType.setVisibility(View.VISIBLE);
        mRlvAlbum.setVisibility(View.VISIBLE);
    }

    /**
     * Opens one album: hides the ad, the tab strip and the other grids, and shows the header line
     * and the album contents grid; onBackPressed returns from here to showAlbumTab.
     */
    public final void showAlbumListTab() {
        mAdView.setVisibility(View.GONE);
        mGroupNoData.setVisibility(View.GONE);
        mRlvAll.setVisibility(View.GONE);
        mRlvAlbum.setVisibility(View.GONE);
        mClListType.setVisibility(View.GONE);
        mHeaderLine.setVisibility(View.VISIBLE);
        mRlvAlbumList.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showAlbumTab for the all-photos grid, with the colours of the two tab labels
     * exchanged.
     */
    public final void showAllTab() {
        mTitle.setText(R.string.photo);
        mTitle.setVisibility(View.VISIBLE);
        mAlbumName.setVisibility(View.GONE);
        mAlbumPhoto.setTextColor(Color.parseColor("#801E1E1E"));
        mViewAlbumBar.setVisibility(View.GONE);
        mAllPhoto.setTextColor(Color.parseColor("#4285F6"));
        mViewAllBar.setVisibility(View.VISIBLE);
        mHeaderLine.setVisibility(View.GONE);
        mGroupNoData.setVisibility(View.GONE);
        mRlvAlbumList.setVisibility(View.GONE);
        mRlvAlbum.setVisibility(View.GONE);
        if (adShown) {
            mAdView.setVisibility(View.VISIBLE);
        }
        mClListType.setVisibility(View.VISIBLE);
        mRlvAll.setVisibility(View.VISIBLE);
    }

    /**
     * Posts RefreshQueueRunnable to the UI thread, so this can be called from cast callbacks or
     * event handlers on any thread.
     */
    public final void refreshQueue() {
        runOnUiThread(new RefreshQueueRunnable(this));
    }

    /**
     * views[0] is shown or hidden, and views[1] has the anim_loading animation attached with a
     * linear interpolator when need is true, or cleared otherwise. Missing arguments are skipped,
     * so a call with no views does nothing.
     */
    public final void setLoading(boolean need, View... views) {
        View loading = views.length > 0 ? views[0] : null;
        View loadingImg = views.length > 1 ? views[1] : null;
        if (need) {
            if (loading != null) {
                loading.setVisibility(View.VISIBLE);
            }
            if (loadingImg != null) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading);
                animation.setInterpolator(new LinearInterpolator());
                loadingImg.setAnimation(animation);
            }
        } else {
            if (loading != null) {
                loading.setVisibility(View.GONE);
            }
            if (loadingImg != null) {
                loadingImg.clearAnimation();
            }
        }
    }

    /**
     * Back steps out in order: an open popup first, then album contents back to the album grid;
     * otherwise the default back handling runs and, if ads are switched on, an interstitial is
     * shown for this page's placement.
     */
    @Override
    public void onBackPressed() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else if (mRlvAlbumList.isShown()) {
            showAlbumTab();
        } else {
            super.onBackPressed();
            if (AdSwitch.isEnabled()) {
                InterstitialManager interstitialManager = InterstitialManager.getInstance();
                interstitialManager.showWithPlacementAndListener(this, "Inter_LocalFileListPage", interstitialManager.getLoaderConfig().reloadOnDismiss, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_list);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the @Subscribe handlers fire only
        // between those two calls.
        EventBus.getDefault().register(this);

        // 所有照片
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // All-photos grid: 3 columns with 8 dp gaps, clicks handled by AllPhotoClickListener.
        allAdapter = new PhotoAllAdapter();
        mRlvAll.setLayoutManager(manager);
        mRlvAll.addItemDecoration(new RlvItemDecoration(3, ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F)));
        mRlvAll.setAdapter(allAdapter);
        allAdapter.listener = new AllPhotoClickListener(this);

        // 相册列表
        GridLayoutManager albumListManager = new GridLayoutManager(this, 2);
        // Album cover grid: 2 columns with 16 dp gaps, clicks handled by AlbumClickListener.
        albumAdapter = new PhotoAlbumAdapter();
        mRlvAlbum.setLayoutManager(albumListManager);
        mRlvAlbum.addItemDecoration(new RlvItemDecoration(2, ScreenUtils.dp2px(16.0F), ScreenUtils.dp2px(16.0F)));
        mRlvAlbum.setAdapter(albumAdapter);
        albumAdapter.listener = new AlbumClickListener(this);

        // 相册内容
        GridLayoutManager albumPhotosManager = new GridLayoutManager(this, 3);
        // The album contents grid uses its own PhotoAllAdapter and click listener, so the two
        // photo grids keep separate data.
        albumListAdapter = new PhotoAllAdapter();
        mRlvAlbumList.setLayoutManager(albumPhotosManager);
        mRlvAlbumList.addItemDecoration(new RlvItemDecoration(3, ScreenUtils.dp2px(8.0F), ScreenUtils.dp2px(8.0F)));
        mRlvAlbumList.setAdapter(albumListAdapter);
        albumListAdapter.listener = new AlbumListClickListener(this);
        // The spinner is shown before LoadPhotosTask is queued on the shared executor, so photo
        // loading runs off the main thread.
        mSpinKitView.setVisibility(View.VISIBLE);
        LoadPhotosTask task = new LoadPhotosTask(this);
        ExecutorHolder.executor.execute(task);

        // isReady comes from BaseActivity; when it returns true the small ad is hidden and never
        // loaded, otherwise PhotoAdListener gets this activity and the ad is loaded for this
        // page's placement.
        if (isReady()) {
            mAdView.setVisibility(View.GONE);
        } else {
            mAdView.setSmallAdListener(new PhotoAdListener(this));
            mAdView.loadAd(this, AdPlacements.NAV_SMALL, "NavSmall_LocalFileListOrCastPage");
        }

        // The queue scrolls horizontally in normal, not reversed, order.
        linearManager = new ItemCenterLinearManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRlvCastQueue.setLayoutManager(linearManager);
        queueAdapter = new PhotoQueueAdapter();
        mRlvCastQueue.setAdapter(queueAdapter);

        // Event: 进入照片列表页面
        Analytics.logUmengEvent("cast_photo_display");
    }

    /**
     * Unregisters from EventBus first so no handler runs during teardown, dismisses the popup so
     * its window does not outlive the activity, and releases the ad through both AdManager and the
     * view.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (mAdView != null) {
            AdManager.instance.destroyAd(mAdView);
            mAdView.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdView != null) {
            AdManager.instance.refreshAd(mAdView);
        }
    }

    /**
     * refreshQueue runs before super.onResume, so the queue reflects cast changes made while the
     * activity was in the background.
     */
    @Override
    public void onResume() {
        refreshQueue();
        super.onResume();
        if (mAdView != null) {
            AdManager.instance.showAd(mAdView);
        }
    }

    /**
     * Fires on the main thread when a cast starts; it redraws the queue and scrolls to the current
     * item, the same steps the previous and next callbacks take.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void playPhoto(PlayStartEvent event) {
        queueAdapter.notifyDataSetChanged();
        int index = CastManager.getInstance().castQueue.indexOf(CastManager.getInstance().currentItem);
        if (index > -1) {
            linearManager.smoothScrollToPosition(mRlvCastQueue, new RecyclerView.State(), index);
        }
    }

}
