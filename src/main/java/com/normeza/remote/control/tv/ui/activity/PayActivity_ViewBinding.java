/*
 * Connects `PayActivity`'s price text fields and its single click handler to the views of its
 * layout. The constructor looks up three price labels and five buttons, and each button forwards
 * debounced clicks to `click`. `unbind` clears the fields and listeners once.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;

/**
 * `ButterKnife.bind` on the activity creates this class by the `_ViewBinding` naming convention.
 */
public class PayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; `unbind` sets it to null and refuses a second call.
   */
  public PayActivity target;

  /**
   * Button views kept only so their listeners can be removed in `unbind`.
   */
  public View viewClose;

  public View viewLifetime;

  public View viewQuarterly;

  public View viewFree;

  public View viewRestore;

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws at once, with the field name in the message.
    target.mFreePrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_free_price, "field 'mFreePrice'", TextView.class);
    target.mQuarterly = Utils.findRequiredViewAsType(source, R.id.tv_pay_quarterly_price, "field 'mQuarterly'", TextView.class);
    target.mLifetime = Utils.findRequiredViewAsType(source, R.id.tv_pay_lifetime_price, "field 'mLifetime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_pay_close, "method 'click'");
    viewClose = view;
    // All five buttons forward to the same `click`, which branches on the id of the view passed
    // in; the debouncing listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_free, "method 'click'");
    viewFree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_quarterly, "method 'click'");
    viewQuarterly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_lifetime, "method 'click'");
    viewLifetime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_restore, "method 'click'");
    viewRestore = view;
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
    PayActivity target = this.target;
    // A second call throws instead of failing on the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The price fields are cleared so the activity no longer holds its views.
    target.mFreePrice = null;
    target.mQuarterly = null;
    target.mLifetime = null;

    // Removing each listener ensures no button still points at the activity.
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewFree.setOnClickListener(null);
    viewFree = null;
    viewQuarterly.setOnClickListener(null);
    viewQuarterly = null;
    viewLifetime.setOnClickListener(null);
    viewLifetime = null;
    viewRestore.setOnClickListener(null);
    viewRestore = null;
  }
}
