/*
 * Binds HistoryActivity's views in ButterKnife style. The constructor fills the title and list
 * fields and routes clicks on the back and clear views to HistoryActivity.click. unbind reverses
 * both steps.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public HistoryActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  public View ivHistoryBack;

  public View tvHistoryClear;

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the source view or has the wrong type. The quoted field
    // name is used in that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_history_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_history, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_history_back, "method 'click'");
    ivHistoryBack = view;
    // The debouncing listener drops a click that follows another too closely, so one tap cannot
    // trigger click twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history_clear, "method 'click'");
    tvHistoryClear = view;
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
    HistoryActivity target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRecyclerView = null;

    // Listeners are removed before the fields are nulled, since the fields are the only handle to
    // those views.
    ivHistoryBack.setOnClickListener(null);
    ivHistoryBack = null;
    tvHistoryClear.setOnClickListener(null);
    tvHistoryClear = null;
  }
}
