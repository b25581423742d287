/*
 * Controls media that is playing on a remote device, using the MediaControl and VolumeControl that
 * ConnectionManager holds in static fields. onCreate binds the views and registers with EventBus.
 * It then shows CastManager's current item and fills a RecyclerView from PlaylistNavigator's
 * queue. Dragging a row reorders that queue and saves each affected item's new one-based order
 * keyed on its file path. refreshMediaState requests the duration, the play state and, once, the
 * position, and keeps a single play-state subscription. A position reply restarts a
 * PositionPollTimer, while the buttons send play, pause, seek, volume and previous/next commands.
 * A small ad shows unless isReady() is true, and onDestroy releases the ad, the EventBus
 * registration, the subscription and the timer.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.adapter.PlaylistAdapter;
import com.normeza.remote.control.tv.model.db.VideoQueue;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;

import app.ads.nativead.AdManager;
import app.config.AdPlacements;
import h.v.a.a.analytics.Analytics;
import app.media.MediaBean;
import app.media.event.ConnectStatusEvent;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.player.PlaylistNavigator;
import app.ui.listener2.DurationUpdateRunnable;
import app.ui.listener2.PlaylistCallback;
import app.ui.listener2.PositionPollTimer;
import app.ui.listener2.PositionUpdateRunnable;
import app.ui.listener2.SeekBarListener;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The lint suppression is needed because both click handlers switch on R.id values, which lint
 * does not treat as constants in library modules.
 */
@SuppressLint("NonConstantResourceId")
public class VideoCastActivity extends BaseActivity
{
    // ---------------------------------------------------------------------------------------------

