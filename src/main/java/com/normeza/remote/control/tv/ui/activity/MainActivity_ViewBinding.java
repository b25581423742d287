/*
 * Binds MainActivity's drawer fields and wires fourteen clickable views. Nine screen controls go
 * to MainActivity.click and five drawer items go to MainActivity.drawer, each through a debouncing
 * listener. Each clicked view is kept in a field so unbind can detach its listener. unbind also
 * clears the activity's fields and throws if called twice.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.normeza.remote.control.tv.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  public MainActivity target;

  /**
   * Each view field below exists only so unbind can later reach the view and remove its listener.
   */
  public View ivMainDrawer;

  public View ivMainVip;

  public View ivMainCast;

  public View vMainScreen;

  public View mainBgLocalVideo;

  public View vMainWebVideo;

  public View mainBgYoutube;

  public View vMainPhoto;

  public View vMainMusic;

  public View ivDrawerClose;

  public View llcDrawerFeedback;

  public View llcDrawerShare;

  public View llcDrawerPolicy;

  public View llcDrawerMore;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Both fields are required. A missing id or a view of the wrong class makes the constructor
    // throw, naming the field.
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_main, "field 'mDrawerLayout'", DrawerLayout.class);
    // The included drawer layout's root is bound by the include's id and is expected to be a
    // ConstraintLayout.
    target.mDrawerLay = Utils.findRequiredViewAsType(source, R.id.include_main_drawer, "field 'mDrawerLay'", ConstraintLayout.class);
    // One local variable is reused for every clickable view, and each is copied into its own field
    // right away.
    view = Utils.findRequiredView(source, R.id.iv_main_drawer, "method 'click'");
    ivMainDrawer = view;
    // Every main-screen control shares the single click method, which must tell them apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_vip, "method 'click'");
    ivMainVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // Same pattern for the cast control: required lookup, stored view, debounced call to click.
    view = Utils.findRequiredView(source, R.id.iv_main_cast, "method 'click'");
    ivMainCast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_screen, "method 'click'");
    vMainScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bg_local_video, "method 'click'");
    mainBgLocalVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_web_video, "method 'click'");
    vMainWebVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The YouTube and local-video entries are background views, not buttons, yet they are wired
    // the same way.
    view = Utils.findRequiredView(source, R.id.main_bg_youtube, "method 'click'");
    mainBgYoutube = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_photo, "method 'click'");
    vMainPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_main_music, "method 'click'");
    vMainMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // From here on, clicks go to drawer instead of click, covering the close button and the four
    // drawer entries.
    view = Utils.findRequiredView(source, R.id.iv_drawer_close, "method 'drawer'");
    ivDrawerClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_drawer_feedback, "method 'drawer'");
    llcDrawerFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_drawer_share, "method 'drawer'");
    llcDrawerShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawer(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llc_drawer_policy, "method 'drawer'");
    llcDrawerPolicy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawer(v);
      }
    });
    // Last drawer entry; all five drawer views share the single drawer method.
    view = Utils.findRequiredView(source, R.id.llc_drawer_more, "method 'drawer'");
    llcDrawerMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.drawer(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be released with the layout.
    target.mDrawerLayout = null;
    target.mDrawerLay = null;

    // Each listener is cleared before its field is nulled. Nulling first would leave no way to
    // reach the view.
    ivMainDrawer.setOnClickListener(null);
    ivMainDrawer = null;
    ivMainVip.setOnClickListener(null);
    ivMainVip = null;
    ivMainCast.setOnClickListener(null);
    ivMainCast = null;
    vMainScreen.setOnClickListener(null);
    vMainScreen = null;
    mainBgLocalVideo.setOnClickListener(null);
    mainBgLocalVideo = null;
    vMainWebVideo.setOnClickListener(null);
    vMainWebVideo = null;
    mainBgYoutube.setOnClickListener(null);
    mainBgYoutube = null;
    vMainPhoto.setOnClickListener(null);
    vMainPhoto = null;
    vMainMusic.setOnClickListener(null);
    vMainMusic = null;
    // Drawer views are detached in the same order in which they were bound.
    ivDrawerClose.setOnClickListener(null);
    ivDrawerClose = null;
    llcDrawerFeedback.setOnClickListener(null);
    llcDrawerFeedback = null;
    llcDrawerShare.setOnClickListener(null);
    llcDrawerShare = null;
    llcDrawerPolicy.setOnClickListener(null);
    llcDrawerPolicy = null;
    llcDrawerMore.setOnClickListener(null);
    llcDrawerMore = null;
  }
}
