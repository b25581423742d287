/*
 * Butter Knife binding for HistoryHolder that assigns its logo, delete, name and link views from
 * the row by id, and releases them and the target on unbind.
 */
package com.normeza.remote.control.tv.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;

public class HistoryAdapter$HistoryHolder_ViewBinding implements Unbinder {
  public HistoryAdapter.HistoryHolder target;

  @UiThread
  public HistoryAdapter$HistoryHolder_ViewBinding(HistoryAdapter.HistoryHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception when the id is missing or the view is not of the
    // requested class.
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_item_link_logo, "field 'logo'", ImageView.class);
    target.del = Utils.findRequiredViewAsType(source, R.id.iv_item_link_del, "field 'del'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.tv_item_link_name, "field 'name'", TextView.class);
    target.link = Utils.findRequiredViewAsType(source, R.id.tv_item_link, "field 'link'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryAdapter.HistoryHolder target = this.target;
    // Calling unbind twice throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.del = null;
    target.name = null;
    target.link = null;
  }
}
