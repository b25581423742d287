/*
 * Connects VideoCastActivity to its inflated layout. Ten views are looked up and assigned to the
 * activity's fields, and ten clickable views get listeners that forward taps either to control()
 * (play/pause, rewind, volume down, volume up, forward) or to click() (drag-ok, back, exit, last,
 * next). Each clickable view is also kept in a field of this object so that unbind can detach
 * exactly those listeners. The constructor must finish before unbind is called, and unbind may run
 * only once.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;

public class VideoCastActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  public VideoCastActivity target;

  public View viewPlay;

  public View viewDragOk;

  public View viewBack;

  public View viewExit;

  public View viewLast;

  public View viewNext;

  public View viewRewind;

  public View viewVolDown;

  public View viewVolUp;

  public View viewForward;

  @UiThread
  public VideoCastActivity_ViewBinding(VideoCastActivity target, View source) {
    this.target = target;

    View view;
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_video_cast_name, "field 'mName'", TextView.class);
    target.mPoster = Utils.findRequiredViewAsType(source, R.id.iv_video_cast_poster, "field 'mPoster'", ImageView.class);
    // Play/pause is both a field and a click target. It is therefore found once as a plain View,
    // cast for the field, and kept in viewPlay so its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.iv_video_cast_play, "field 'mPlayOrPause' and method 'control'");
    target.mPlayOrPause = Utils.castView(view, R.id.iv_video_cast_play, "field 'mPlayOrPause'", ImageView.class);
    viewPlay = view;
    // Debounced listener: repeat taps in quick succession are dropped, so one press does not run
    // control() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.control(v);
      }
    });
    target.mSchedule = Utils.findRequiredViewAsType(source, R.id.tv_video_cast_schedule, "field 'mSchedule'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_video_cast_duration, "field 'mDuration'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_video_cast, "field 'mSeekBar'", AppCompatSeekBar.class);
    // The drag-ok text is both the mDragOk field and a click() target, handled the same way as
    // play/pause.
    view = Utils.findRequiredView(source, R.id.text_video_cast_drag_ok, "field 'mDragOk' and method 'click'");
    target.mDragOk = Utils.castView(view, R.id.text_video_cast_drag_ok, "field 'mDragOk'", TextView.class);
    viewDragOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mGroupNoPlaylist = Utils.findRequiredViewAsType(source, R.id.group_cast_no_playlist, "field 'mGroupNoPlaylist'", Group.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_cast_playlist, "field 'mRecyclerView'", RecyclerView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_video_cast, "field 'mAdView'", SmallAdView.class);
    // Back, exit, last and next are only click targets, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.iv_video_cast_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_exit, "method 'click'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_last, "method 'click'");
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_next, "method 'click'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Rewind, the two volume buttons and forward all call control(), which receives the tapped
    // view.
    view = Utils.findRequiredView(source, R.id.iv_video_cast_rewind, "method 'control'");
    viewRewind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.control(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_vol_down, "method 'control'");
    viewVolDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.control(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_vol_up, "method 'control'");
    viewVolUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.control(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast_forward, "method 'control'");
    viewForward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.control(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCastActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mPoster = null;
    target.mPlayOrPause = null;
    target.mSchedule = null;
    target.mDuration = null;
    target.mSeekBar = null;
    target.mDragOk = null;
    target.mGroupNoPlaylist = null;
    target.mRecyclerView = null;
    target.mAdView = null;

    // Listener removal expects the constructor to have set every view field.
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewDragOk.setOnClickListener(null);
    viewDragOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewRewind.setOnClickListener(null);
    viewRewind = null;
    viewVolDown.setOnClickListener(null);
    viewVolDown = null;
    viewVolUp.setOnClickListener(null);
    viewVolUp = null;
    viewForward.setOnClickListener(null);
    viewForward = null;
  }
}
