/*
 * Runs a browser screen that loads pages in an AgentWeb-wrapped WebView, looks for playable video
 * on each visited URL, and lets the user cast a found video to a connected TV.
 * doUpdateVisitedHistory resets the per-page state and starts a probe chosen by URL pattern; its
 * m3u8 branch posts a MediaDetail straight onto EventBus. addVideo stores each MediaDetail in the
 * shared VideoCache.videos map and then, through an EmptyMarker, copies the cache into videoList
 * and enables the cast button. The cast button sorts videoList, picks one entry, and casts it at
 * once or keeps it in pendingCast until a connect_success event arrives. Registering on EventBus
 * in onCreate and unregistering in onDestroy bound the time this screen receives events.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlin.coroutines.EmptyCoroutineContext;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;
import com.normeza.remote.control.tv.model.db.CollectedBean;
import com.normeza.remote.control.tv.model.db.HistoryBean;
import com.normeza.remote.control.tv.ui.ad.SmallAdView;
import com.normeza.remote.control.tv.ui.view.SearchViewIconOnEnd;
import com.connectsdk.service.capability.MediaControl;
import com.connectsdk.service.command.ServiceCommandError;
import com.connectsdk.service.command.ServiceSubscription;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;

import app.media.MediaBean;
import app.media.event.ConnectStatusEvent;
import app.media.detail.EmptyMarker;
import app.media.detail.MediaDetail;
import app.player.CastManager;
import app.player.ConnectionManager;
import app.ui.listener2.AddBookmarkClickListener;
import app.ui.listener2.CastForwardClickListener;
import app.ui.listener2.CastOrderComparator;
import app.ui.listener2.CastRewindClickListener;
import app.ui.listener2.CastStopClickListener;
import app.ui.listener2.CastTrialListener;
import app.ui.listener2.HistoryClickListener;
import app.ui.listener2.PlayPauseClickListener;
import app.ui.listener2.SearchFocusListener;
import app.ui.listener2.WebMoreBookmarksClickListener;
import app.ui.listener2.WebSearchEditorListener;
import app.web.indicator.ProgressIndicatorView;
import app.util.ScreenUtils;
import webvideo.probe.UrlEscape;
import webvideo.probe.VideoCache;
import webvideo.probe.VideoLink;
import webvideo.probe.VideoTypeProbe;
import webvideo.probe.VideoUrlProbe;
import webvideo.probe.WebVideoView;
import h.v.a.a.analytics.Analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Lint's NonConstantResourceId check is suppressed because both click handlers switch on R.id
 * values.
 */
@SuppressLint("NonConstantResourceId")
public class WebActivity extends BaseActivity {

    public static final int ZERO_CODE = 0;
    @BindView(R.id.fl_web)
    public FrameLayout mFrameLayout;
    @BindView(R.id.iv_web_back)
    public ImageView mBack;
    @BindView(R.id.iv_web_cast)
    public ImageView mCast;
    @BindView(R.id.edit_web)
    public SearchViewIconOnEnd mSearchView;
    @BindView(R.id.tv_web_cancel)
    public TextView mCancel;
    @BindView(R.id.iv_web_refresh)
    public ImageView mRefresh;
    @BindView(R.id.iv_web_guide_cast)
    public ImageView mTvCast;
    @BindView(R.id.iv_web_guide_last)
    public ImageView mLast;
    @BindView(R.id.iv_web_guide_home)
    public ImageView mHome;
    @BindView(R.id.iv_web_guide_next)
    public ImageView mNext;
    @BindView(R.id.ad_web)
    public SmallAdView mAdView;
    /**
     * Stays null until the first loadUrl call builds it, which is why every navigation branch
     * checks it for null first.
     */
    public AgentWeb agentWeb;
    /**
     * The "link" extra replaces this in onCreate. The home button reloads it, and the cast paywall
     * branch checks it for youtube.com to pick an analytics label.
     */
    public String homeUrl = "https://www.google.com/";
    /**
     * Cast candidates for the page now shown. onNewIntent and every history update empty it; only
     * the EmptyMarker branch of addVideo adds to it, skipping entries already present by equals.
     */
    public final List<MediaDetail> videoList = new ArrayList<>();
    /**
     * Set by the home button so that the next doUpdateVisitedHistory wipes the back stack, leaving
     * the home page as the first entry.
     */
    public boolean clearHistoryPending = false;
    public PopupWindow castControlPopup;
    /** The play-state subscription this screen holds; ended before a new one and at destroy. */
    public ServiceSubscription<MediaControl.PlayStateListener> playStateSubscription;
    /**
     * A video chosen while no device was connected. The connect_success branch of addVideo casts
     * it and then sets it back to null.
     */
    public MediaBean pendingCast;

