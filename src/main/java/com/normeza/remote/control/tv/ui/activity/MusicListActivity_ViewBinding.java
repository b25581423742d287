/*
 * Connects `MusicListActivity`'s annotated fields and click handlers to the views of its layout.
 * The constructor looks up each view by id, stores it in the activity field or a local holder, and
 * attaches debouncing listeners that forward to `castControl` or `click`. `unbind` reverses this
 * once.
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

/**
 * `ButterKnife.bind` on the activity creates this class by the `_ViewBinding` naming convention
 * and passes the activity's content view as `source`.
 */
public class MusicListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; cleared by `unbind`, which uses it as the already-unbound marker.
   */
  public MusicListActivity target;

  /**
   * These views are kept only so `unbind` can detach their click listeners.
   */
  public View viewPlayPause;

  public View viewCast;

  public View viewNext;

  public View viewLast;

  public View viewStop;

  public View viewBack;

  @UiThread
  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the string names the field in that error.
    target.mGroupNoData = Utils.findRequiredViewAsType(source, R.id.group_music_no_data, "field 'mGroupNoData'", Group.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_music_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mKitView = Utils.findRequiredViewAsType(source, R.id.spin_music_list_loading, "field 'mKitView'", SpinKitView.class);
    target.mCastControlLay = Utils.findRequiredViewAsType(source, R.id.include_music_list_cast_control, "field 'mCastControlLay'", ConstraintLayout.class);
    // The play/pause button is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause' and method 'castControl'");
    target.mPlayOrPause = Utils.castView(view, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause'", ImageView.class);
    viewPlayPause = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the activity with
    // the clicked view, which is how `castControl` tells the buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.castControl(p0);
      }
    });
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_music_no_data, "field 'mAdView'", Small2AdView.class);
    // Stop, previous and next share `castControl`; back and cast below share `click`.
    view = Utils.findRequiredView(source, R.id.iv_list_cast_stop, "method 'castControl'");
    viewStop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.castControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_cast_last, "method 'castControl'");
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.castControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_list_cast_next, "method 'castControl'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.castControl(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_back, "method 'click'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_cast, "method 'click'");
    viewCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListActivity target = this.target;
    // A second call throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so it no longer holds the views.
    target.mGroupNoData = null;
    target.mRecyclerView = null;
    target.mKitView = null;
    target.mCastControlLay = null;
    target.mPlayOrPause = null;
    target.mAdView = null;

    // Each stored button's listener is removed, so no listener still points at the activity.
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
