/*
 * Plays NetUtils.currentVideo in a VideoView on the phone, or finishes at once when none is set.
 * Once the video is prepared, the seek bar is sized to its length and a main-thread Handler starts
 * the repeating progress updates; taps on the touch layer show the controls and restart a 3-second
 * hide timer. Helper tasks reach the activity through the public fields of the inner classes, and
 * onDestroy stops the updates, the timer and playback.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.normeza.remote.control.tv.R;

import app.common.NetUtils;
import app.media.MediaBean;
import app.ui.listener2.HideControlsTask;
import app.ui.listener2.ProgressUpdateTask;
import app.ui.listener2.ShowControlsRunnable;
import app.ui.listener2.VideoSeekListener;

/**
 * 手机播放视频：播放 NetUtils.currentVideo，点击画面显示控制栏，3 秒后隐藏
 */
public class VideoPlayActivity extends BaseActivity {
    public VideoView mVideoView;
    public View mHeader;
    public View mControlLay;
    public SeekBar mSeekBar;
    public TextView mSchedule;
    public TextView mDuration;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ProgressRunnable progressRunnable = new ProgressRunnable();
    public CountDownTimer hideTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        mVideoView = findViewById(R.id.video_play);
        mHeader = findViewById(R.id.cl_video_play_header);
        mControlLay = findViewById(R.id.cl_video_play_control);
        mSeekBar = findViewById(R.id.seek_video_play);
        mSchedule = findViewById(R.id.tv_video_play_schedule);
        mDuration = findViewById(R.id.tv_video_play_duration);
        findViewById(R.id.iv_video_play_back).setOnClickListener(v -> finish());
        mSeekBar.setOnSeekBarChangeListener(new VideoSeekListener(this));
        findViewById(R.id.v_video_play_touch).setOnClickListener(v -> showControls());

        MediaBean video = NetUtils.currentVideo;
        // With no video to play, finish and return early; onDestroy still runs later and relies on
        // mVideoView, which was already found above.
        if (video == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_video_play_name)).setText(video.filename);
        // Registered before setVideoPath, so the callback is in place when preparation completes.
        // VideoView durations are milliseconds, so the seek bar range is too: a 90-second clip
        // gives a max of 90000.
        mVideoView.setOnPreparedListener(mp -> {
            mSeekBar.setMax(mVideoView.getDuration());
            mDuration.setText(NetUtils.formatTime(mVideoView.getDuration()));
            mVideoView.start();
            // Updates begin only after start(), once the duration is known.
            startProgressUpdates();
        });
        mVideoView.setVideoPath(video.filepath);
        showControls();
    }

    /** 显示控制栏，3 秒后隐藏 */
    public void showControls() {
        runOnUiThread(new ShowControlsRunnable(this));
        // Cancelling the old timer makes every tap restart the full 3000 ms window rather than
        // letting an earlier timer hide the controls early.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        hideTimer = new HideControlsTimer(3000, 1000).start();
    }

    public void startProgressUpdates() {
        // Removing first keeps at most one copy of the runnable queued, so repeated calls never
        // start parallel update loops.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    @Override
    public void onDestroy() {
        // Stops the updates and the hide timer before the views are released, so neither calls
        // back into a finished activity.
        handler.removeCallbacks(progressRunnable);
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        mVideoView.stopPlayback();
        super.onDestroy();
    }

    /** 播放进度更新，每 100 ms 一次 */
    public final class ProgressRunnable implements Runnable {
        /**
         * Exposes the outer activity to ProgressUpdateTask, which receives this runnable.
         */
        public final VideoPlayActivity activity = VideoPlayActivity.this;

        @Override
        public void run() {
            new ProgressUpdateTask(this).run();
        }
    }

    public final class HideControlsTimer extends CountDownTimer {
        public final VideoPlayActivity activity = VideoPlayActivity.this;

        public HideControlsTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored; only onFinish acts.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // runOnUiThread makes sure the hide task runs on the UI thread.
            runOnUiThread(new HideControlsTask(this));
        }
    }
}
