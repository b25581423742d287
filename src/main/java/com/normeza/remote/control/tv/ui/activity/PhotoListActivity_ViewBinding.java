/*
 * Looks up each view of PhotoListActivity by id, stores it in the matching field, and attaches
 * debouncing click listeners that forward to the activity's click or castControl method by id.
 * ButterKnife.bind in the activity finds this class by the activity's name and runs the
 * constructor, and unbind undoes everything the constructor set. The constructor is marked to run
 * on the UI thread, and unbind may be called only once.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

public class PhotoListActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the bindings as already cleared.
     */
    public PhotoListActivity target;

    /**
     * The clickable views, kept so unbind can detach their listeners; five of them (back, cast,
     * stop, last, next) have no field on the activity.
     */
    public View viewAlbumName;
    public View viewAll;
    public View viewAlbum;
    public View viewPlayPause;
    public View viewBack;
    public View viewCast;
    public View viewStop;
    public View viewLast;
    public View viewNext;

    /**
     * findRequiredView and findRequiredViewAsType throw if an id is missing from source, naming
     * the field or method in the message, so a layout lacking any of these ids fails here rather
     * than at first use.
     */
    @UiThread
    public PhotoListActivity_ViewBinding(final PhotoListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'mTitle'", TextView.class);
        // One lookup serves both the field and the click binding, so the description names both.
        view = Utils.findRequiredView(source, R.id.tv_photo_album_name, "field 'mAlbumName' and method 'click'");
        target.mAlbumName = Utils.castView(view, R.id.tv_photo_album_name, "field 'mAlbumName'", TextView.class);
        viewAlbumName = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap reaches click only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mHeaderLine = Utils.findRequiredView(source, R.id.v_line_photo_album, "field 'mHeaderLine'");
        target.mGroupNoData = Utils.findRequiredViewAsType(source, R.id.group_photo_no_data, "field 'mGroupNoData'", Group.class);
        target.mClListType = Utils.findRequiredViewAsType(source, R.id.cl_photo_list_type, "field 'mClListType'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_photo_all, "field 'mAllPhoto' and method 'click'");
        target.mAllPhoto = Utils.castView(view, R.id.tv_photo_all, "field 'mAllPhoto'", TextView.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'mAlbumPhoto' and method 'click'");
        target.mAlbumPhoto = Utils.castView(view, R.id.tv_photo_album, "field 'mAlbumPhoto'", TextView.class);
        viewAlbum = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        target.mViewAllBar = Utils.findRequiredView(source, R.id.v_photo_all_bar, "field 'mViewAllBar'");
        target.mViewAlbumBar = Utils.findRequiredView(source, R.id.v_photo_album_bar, "field 'mViewAlbumBar'");
        target.mRlvAll = Utils.findRequiredViewAsType(source, R.id.rlv_photo_all, "field 'mRlvAll'", RecyclerView.class);
        target.mRlvAlbum = Utils.findRequiredViewAsType(source, R.id.rlv_photo_album, "field 'mRlvAlbum'", RecyclerView.class);
        target.mRlvAlbumList = Utils.findRequiredViewAsType(source, R.id.rlv_photo_album_list, "field 'mRlvAlbumList'", RecyclerView.class);
        target.mCastControlLay = Utils.findRequiredViewAsType(source, R.id.llc_photo_cast_control, "field 'mCastControlLay'", ConstraintLayout.class);
        target.mRlvCastQueue = Utils.findRequiredViewAsType(source, R.id.rlv_photo_cast_queue, "field 'mRlvCastQueue'", RecyclerView.class);
        // The play/pause button forwards to castControl, not click, while still filling
        // mPlayOrPause.
        view = Utils.findRequiredView(source, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause' and method 'castControl'");
        target.mPlayOrPause = Utils.castView(view, R.id.iv_list_cast_play_pause, "field 'mPlayOrPause'", ImageView.class);
        viewPlayPause = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.castControl(v);
            }
        });
        target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_photo_list_loading, "field 'mSpinKitView'", SpinKitView.class);
        // Looked up as Small2AdView; a view of another type under this id makes the cast fail with
        // an IllegalStateException instead of a later ClassCastException.
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.ad_photo_list, "field 'mAdView'", Small2AdView.class);

        // Views without a field on the activity are looked up only to attach a click listener, and
        // are kept in the view fields for unbind.
        view = Utils.findRequiredView(source, R.id.iv_photo_back, "method 'click'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_photo_cast, "method 'click'");
        viewCast = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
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
    }

    /**
     * Clears target first, so a second call finds null and throws. It then nulls every bound field
     * and detaches each listener so the views no longer reach the activity. Overrides must call
     * this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        PhotoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mAlbumName = null;
        target.mHeaderLine = null;
        target.mGroupNoData = null;
        target.mClListType = null;
        target.mAllPhoto = null;
        target.mAlbumPhoto = null;
        target.mViewAllBar = null;
        target.mViewAlbumBar = null;
        target.mRlvAll = null;
        target.mRlvAlbum = null;
        target.mRlvAlbumList = null;
        target.mCastControlLay = null;
        target.mRlvCastQueue = null;
        target.mPlayOrPause = null;
        target.mSpinKitView = null;
        target.mAdView = null;

        // Listeners are removed through the stored views rather than the activity fields, which
        // are already null at this point.
        viewAlbumName.setOnClickListener(null);
        viewAlbumName = null;
        viewAll.setOnClickListener(null);
        viewAll = null;
        viewAlbum.setOnClickListener(null);
        viewAlbum = null;
        viewPlayPause.setOnClickListener(null);
        viewPlayPause = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewCast.setOnClickListener(null);
        viewCast = null;
        viewStop.setOnClickListener(null);
        viewStop = null;
        viewLast.setOnClickListener(null);
        viewLast = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
