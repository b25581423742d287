/*
 * Connects SearchDeviceActivity's eight annotated view fields and its click handler to views in
 * the inflated layout. The constructor, run by ButterKnife.bind, finds each required view by id
 * and casts it to the field's declared type. It also gives the letter, refresh, later and back
 * views debouncing listeners that all forward to click. The four clickable views are kept in
 * fields so that unbind can detach their listeners after nulling the activity's view fields.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;
import com.opensource.svgaplayer.SVGAImageView;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  public SearchDeviceActivity target;

  /**
   * Holds the iv_search_device_letter view so unbind can clear its listener.
   */
  public View searchView;

  public View refreshView;

  public View laterView;

  public View backView;

  @UiThread
  public SearchDeviceActivity_ViewBinding(final SearchDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The letter, refresh and later views are both field targets and click sources, so each lookup
    // is followed by a castView to the field's type.
    view = Utils.findRequiredView(source, R.id.iv_search_device_letter, "field 'mMail' and method 'click'");
    target.mMail = Utils.castView(view, R.id.iv_search_device_letter, "field 'mMail'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_device_refresh, "field 'mRefresh' and method 'click'");
    target.mRefresh = Utils.castView(view, R.id.iv_search_device_refresh, "field 'mRefresh'", ImageView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_search_device_later, "field 'mSearchLater' and method 'click'");
    target.mSearchLater = Utils.castView(view, R.id.llc_search_device_later, "field 'mSearchLater'", LinearLayoutCompat.class);
    laterView = view;
    // All four listeners call the same click method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mTip = Utils.findRequiredViewAsType(source, R.id.tv_search_device_tip, "field 'mTip'", TextView.class);
    target.mSVGAImageView = Utils.findRequiredViewAsType(source, R.id.svg_search_device, "field 'mSVGAImageView'", SVGAImageView.class);
    target.mGroupNoWifi = Utils.findRequiredViewAsType(source, R.id.group_search_no_wifi, "field 'mGroupNoWifi'", Group.class);
    target.mGroupNoDevice = Utils.findRequiredViewAsType(source, R.id.group_search_no_device, "field 'mGroupNoDevice'", Group.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_search_device, "field 'mRecyclerView'", RecyclerView.class);
    // The back view fills no field and is kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search_back, "method 'click'");
    backView = view;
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
    SearchDeviceActivity target = this.target;
    // After the first unbind target is null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled first, then each kept view loses its listener, so none of the four views
    // can call click on the activity after unbinding.
    target.mMail = null;
    target.mRefresh = null;
    target.mSearchLater = null;
    target.mTip = null;
    target.mSVGAImageView = null;
    target.mGroupNoWifi = null;
    target.mGroupNoDevice = null;
    target.mRecyclerView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    laterView.setOnClickListener(null);
    laterView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
