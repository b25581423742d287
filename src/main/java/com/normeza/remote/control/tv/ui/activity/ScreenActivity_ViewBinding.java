/*
 * Connects ScreenActivity's annotated fields and click handler to views in its layout. The
 * constructor, run by ButterKnife.bind, looks up each required view by id, casts it to the field's
 * type, and gives the start and back views debouncing listeners that forward to click. unbind
 * reverses this by nulling the fields and detaching the listeners from the two views it kept.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.ad.ScreenAdView;

public class ScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public ScreenActivity target;

  public View startView;

  public View backView;

  @UiThread
  public ScreenActivity_ViewBinding(final ScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.tv_screen_start, "field 'mStart' and method 'click'");
    target.mStart = Utils.castView(view, R.id.tv_screen_start, "field 'mStart'", TextView.class);
    startView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before target.click runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mNoWifi = Utils.findRequiredViewAsType(source, R.id.tv_screen_no_wifi, "field 'mNoWifi'", TextView.class);
    target.mVipLogo = Utils.findRequiredViewAsType(source, R.id.iv_screen_vip, "field 'mVipLogo'", ImageView.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_screen, "field 'mAdView'", ScreenAdView.class);
    view = Utils.findRequiredView(source, R.id.iv_screen_back, "method 'click'");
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
    ScreenActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStart = null;
    target.mNoWifi = null;
    target.mVipLogo = null;
    target.mAdView = null;

    startView.setOnClickListener(null);
    startView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
