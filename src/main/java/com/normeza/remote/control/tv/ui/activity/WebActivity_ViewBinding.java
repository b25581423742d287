/*
 * Binds WebActivity's fields from an inflated view tree and attaches debounced click listeners,
 * keeping every clickable view in a field of its own. The constructor looks up each id as
 * required, so a missing or wrongly typed view fails right there with a message naming the field
 * and method. unbind reverses all of it: it clears the target's fields, detaches each listener and
 * drops the stored views, and it may run only once.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;
import com.normeza.remote.control.tv.ui.view.SearchViewIconOnEnd;

/**
 * Wires WebActivity's fields and click handlers from the inflated layout: the toolbar buttons call
 * click(View), the bottom guide bar and refresh call navigation(View).
 */
public class WebActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  public WebActivity target;

  /**
   * Each stored view lets unbind remove the listener from the exact view it was attached to.
   */
  public View ivWebBackView;

  public View ivWebCastView;

  public View tvWebCancelView;

  public View ivWebRefreshView;

  public View ivWebGuideCastView;

  public View ivWebGuideLastView;

  public View ivWebGuideHomeView;

  public View ivWebGuideNextView;

  /**
   * The more button has a listener but no field on WebActivity, so this is the only reference to
   * it.
   */
  public View ivWebGuideMoreView;

  @UiThread
  public WebActivity_ViewBinding(final WebActivity target, View source) {
    this.target = target;

    View view;
    // Found and cast in one step; this view gets no click handler.
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_web, "field 'mFrameLayout'", FrameLayout.class);
    // The description string only appears in the exception thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_web_back, "field 'mBack' and method 'click'");
    target.mBack = Utils.castView(view, R.id.iv_web_back, "field 'mBack'", ImageView.class);
    ivWebBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so a
    // quick double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, cast and cancel all route to click(View) with the tapped view.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_cast, "field 'mCast' and method 'click'");
    target.mCast = Utils.castView(view, R.id.iv_web_cast, "field 'mCast'", ImageView.class);
    ivWebCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.edit_web, "field 'mSearchView'", SearchViewIconOnEnd.class);
    view = Utils.findRequiredView(source, R.id.tv_web_cancel, "field 'mCancel' and method 'click'");
    target.mCancel = Utils.castView(view, R.id.tv_web_cancel, "field 'mCancel'", TextView.class);
    tvWebCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Refresh sits on the toolbar but routes to navigation, like the bottom bar buttons.
    view = Utils.findRequiredView(source, R.id.iv_web_refresh, "field 'mRefresh' and method 'navigation'");
    target.mRefresh = Utils.castView(view, R.id.iv_web_refresh, "field 'mRefresh'", ImageView.class);
    ivWebRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_guide_cast, "field 'mTvCast' and method 'navigation'");
    target.mTvCast = Utils.castView(view, R.id.iv_web_guide_cast, "field 'mTvCast'", ImageView.class);
    ivWebGuideCastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_guide_last, "field 'mLast' and method 'navigation'");
    target.mLast = Utils.castView(view, R.id.iv_web_guide_last, "field 'mLast'", ImageView.class);
    ivWebGuideLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_guide_home, "field 'mHome' and method 'navigation'");
    target.mHome = Utils.castView(view, R.id.iv_web_guide_home, "field 'mHome'", ImageView.class);
    ivWebGuideHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_web_guide_next, "field 'mNext' and method 'navigation'");
    target.mNext = Utils.castView(view, R.id.iv_web_guide_next, "field 'mNext'", ImageView.class);
    ivWebGuideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
    // The ad view is bound only to its field, with no listener.
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_web, "field 'mAdView'", SmallAdView.class);
    // Method binding only: no castView call and no field on target are set.
    view = Utils.findRequiredView(source, R.id.iv_web_guide_more, "method 'navigation'");
    ivWebGuideMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    // A second unbind throws here rather than failing on the already nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so the guard above trips on any later call even if a line below
    // throws.
    this.target = null;

    // Nulling the target's fields stops the activity from keeping the views reachable.
    target.mFrameLayout = null;
    target.mBack = null;
    target.mCast = null;
    target.mSearchView = null;
    target.mCancel = null;
    target.mRefresh = null;
    target.mTvCast = null;
    target.mLast = null;
    target.mHome = null;
    target.mNext = null;
    target.mAdView = null;

    // Each listener is detached before its view reference is dropped, so the views stop holding
    // the anonymous listeners and, through them, the target.
    ivWebBackView.setOnClickListener(null);
    ivWebBackView = null;
    ivWebCastView.setOnClickListener(null);
    ivWebCastView = null;
    tvWebCancelView.setOnClickListener(null);
    tvWebCancelView = null;
    ivWebRefreshView.setOnClickListener(null);
    ivWebRefreshView = null;
    ivWebGuideCastView.setOnClickListener(null);
    ivWebGuideCastView = null;
    ivWebGuideLastView.setOnClickListener(null);
    ivWebGuideLastView = null;
    ivWebGuideHomeView.setOnClickListener(null);
    ivWebGuideHomeView = null;
    ivWebGuideNextView.setOnClickListener(null);
    ivWebGuideNextView = null;
    ivWebGuideMoreView.setOnClickListener(null);
    ivWebGuideMoreView = null;
  }
}
