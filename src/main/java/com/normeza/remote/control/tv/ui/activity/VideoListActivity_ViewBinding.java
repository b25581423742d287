/*
 * Connects VideoListActivity to its inflated layout. Seven views are assigned to its fields. The
 * play/pause, stop, last and next buttons of the cast bar forward taps to castControl(), and the
 * back and cast icons forward them to click(). Each clickable view is kept in its own field so
 * that unbind can remove exactly those six listeners. The binding can be released only once.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.ad.Small2AdView;
import com.github.ybq.android.spinkit.SpinKitView;

public class VideoListActivity_ViewBinding implements Unbinder {
  public VideoListActivity target;

  public View viewPlayPause;

  public View viewStop;

  public View viewLast;

  public View viewNext;

  public View viewBack;

  public View viewCast;

  @UiThread
  public VideoListActivity_ViewBinding(VideoListActivity target, View source) {
    this.target = target;

    View view;
    target.mGroupNoData = Utils.findRequiredViewAsType(source, R.id.group_video_no_data, "field 'mGroupNoData'", Group.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_video_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mKitView = Utils.findRequiredViewAsType(source, R.id.spin_video_list_loading, "field 'mKitView'", SpinKitView.class);
    target.mGroupCastLoading = Utils.findRequiredViewAsType(source, R.id.group_video_casting_loading, "field 'mGroupCastLoading'", Group.class);
    target.mCastControlLay = Utils.findRequiredViewAsType(source, R.id.include_video_list_cast_control, "field 'mCastControlLay'", ConstraintLayout.class);
    // The play/pause button is both the mPlayOrPause field and a castControl target. It is looked
    // up once, cast for the field and kept in viewPlayPause for its listener.
    view = Utils.findRequiredView(source, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause' and method 'castControl'");
    target.mPlayOrPause = Utils.castView(view, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause'", ImageView.class);
    viewPlayPause = view;
    // Debounced listener: taps in quick succession are dropped, so one press does not run
    // castControl twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castControl(v);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_video_no_data, "field 'mAdView'", Small2AdView.class);
    view = Utils.findRequiredView(source, R.id.iv_list_cast_stop, "method 'castControl'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_cast_last, "method 'castControl'");
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castControl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_cast_next, "method 'castControl'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.castControl(v);
      }
    });
    // The back and cast icons have no fields and are bound only as click targets for click().
    view = Utils.findRequiredView(source, R.id.iv_video_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_video_cast, "method 'click'");
    viewCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGroupNoData = null;
    target.mRecyclerView = null;
    target.mKitView = null;
    target.mGroupCastLoading = null;
    target.mCastControlLay = null;
    target.mPlayOrPause = null;
    target.mAdView = null;

    viewPlayPause.setOnClickListener(null);
    viewPlayPause = null;
    viewStop.setOnClickListener(null);
    viewStop = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCast.setOnClickListener(null);
    viewCast = null;
  }
}