    @Override
    public void onDestroy() {
        // Unregisters first so that no event is delivered while the popup, WebView and ad below
        // are being torn down.
        EventBus.getDefault().unregister(this);
        if (null != playStateSubscription) {
            playStateSubscription.unsubscribe();
        }
        if (null != agentWeb) {
            agentWeb.getUrlLoader().loadUrl(null);
            agentWeb.getWebLifeCycle().onDestroy();
        }
        if (null != castControlPopup) {
            if (castControlPopup.isShowing()) {
                castControlPopup.dismiss();
            }
            castControlPopup = null;
        }
        if (null != mAdView) {
            mAdView.destroyAd();
        }
        // The superclass teardown runs last, after this screen's own resources are released.
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideo(Object obj) {
        if (obj instanceof MediaDetail) {
            MediaDetail item = (MediaDetail) obj;
            // Items whose description contains "-" are dropped before reaching the cache; the
            // EmptyMarker branch filters the same way.
            if (item.description.contains("-")) {
                return;
            }
            String resourceUrl = Objects.requireNonNull(item.path);
            String description = item.description;
            // a video counts as known when its url or its description is already cached
            boolean known = true;
            if (!VideoCache.videos.containsKey(resourceUrl) && (description == null || !description.contains("-"))) {
                known = false;
                if (description != null) {
                    Iterator<Map.Entry<String, MediaDetail>> it = VideoCache.videos.entrySet().iterator();
                    while (it.hasNext()) {
                        if (Objects.equals(it.next().getValue().description, description)) {
                            known = true;
                            break;
                        }
                    }
                }
            }
            // For a new item with a null description the whole cache is emptied first, so that
            // item ends up the only entry.
            if (!known) {
                if (description == null) {
                    VideoCache.videos.clear();
                }
                VideoCache.videos.put(resourceUrl, item);
                // The marker comes back into this method's EmptyMarker branch, which copies the
                // updated cache into videoList.
                EventBus.getDefault().post(new EmptyMarker());
            }
        } else if (obj instanceof EmptyMarker) {
            // Rebuilds from the whole cache, not just the newest item, so any entry missing from
            // videoList gets added.
            List<MediaDetail> arrayList = new ArrayList<>();
            for (MediaDetail video : VideoCache.videos.values()) {
                if (video.description.contains("-")) {
                    continue;
                }
                arrayList.add(video);
            }
            List<MediaDetail> videoList = this.videoList;
            for (MediaDetail mediaDetail : arrayList) {
                if (!videoList.contains(mediaDetail)) {
                    videoList.add(mediaDetail);
                }
            }
            // This branch only turns the button on. Turning it off happens on navigation, history
            // updates and onNewIntent.
            if (this.videoList.size() > 0) {
                setCastButtonEnabled(true);
            }
        } else if (obj instanceof ConnectStatusEvent) {
            ConnectStatusEvent connectStatusEvent = (ConnectStatusEvent) obj;
            if (connectStatusEvent.key.equals("connect_status")) {
                if (connectStatusEvent.status.equals("connect_success")) {
                    // Finishes a cast that the cast button started while disconnected. pendingCast
                    // is cleared right after castWeb is called, whatever its callback later
                    // reports.
                    if (null != pendingCast) {
                        CastManager.getInstance().castWeb(this, pendingCast, new CastManager.CastCallback() {
                            @Override
                            public void onSuccess() {
                                updateCastPopup();
                            }

                            @Override
                            public void onFailure() {
                            }
                        });
                        pendingCast = null;
                    }
                } else if (connectStatusEvent.status.equals("connect_disconnect")) {
                    // After the reset, updateCastPopup hides the control popup if its connection
                    // checks no longer pass.
                    CastManager.getInstance().reset();
                    updateCastPopup();
                }
            }

            // A key containing "event_vip" with status "event_refresh" swaps in the premium icon,
            // but only when BaseActivity.isReady() holds.
            if (connectStatusEvent.key.contains("event_vip") && connectStatusEvent.status.equals("event_refresh") && BaseActivity.isReady()) {
                mTvCast.setImageResource(R.drawable.selector_web_cast_vip);
            }
        }
    }

    @OnClick({R.id.iv_web_back, R.id.iv_web_cast, R.id.tv_web_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_web_back:
                onBackPressed();
                break;
            case R.id.iv_web_cast:
                showDisconnectOrSearch();
                break;
            // Clearing focus is the cancel action for the search field; SearchFocusListener reacts
            // to the change.
            case R.id.tv_web_cancel:              mSearchView.clearFocus();
                break;
            default:
                break;
        }
    }

    /**
     * A null url is ignored. onNewIntent can pass null when the bundle has no "link" string.
     */
    public final void loadUrl(String url) {
        if (url == null) {
            return;
        }
        if (agentWeb == null) {
            // The first call builds the AgentWeb inside mFrameLayout with the progress indicator,
            // the error layout and the two clients defined at the end of the class, then loads the
            // url; later calls reuse the same WebView.
            agentWeb = AgentWeb.with(this)
                                   .setAgentWebParent(mFrameLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
                                   .setCustomIndicator(new ProgressIndicatorView(this))
                                   .setMainFrameErrorView(R.layout.include_web_error, R.id.cl_web_error)
                                   .setWebViewClient(webViewClient)
                                   .setWebChromeClient(webChromeClient)
                                   .createAgentWeb()
                                   .ready()
                                   .go(url);
            // Set only on the creation path; the setting stays on the WebView that later calls
            // reuse.
            agentWeb.getAgentWebSettings().getWebSettings().setDomStorageEnabled(true);
        } else {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
    }

    /** Opens the typed address or search here (WebActivity is singleTop: onNewIntent loads it). */
    public final void search(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("link", WebHomeActivity.toLink(text));
        openActivity(WebActivity.class, bundle);
    }

    public final void setCastButtonEnabled(boolean enabled) {
        // Clickable decides whether taps reach the handler, and selected switches the drawable to
        // its enabled look; the two are always set together.
        mTvCast.setClickable(enabled);
        mTvCast.setSelected(enabled);
    }

    public final void updateCastPopup() {
        // The popup shows only when a device is connected, a launch object with a session exists,
        // and castType equals 4; otherwise a popup that is showing gets dismissed.
        if (ConnectionManager.isConnected() && null != ConnectionManager.launchObject && null != ConnectionManager.launchObject.launchSession) {
            if (CastManager.getInstance().castType == 4) {
                // The popup view is inflated once and reused. Listeners and the play-state
                // subscription are attached again on every call; the previous subscription ends.
                if (null == castControlPopup) {
                    View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_web_cast_control, null, false);
                    // Sized 328 by 48 dp, converted to pixels for the current screen density.
                    castControlPopup = new PopupWindow(contentView, ScreenUtils.dp2px(328.0F), ScreenUtils.dp2px(48.0F));
                }
                castControlPopup.getContentView().findViewById(R.id.iv_web_cast_stop).setOnClickListener(new CastStopClickListener(this));
                castControlPopup.getContentView().findViewById(R.id.iv_web_cast_rewind).setOnClickListener(new CastRewindClickListener(this));
                castControlPopup.getContentView().findViewById(R.id.iv_web_cast_forward).setOnClickListener(new CastForwardClickListener(this));
                ImageView playPause = (ImageView) castControlPopup.getContentView().findViewById(R.id.iv_web_cast_play_pause);
                // The listener gets the image view itself so it can act on that control.
                playPause.setOnClickListener(new PlayPauseClickListener(playPause));
                if (null != ConnectionManager.mediaControl) {
                    if (null != playStateSubscription) {
                        playStateSubscription.unsubscribe();
                    }
                    // Each play-state update sets playPause selected only while the state is
                    // Playing, and dismisses the popup when the state is Finished.
                    playStateSubscription = ConnectionManager.mediaControl.subscribePlayState(new MediaControl.PlayStateListener() {
                        @Override
                        public void onError(ServiceCommandError error) {
                        }

                        @Override
                        public void onSuccess(MediaControl.PlayStateStatus playStateStatus) {
                            MediaControl.PlayStateStatus status = (MediaControl.PlayStateStatus) (playStateStatus);
                            playPause.setSelected(status == MediaControl.PlayStateStatus.Playing);
                            if (status == MediaControl.PlayStateStatus.Finished) {
                                if (null != castControlPopup) {
                                    castControlPopup.dismiss();
                                }
                            }
                        }
                    });
                }
                // Anchored to the bottom of the web frame, raised 130 dp.
                castControlPopup.showAtLocation(mFrameLayout, Gravity.BOTTOM, 0, ScreenUtils.dp2px(130.0F));
            } else if (null != castControlPopup && castControlPopup.isShowing()) {
                castControlPopup.dismiss();
            }
        } else if (null != castControlPopup && castControlPopup.isShowing()) {
            castControlPopup.dismiss();
        }
    }

    @OnClick({R.id.iv_web_guide_last, R.id.iv_web_guide_more, R.id.iv_web_guide_home, R.id.iv_web_guide_cast, R.id.iv_web_refresh, R.id.iv_web_guide_next})
    public void navigation(View view) {
        switch (view.getId()) {
            case R.id.iv_web_guide_last:
                Analytics.logUmengEventWithLabel("web_bottom_btn_click", "backward");
                if (null != agentWeb && agentWeb.getWebCreator().getWebView().canGoBack()) {
                    setCastButtonEnabled(false);
                    agentWeb.getWebCreator().getWebView().goBack();
                }
                break;
            case R.id.iv_web_guide_more:
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_web_more, null);
                // A new popup is built on each tap. The third argument makes it focusable, which
                // together with outside-touchable lets a tap outside close it.
                PopupWindow popup = new PopupWindow(contentView, ScreenUtils.dp2px(154.0F), ScreenUtils.dp2px(146.0F), true);
                popup.setOutsideTouchable(true);
                popup.showAsDropDown(view, -ScreenUtils.dp2px(92.0F), -ScreenUtils.dp2px(194.0F));
                ImageView collect = (ImageView) contentView.findViewById(R.id.iv_web_more_add_star);
                if (null != agentWeb) {
                    // Loads every stored bookmark and marks the star selected when the list holds
                    // an entry equal to a CollectedBean built from the current URL.
                    List<CollectedBean> all = LitePal.findAll(CollectedBean.class);
                    if (all.contains(new CollectedBean(agentWeb.getWebCreator().getWebView().getUrl()))) {
                        collect.setSelected(true);
                    }
                }
                contentView.findViewById(R.id.llc_web_more_add).setOnClickListener(new AddBookmarkClickListener(this, collect, popup));
                contentView.findViewById(R.id.llc_web_more_history).setOnClickListener(new HistoryClickListener(this, popup));
                contentView.findViewById(R.id.llc_web_more_book).setOnClickListener(new WebMoreBookmarksClickListener(this, popup));
                break;
            case R.id.iv_web_guide_home:
                Analytics.logUmengEventWithLabel("web_bottom_btn_click", "home");
                if (null != agentWeb) {
                    setCastButtonEnabled(false);
                    // The flag makes the history update for this load clear the back stack.
                    clearHistoryPending = true;
                    agentWeb.getWebCreator().getWebView().loadUrl(homeUrl);
                }
                break;
            case R.id.iv_web_guide_cast:
                Analytics.logUmengEventWithLabel("web_bottom_btn_click", "cast");
                // Users who are neither ready nor offered a cast trial get an analytics label and
                // the payment screen instead of a cast.
                if (!BaseActivity.isReady() && !MyApplication.castTrialAvailable) {
                    if (homeUrl.toLowerCase().contains("youtube.com")) {
                        Analytics.logUmengEventWithLabel("premium_original", "youtube_cast");
                    } else {
                        Analytics.logUmengEventWithLabel("premium_original", "web_cast");
                    }
                    openActivity(PayActivity.class, null);
                } else {
                    if (videoList.size() > 0) {
                        Collections.sort(videoList, CastOrderComparator.instance);
                        // Picks from the sorted list: with 5 entries index 2, with 3 entries index
                        // 1, with 1 or 2 entries index 0. The sort reorders videoList in place.
                        MediaDetail mediaDetail = (videoList.size() > 3) ? videoList.get(2) : (videoList.size() > 2) ? videoList.get(1) : videoList.get(0);
                        MediaBean mediaBean = new MediaBean();
                        mediaBean.mimeType = mediaDetail.mimeType;
                        mediaBean.filename = mediaDetail.size;
                        mediaBean.filepath = mediaDetail.path;
                        // When no device is connected, the media is kept in pendingCast and the
                        // device picker opens; the connect_success event then completes the cast.
                        if (ConnectionManager.isConnected()) {
                            CastManager.getInstance().castWeb(this, mediaBean, new CastTrialListener(this));
                        } else {
                            pendingCast = mediaBean;
                            showDisconnectOrSearch();
                        }
                    }
                }
                break;
            case R.id.iv_web_refresh:
                if (null != agentWeb) {
                    setCastButtonEnabled(false);
                    agentWeb.getWebCreator().getWebView().reload();
                }
                break;
            case R.id.iv_web_guide_next:
                Analytics.logUmengEventWithLabel("web_bottom_btn_click", "forward");
                if (null != agentWeb && agentWeb.getWebCreator().getWebView().canGoForward()) {
                    setCastButtonEnabled(false);
                    agentWeb.getWebCreator().getWebView().goForward();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of stepping back through web history; the backward
        // button handles that.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // Views are bound before registering and before adding listeners, because event handlers
        // and listeners touch the bound fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        mSearchView.setOnFocusChangeListener(new SearchFocusListener(this));
        mSearchView.setOnEditorActionListener(new WebSearchEditorListener(this));
        // Without the "bundle" extra, or with a bundle without "link", homeUrl stays the google
        // default.
        Bundle bundleExtra = getIntent().getBundleExtra("bundle");
        String link;
        if (bundleExtra != null) {
            bundleExtra.getBoolean("open_from", false);
            link = bundleExtra.getString("link");
        } else {
            link = null;
        }
        if (link != null) {
            homeUrl = link;
        }
        // Shows the starting address in the search field without focus, so the keyboard does not
        // open.
        mSearchView.setText(homeUrl);
        mSearchView.clearFocus();
        loadUrl(homeUrl);
        // The ad view stays hidden here and again in onNewIntent.
        mAdView.setVisibility(View.GONE);
        Analytics.logUmengEvent("web_detail_page_display");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String link = "";
        if (intent != null && intent.getBundleExtra("bundle") != null) {
            link = intent.getBundleExtra("bundle").getString("link");
        }
        mSearchView.setText(link);
        mSearchView.clearFocus();
        videoList.clear();
        setCastButtonEnabled(false);
        loadUrl(link);
        mAdView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        // Picks the cast icon each time the screen returns to the foreground, since readiness or
        // trial status may have changed in between.
        if (BaseActivity.isReady() || MyApplication.castTrialAvailable) {
            mTvCast.setImageResource(R.drawable.selector_web_cast_vip);
        } else {
            mTvCast.setImageResource(R.drawable.selector_web_cast);
        }
        super.onResume();
    }

    public final WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(final WebView webView, final String title) {
            super.onReceivedTitle(webView, title);
            long currentTimeMillis = System.currentTimeMillis();
            Random random = new Random();
            HistoryBean historyBean = new HistoryBean(currentTimeMillis + "" + random.nextInt(10) + random.nextInt(10), webView.getUrl());
            historyBean.setName(title);
            historyBean.save();
        }
    };

    public final WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
            super.doUpdateVisitedHistory(webView, url, isReload);
            mTvCast.setClickable(false);
            mTvCast.setSelected(false);
            mLast.setSelected(agentWeb.getWebCreator().getWebView().canGoBack());
            mLast.setClickable(mLast.isSelected());
            mNext.setSelected(agentWeb.getWebCreator().getWebView().canGoForward());
            mNext.setClickable(mNext.isSelected());
            mHome.setSelected(mLast.isSelected() || mNext.isSelected());
            mHome.setClickable(mHome.isSelected());
            // Clearing here, after the load is in history, removes the earlier entries left behind
            // by the home button.
            if (clearHistoryPending) {
                webView.clearHistory();
                clearHistoryPending = false;
            }
            videoList.clear();
            mSearchView.setText(url);
            VideoCache.videos.clear();
            // A fresh ArrayMap replaces the shared map, so code still holding the old reference
            // sees an empty map.
            VideoCache.videos = new ArrayMap<>();
            String pageTitle = webView.getTitle();
            Context context = WebActivity.this;
            Objects.requireNonNull(url);
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo;
            boolean isAvailable = false;
            // URL probing runs only when an active network is reported available.
            if (connectivityManager != null && (networkInfo = connectivityManager.getActiveNetworkInfo()) != null && networkInfo.isAvailable()) {
                isAvailable = true;
            }
            if (isAvailable) {
                if (url.contains(".mp4")) {
                    // The job runs in GlobalScope, not tied to this activity; its handle is stored
                    // in UrlEscape.scope.
                    UrlEscape.scope = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoUrlProbe(url, url, pageTitle));
                } else if (url.contains("youtube.com/watch?v")) {
                    new WebVideoView(context, url).execute(url);
                } else if (url.contains("https://vimeo.com")) {
                    VideoLink videoLink = new VideoLink(url, pageTitle);
                    videoLink.url = url;
                    videoLink.execute(new Void[0]);
                } else if (url.contains(".m3u8")) {
                    if (url.contains("dailymotion.com")) {
                        if (url.contains("https://proxy-")) {
                            EventBus.getDefault().post(new MediaDetail(url, UrlEscape.encode(url), "video/mp4", null, pageTitle));
                        }
                    } else {
                        EventBus.getDefault().post(new MediaDetail(url, UrlEscape.encode(url), "video/mp4", null, pageTitle));
                    }
                } else if (VideoCache.videos.containsKey(url) || url.contains(".ts")) {
                } else {
                    // Any other URL that is not already cached and does not contain ".ts" gets a
                    // type probe.
                    UrlEscape.scope = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoTypeProbe(url, url, url, pageTitle));
                }
            }
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
        }
    };
}