    public final static int INITIAL_INDEX = 0;
    // ---------------------------------------------------------------------------------------------
    // -------------------------------------------视频转屏信息-------------------------------------------
    // ---------------------------------------------------------------------------------------------
    @BindView(R.id.ad_video_cast)
    public SmallAdView mAdView;
    // Preview of the video
    @BindView(R.id.iv_video_cast_poster)
    public ImageView mPoster;
    // Playing name
    @BindView(R.id.tv_video_cast_name)
    public TextView mName;
    // ---------------------------------------------------------------------------------------------
    // -------------------------------------------音视频信息-------------------------------------------
    // ---------------------------------------------------------------------------------------------
    @BindView(R.id.iv_video_cast_play)
    public ImageView mPlayOrPause;
    // Current progress
    @BindView(R.id.tv_video_cast_schedule)
    public TextView mSchedule;
    /**
     * Text for the total media length; it is updated only through DurationUpdateRunnable after a
     * duration reply.
     */
    @BindView(R.id.tv_video_cast_duration)
    public TextView mDuration;
    /**
     * Its max is the bound the fast-forward handler checks its target against; SeekBarListener,
     * set in onCreate, handles user changes.
     */
    @BindView(R.id.seek_video_cast)
    public AppCompatSeekBar mSeekBar;
    // ---------------------------------------------------------------------------------------------
    // -------------------------------------------播放列表信息-------------------------------------------
    // ---------------------------------------------------------------------------------------------
    /**
     * TV播放列表为空时显示该分组
     */
    @BindView(R.id.group_cast_no_playlist)
    public Group mGroupNoPlaylist;
    /**
     * 设置的TV播放列表
     */
    @BindView(R.id.rlv_cast_playlist)
    public RecyclerView mRecyclerView;
    /**
     * 退出拖动排序模式的按钮
     */
    @BindView(R.id.text_video_cast_drag_ok)
    public TextView mDragOk;
    // ---------------------------------------------------------------------------------------------
    // -------------------------------------------播放列表数据处理-------------------------------------------
    // ---------------------------------------------------------------------------------------------
    /**
     * 播放列表Adapter
     */
    public PlaylistAdapter playlistAdapter;
    // ---------------------------------------------------------------------------------------------
    // -------------------------------------------拖动排序的数据处理-------------------------------------------
    // ---------------------------------------------------------------------------------------------
    public final ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback()
    {
        // ItemTouchHelper asks this on each long press, so changing dragEnabled turns dragging on
        // or off without reattaching the helper.
        @Override
        public boolean isLongPressDragEnabled()
        {
            return dragEnabled;
        }

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
        {
            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            // A grid allows dragging in all four directions and any other layout only up and down;
            // swipe flags are 0, so rows cannot be swiped away. onCreate sets a
            // LinearLayoutManager, so the vertical case is the one taken here.
            if (lm instanceof GridLayoutManager)
            {
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
            }
            else
            {
                return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target)
        {
            // With no adapter, the move is refused, and ItemTouchHelper does not move the row.
            if (playlistAdapter == null)
            {
                return false;
            }
            // Get moved position
            final int movePosition = viewHolder.getAdapterPosition();
            final int targetPosition = target.getAdapterPosition();
            final PlaylistAdapter adapter = playlistAdapter;

            // Both positions must lie inside the adapter list; a position of -1
            // (RecyclerView.NO_POSITION) skips every change, though the method still returns true.
            if (movePosition >= 0 && movePosition < adapter.items.size() && targetPosition >= 0 && targetPosition < adapter.items.size())
            {
                // Swap item current queue
                Collections.swap(PlaylistNavigator.getInstance().getQueue(), movePosition, targetPosition);
                // Update database
                if (movePosition < targetPosition)
                {
                    // After the swap, each queue entry from the lower index to the higher one is
                    // saved with order i + 1, keyed on its file path. Example: dragging from 2 to
                    // 3 swaps queue entries 2 and 3, then saves orders 3 and 4 for them.
                    for (int i = movePosition; i <= targetPosition; i++)
                    {
                        // Update and save playlist item
                        final MediaBean media = PlaylistNavigator.getInstance().getQueue().get(i);
                        final VideoQueue videoQueue = new VideoQueue(media.filepath, i + 1);
                        videoQueue.saveOrUpdate("filePath=?", media.filepath);
                    }
                }
                else
                {
                    // A drag upward walks the same inclusive range from the higher index down; the
                    // saved orders are still i + 1 for each index.
                    for (int i = movePosition; i >= targetPosition; i--)
                    {
                        // Update and save playlist item
                        final MediaBean media = PlaylistNavigator.getInstance().getQueue().get(i);
                        final VideoQueue videoQueue = new VideoQueue(media.filepath, i + 1);
                        videoQueue.saveOrUpdate("filePath=?", media.filepath);
                    }
                }
                // Move item in the adapter list
                final List<MediaBean> items = adapter.items;
                // Removing and reinserting shifts the rows in between by one; for a one-step move,
                // which is how ItemTouchHelper reports a drag, this gives the same order as the
                // swap on the queue. notifyItemMoved lets the RecyclerView animate only this row.
                items.add(targetPosition, items.remove(movePosition));
                adapter.notifyItemMoved(movePosition, targetPosition);
            }
            // Returning true tells ItemTouchHelper the move happened, so it keeps following the
            // drag from the new position.
            return true;
        }

        // Swipe flags are 0, so no swipe reaches this method.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction)
        {
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder)
        {
            super.clearView(recyclerView, viewHolder);
            // Removes the gray highlight that onSelectedChanged set when the drag began.
            viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState)
        {
            // Highlights the row gray when a drag starts; a null holder or the idle state leaves
            // colors alone and goes straight to the superclass.
            if (viewHolder != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE)
            {
                viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
            }
            super.onSelectedChanged(viewHolder, actionState);
        }
    };
    /**
     * 拖动排序模式标识
     */
    public boolean dragEnabled = false;
    // ---------------------------------------------------------------------------------------------
    // --------------------------------------设备当前播放进度的数据处理--------------------------------------
    // ---------------------------------------------------------------------------------------------
    /**
     * 播放进度时间轮询定时器
     */
    public CountDownTimer positionTimer;
    /**
     * 是否已请求过播放位置
     */
    public boolean positionRequested = false;
    /** The play-state subscription this screen holds; ended before a new one and at destroy. */
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;
    /**
     * 最后一个位置
     */
    public long lastPosition;
    /**
     * 设备播放时长监听器，获取结果更新<i>mDuration</i>
     */
    public final MediaControl.DurationListener durationListener = new DurationResponseListener();

    /**
     * Passes the reported duration to DurationUpdateRunnable through runOnUiThread, so the view
     * update runs on the UI thread whichever thread answers.
     */
    public final class DurationResponseListener implements MediaControl.DurationListener
    {
        /**
         * The runnable receives this listener, not the activity, and this field gives it a path to
         * the enclosing activity.
         */
        public final VideoCastActivity outer = VideoCastActivity.this;

        /**
         * Errors are ignored, so the duration text keeps whatever value it had.
         */
        @Override
        public void onError(ServiceCommandError error)
        {
        }

        @Override
        public void onSuccess(Long object)
        {
            final Long duration = (Long) object;
            runOnUiThread(new DurationUpdateRunnable(this, duration));
        }
    }
    /**
     * 设备当前播放位置监听器，首次获取后的用于更新播放进度
     */
    public final MediaControl.PositionListener positionListener = new PositionResponseListener();

    /** What the position poll works for. */
    public class CastPollHost
    {
        /**
         * PositionUpdateRunnable and PositionPollTimer receive the position listener, and this
         * field is how they reach the activity.
         */
        public final VideoCastActivity activity = VideoCastActivity.this;
    }

    /**
     * Answers both the first position request from refreshMediaState and the one sent after play
     * resumes from pause.
     */
    public final class PositionResponseListener extends CastPollHost implements MediaControl.PositionListener
    {
        @Override
        public void onError(ServiceCommandError error)
        {
        }

        @Override
        public void onSuccess(Long object)
        {
            final Long position = (Long) object;
            // The position is posted to the UI thread first; the poll timer is then restarted from
            // this reply.
            runOnUiThread(new PositionUpdateRunnable(this, position));
            // Start polling timer after seekbar position checked
            if (positionTimer != null)
            {
                // Cancelling the old timer before replacing it keeps only one poll running; each
                // play after pause triggers another reply, and each reply starts a timer.
                positionTimer.cancel();
                positionTimer = null;
            }
            // CountDownTimer ticks about every 100 ms over a 500 ms run, so roughly five ticks
            // come before it finishes.
            positionTimer = new PositionPollTimer(this, 500, 100).start();
        }
    }
    /**
     * 设备播放状态监听器，获取结果更新<i>mPlayOrPause</i>
     */
    public final MediaControl.PlayStateListener playStateListener = new MediaControl.PlayStateListener()
    {
        // Errors are ignored, so the play/pause icon keeps its last state.
        @Override
        public void onError(ServiceCommandError error)
        {
        }

        // This listener serves both the one-off getPlayState and the subscription in
        // refreshMediaState, so every state the device pushes updates the icon. It is selected
        // only for Playing; any other status leaves it unselected.
        @Override
        public void onSuccess(MediaControl.PlayStateStatus object)
        {
            final MediaControl.PlayStateStatus status = (MediaControl.PlayStateStatus) object;
            // Update play/pause icon
            mPlayOrPause.setSelected(status == MediaControl.PlayStateStatus.Playing);
        }
    };

    // ---------------------------------------------------------------------------------------------
    // ------------------------------------------------事件响应------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @OnClick({R.id.iv_video_cast_exit, R.id.iv_video_cast_back, R.id.iv_video_cast_last, R.id.iv_video_cast_next, R.id.text_video_cast_drag_ok})
    public void click(View v)
    {
        // Handles the navigation and playlist buttons that ButterKnife binds through the
        // annotation above; each case ends in break, so one tap runs one action.
        switch (v.getId())
        {
            // 退出TV播放
            case R.id.iv_video_cast_exit:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "exit");
                // The session is closed and CastManager reset only when both the launch object and
                // its session exist; onBackPressed runs in every case.
                if (ConnectionManager.launchObject != null)
                {
                    if (ConnectionManager.launchObject.launchSession != null)
                    {
                        // Passing null means the close result is not observed.
                        ConnectionManager.launchObject.launchSession.close(null);
                        CastManager.getInstance().reset();
                    }
                }
                onBackPressed();
                break;
            }
            case R.id.iv_video_cast_back:
            {
                onBackPressed();
                break;
            }
            case R.id.iv_video_cast_last:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "last");
                // Previous and next only run when isReady() is true; otherwise PayActivity opens
                // and the current item stays.
                if (isReady())
                {
                    // On success, the name and poster are read from CastManager's current item
                    // after the switch. refreshMediaState then asks for the duration and state
                    // again and renews the subscription. Because positionRequested is already
                    // true, it does not ask for the position again.
                    PlaylistNavigator.getInstance().playPrevious(this, new CastManager.CastCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            mName.setText(CastManager.getInstance().currentItem.filename);
                            refreshMediaState();
                            // Update playing item poster
                            Glide.with(mPoster)
                                    .load(CastManager.getInstance().currentItem.filepath)
                                    .into(mPoster);
                        }

                        // A failed switch leaves the name, poster and media state as they were.
                        @Override
                        public void onFailure()
                        {

                        }
                    });
                }
                else
                {
                    openActivity(PayActivity.class, null);
                }
                break;
            }
            case R.id.iv_video_cast_next:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "next");
                if (isReady())
                {
                    // Same flow as previous: on success the name, state and poster are refreshed
                    // from CastManager's current item.
                    PlaylistNavigator.getInstance().playNext(this, new CastManager.CastCallback()
                    {
                        @Override
                        public void onSuccess()
                        {
                            mName.setText(CastManager.getInstance().currentItem.filename);
                            refreshMediaState();
                            // Update playing item poster
                            Glide.with(mPoster)
                                    .load(CastManager.getInstance().currentItem.filepath)
                                    .into(mPoster);
                        }

                        @Override
                        public void onFailure()
                        {

                        }
                    });
                }
                else
                {
                    openActivity(PayActivity.class, null);
                }
                break;
            }
            // Leaves drag mode: long-press drag stops at once through dragEnabled, and every
            // visible row is rebound so the adapter can draw it with dragMode off.
            case R.id.text_video_cast_drag_ok:
            {
                dragEnabled = false;
                playlistAdapter.dragMode = false;
                playlistAdapter.notifyDataSetChanged();
                // INVISIBLE hides the button but keeps its space in the layout.
                mDragOk.setVisibility(View.INVISIBLE);
                break;
            }
            default:
            {
                break;
            }
        }
    }

    @OnClick({R.id.iv_video_cast_play, R.id.iv_video_cast_vol_down, R.id.iv_video_cast_vol_up, R.id.iv_video_cast_rewind, R.id.iv_video_cast_forward})
    public void control(View v)
    {
        // Handles playback, seek and volume buttons; each needs the static controls from
        // ConnectionManager, and a missing one makes the tap do nothing.
        switch (v.getId())
        {
            case R.id.iv_video_cast_play:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "play/pause");
                if (ConnectionManager.mediaControl != null)
                {
                    // Acts on the state the device reports, not on the icon, so the command
                    // matches what the device is really doing.
                    ConnectionManager.mediaControl.getPlayState(new MediaControl.PlayStateListener()
                    {
                        @Override
                        public void onError(ServiceCommandError error)
                        {
                        }

                        // Paused resumes, Playing pauses and Finished casts the item again; any
                        // other status, such as Buffering, does nothing.
                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus object)
                        {
                            final MediaControl.PlayStateStatus status = (MediaControl.PlayStateStatus) object;
                            // Re-cast video if status is Finished
                            if (status == MediaControl.PlayStateStatus.Paused)
                            {
                                ConnectionManager.mediaControl.play(null);
                                // Asking for the position after play makes
                                // PositionResponseListener post the device's time and restart the
                                // poll timer.
                                ConnectionManager.mediaControl.getPosition(positionListener);
                            }
                            else if (status == MediaControl.PlayStateStatus.Playing)
                            {
                                ConnectionManager.mediaControl.pause(null);
                            }
                            else if (status == MediaControl.PlayStateStatus.Finished)
                            {
                                // Resume cast item
                                CastManager.getInstance().resumeCast(VideoCastActivity.this);
                            }
                        }
                    });
                }
                break;
            }
            case R.id.iv_video_cast_rewind:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "rewind");
                // Seeking needs the launch object, its session and the media control; if any is
                // null the tap does nothing.
                if (ConnectionManager.launchObject != null)
                {
                    if (ConnectionManager.launchObject.launchSession != null)
                    {
                        if (ConnectionManager.mediaControl != null)
                        {
                            ConnectionManager.mediaControl.getPosition(new MediaControl.PositionListener()
                            {
                                @Override
                                public void onError(ServiceCommandError error)
                                {
                                }

                                // Example: at 25000 ms the target is 15000 and the seek goes
                                // there. At 6000 ms the target is -4000, so it seeks to 0; a
                                // target of exactly 0 also takes the else branch with the same
                                // result.
                                @Override
                                public void onSuccess(Long object)
                                {
                                    // Get media progress
                                    final long position = (Long) object;
                                    // Seek backward with 10s
                                    long targetMillis = position - 10 * 1000;
                                    // Seek to the beginning if it's negative
                                    if (targetMillis > 0)
                                    {
                                        ConnectionManager.mediaControl.seek(targetMillis, null);
                                    }
                                    else
                                    {
                                        ConnectionManager.mediaControl.seek(0, null);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            }
            case R.id.iv_video_cast_forward:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "fast_forward");
                if (ConnectionManager.launchObject != null)
                {
                    if (ConnectionManager.launchObject.launchSession != null)
                    {
                        if (ConnectionManager.mediaControl != null)
                        {
                            ConnectionManager.mediaControl.getPosition(new MediaControl.PositionListener()
                            {
                                @Override
                                public void onError(ServiceCommandError error)
                                {
                                }

                                // The target is checked against the seek bar max, not a fresh
                                // duration. Example with max 60000: from 45000 the seek goes to
                                // 55000. From 52000 the target 62000 is not below the max, so the
                                // seek goes to lastPosition.
                                @Override
                                public void onSuccess(Long object)
                                {
                                    // Get media progress
                                    final long position = (Long) object;
                                    // Seek forward with 10s
                                    final long targetMillis = position + 10 * 1000;
                                    // Seek to the end if it's bigger than max progress
                                    if (targetMillis < mSeekBar.getMax())
                                    {
                                        ConnectionManager.mediaControl.seek(targetMillis, null);
                                    }
                                    else
                                    {
                                        ConnectionManager.mediaControl.seek(lastPosition, null);
                                    }
                                }
                            });
                        }
                    }
                }

                break;
            }
            case R.id.iv_video_cast_vol_down:
            {
                // Both volume buttons log with an empty label, unlike the other controls, and need
                // the session plus volumeControl rather than mediaControl.
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "");
                if (ConnectionManager.launchObject != null)
                {
                    if (ConnectionManager.launchObject.launchSession != null)
                    {
                        if (ConnectionManager.volumeControl != null)
                        {
                            // Passing null means the device's reply is not observed.
                            ConnectionManager.volumeControl.volumeDown(null);
                        }
                    }
                }
                break;
            }
            case R.id.iv_video_cast_vol_up:
            {
                Analytics.logUmengEventWithLabel("cast_video_control_btn_click", "");
                if (ConnectionManager.launchObject != null)
                {
                    if (ConnectionManager.launchObject.launchSession != null)
                    {
                        if (ConnectionManager.volumeControl != null)
                        {
                            ConnectionManager.volumeControl.volumeUp(null);
                        }
                    }
                }
                break;
            }
            default:
            {
                break;
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; only key event_vip with status event_refresh
     * updates the ad, and all other events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void events(ConnectStatusEvent event)
    {
        // VIP状态刷新后更新广告显示
        if (event.key.equals("event_vip") && event.status.equals("event_refresh"))
        {
            updateAdVisibility();
        }
    }

    /**
     * Hides the ad view when isReady() is true. Otherwise it shows the view and starts a load for
     * the NAV_SMALL placement; the listener callbacks are empty, so load results do not change
     * this screen. Each call, from onCreate or a refresh event, starts another load.
     */
    public final void updateAdVisibility()
    {
        // 是VIP
        if (isReady())
        {
            mAdView.setVisibility(View.GONE);
        }
        else
        {
            mAdView.setVisibility(View.VISIBLE);
            mAdView.setSmallAdListener(new SmallAdView.SmallAdListener()
            {
                @Override
                public void onLoaded()
                {
                }

                @Override
                public void onFailed()
                {
                }
            });
            mAdView.loadAd(this, AdPlacements.NAV_SMALL, "NavSmall_LocalFileListOrCastPage");
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ------------------------------------------------状态重置-------------------------------------------
    // ---------------------------------------------------------------------------------------------

    /**
     * 请求设备的播放时长、播放状态和播放位置
     */
    public final void refreshMediaState()
    {
        // Without a media control, nothing is requested, and the screen shows only local item
        // info.
        if (ConnectionManager.mediaControl != null)
        {
            // Request media duration
            ConnectionManager.mediaControl.getDuration(durationListener);
            // Request media play state
            ConnectionManager.mediaControl.getPlayState(playStateListener);
            // Subscribe media play state
            if (playStateSubscription != null)
            {
                // Ending the old subscription first keeps a single live one; previous/next call
                // this again each time, and would otherwise stack subscriptions.
                playStateSubscription.unsubscribe();
            }
            playStateSubscription = ConnectionManager.mediaControl.subscribePlayState(playStateListener);
            // Request playing position once
            if (!positionRequested)
            {
                // The flag is set before the request, so refreshMediaState asks for the position
                // only once per activity; later position requests come from play after pause.
                positionRequested = true;
                ConnectionManager.mediaControl.getPosition(positionListener);
            }
        }
    }

    /**
     * 更新播放列表的显示
     *
     * @param bool 是否刷新播放列表
     */
    public final void updatePlaylistVisibility(boolean bool)
    {
        // True copies the queue's items, in order, into the adapter's list and shows the list.
        // False shows the empty-playlist group and leaves the adapter data untouched.
        if (bool)
        {
            // 清除数据后更新列表
            final List<MediaBean> queue = PlaylistNavigator.getInstance().getQueue();
            playlistAdapter.items.clear();
            playlistAdapter.items.addAll(queue);
            playlistAdapter.notifyDataSetChanged();
            mGroupNoPlaylist.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        else
        {
            mGroupNoPlaylist.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // ------------------------------------------------生命周期-------------------------------------------
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // onCreate shows the list only when the queue holds at least one item, then asks the
        // device for its media state and sets up the ad.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_cast);
        // Must follow setContentView, so the layout's views exist for every @BindView field used
        // by the steps below.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy, so events reach this screen only while it exists.
        EventBus.getDefault()
                .register(this);
        // ---------------------------------------------------------------------------------------------
        // ---------------------------------------------初始化视频信息---------------------------------------------
        // ---------------------------------------------------------------------------------------------
        {
            final MediaBean item = CastManager.getInstance().currentItem;
            // Without a current item, the name and poster keep their layout defaults.
            if (item != null)
            {
                // Update video name
                mName.setText(item.filename);
                // Update video poster
                Glide.with(mPoster)
                        .load(item.filepath)
                        .into(mPoster);
            }
        }
        // ---------------------------------------------------------------------------------------------
        // ---------------------------------------------初始化播放列表---------------------------------------------
        // ---------------------------------------------------------------------------------------------
        // 使用线性布局
        final LinearLayoutManager llm = new LinearLayoutManager(this);

        // Init drag sort
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(dragCallback);
        // Drag manager
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Adapter
        playlistAdapter = new PlaylistAdapter();
        // Bind layout manager
        mRecyclerView.setLayoutManager(llm);
        // Bind layout adapter
        mRecyclerView.setAdapter(playlistAdapter);
        // PlaylistCallback is given the activity, so row events can reach this screen's fields.
        playlistAdapter.listener = new PlaylistCallback(this);
        // ---------------------------------------------------------------------------------------------
        // ---------------------------------------------初始化进度滑动条---------------------------------------------
        // ---------------------------------------------------------------------------------------------
        // 设置进度条滑动监听器
        mSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        // ---------------------------------------------------------------------------------------------
        // ----------------------------------------------更新组件显示----------------------------------------------
        // ---------------------------------------------------------------------------------------------
        updatePlaylistVisibility(PlaylistNavigator.getInstance().getQueue().size() > 0);
        // ---------------------------------------------------------------------------------------------
        // -----------------------------------------检查设备音频和视频状态-----------------------------------------
        // ---------------------------------------------------------------------------------------------
        refreshMediaState();
        // ---------------------------------------------------------------------------------------------
        // ----------------------------------------------恢复广告显示----------------------------------------------
        // ---------------------------------------------------------------------------------------------
        updateAdVisibility();
        // ---------------------------------------------------------------------------------------------
        // -----------------------------------------------请求评价-----------------------------------------------
        // ---------------------------------------------------------------------------------------------
        CastManager.getInstance().maybeRequestRating(this);
        // -----------------------------------------------------------------------------------------
        Analytics.logUmengEvent("cast_video_control_display");
    }

    /**
     * Releases the ad through both the ad manager and the view, then unregisters from EventBus and
     * ends the play-state subscription. The poll timer is stopped after super.onDestroy.
     */
    @Override
    public void onDestroy()
    {
        // 释放广告
        if (mAdView != null)
        {
            AdManager.instance.destroyAd(mAdView);
            mAdView.destroyAd();
        }
        EventBus.getDefault()
                .unregister(this);
        if (playStateSubscription != null)
        {
            playStateSubscription.unsubscribe();
        }
        super.onDestroy();
        // Stop polling position
        if (positionTimer != null)
        {
            // Cancelling stops further ticks from reaching this screen once it is destroyed.
            positionTimer.cancel();
            positionTimer = null;
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mAdView != null)
        {
            // On pause, the ad manager's refreshAd is called for this view; onResume pairs it with
            // showAd.
            AdManager.instance.refreshAd(mAdView);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (mAdView != null)
        {
            // Runs after super.onResume and only when the ad view is bound.
            AdManager.instance.showAd(mAdView);
        }
    }
}
