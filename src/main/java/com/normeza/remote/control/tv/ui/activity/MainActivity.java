/*
 * Home screen: it binds the drawer views, receives RefreshEvent through EventBus while it exists,
 * observes in-app product details through the billing repository and asks for media read
 * permissions. Taps on the home tiles go to click and drawer entries to drawer, each choosing its
 * target by view id. The cast icon's selected state is refreshed from ConnectionManager on each
 * resume, and every RefreshEvent replaces the slideshow timer kept in a static field shared by all
 * instances.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.normeza.remote.control.tv.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.billing.BillingRepository;
import app.billing.SubscriptionListObserver;
import app.media.event.RefreshEvent;
import app.player.ConnectionManager;
import app.ui.listener2.AutoPlayTimer;
import app.ui.listener2.MainPlaylistLoadListener;
import app.util.ScreenUtils;
import app.webdialog.FeedbackLauncher;
import app.webdialog.WebDialogDismissListener;
import app.webdialog.WebDialogShowListener;
import app.webdialog.WebDialogView;
import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 主页：投屏功能入口与侧边栏
 */
public class MainActivity extends BaseActivity {
    /**
     * 图片幻灯片计时器，投放下一张图片前的等待
     */
    public static CountDownTimer countDownTimer;
    /**
     * Total length in milliseconds of each slideshow countdown handed to AutoPlayTimer, which
     * ticks every 1000 ms.
     */
    public static final long SLIDESHOW_PERIOD_MS = 5000;

    @BindView(R.id.drawer_main)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.include_main_drawer)
    public ConstraintLayout mDrawerLay;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onRefreshEvent is only delivered while
        // this activity exists.
        EventBus.getDefault().register(this);
        BillingRepository repository = BillingRepository.getInstance();
        // Passes the in-app SKU list, the "inapp" type and this activity; results reach
        // MainPlaylistLoadListener through SubscriptionListObserver.
        repository.observeAugmentedSkuDetails(repository.billingManager.inAppSkus, this, "inapp",
                new SubscriptionListObserver(new MainPlaylistLoadListener(this)));
        requestMediaPermissions();
        // Marks that the first entry into the home screen has passed.
        BaseActivity.firstEnter = false;
    }

    /** 列表页读取媒体文件前需要的权限 */
    public void requestMediaPermissions() {
        // From API 33 (TIRAMISU) storage access is split into per-media permissions, so newer
        // devices ask for images, video and audio while older ones ask for READ_EXTERNAL_STORAGE.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Request code 1 is the code returned with the user's answer in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on every resume, since the connection can change while another screen is in
        // front.
        reloadConnectState();
    }

    @Override
    public void reloadConnectState() {
        findViewById(R.id.iv_main_cast).setSelected(ConnectionManager.isConnected());
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event is delivered to a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** 图片投放开始：幻灯片计时 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // The field is static, so a timer from a previous event, even one started by an earlier
        // instance, is cancelled first; otherwise both would keep running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // start() returns the timer itself, so the field holds the running AutoPlayTimer: 5000 ms
        // in all, ticking each 1000 ms.
        countDownTimer = new AutoPlayTimer(this, SLIDESHOW_PERIOD_MS, 1000).start();
    }

    public void click(View view) {
        // Each id opens one screen and unknown ids do nothing; the YouTube tile passes the mobile
        // site under "link" for WebActivity to open.
        int id = view.getId();
        if (id == R.id.iv_main_drawer) {
            mDrawerLayout.openDrawer(mDrawerLay);
        } else if (id == R.id.iv_main_vip) {
            openActivity(PayActivity.class, null);
        } else if (id == R.id.iv_main_cast) {
            showDisconnectOrSearch();
        } else if (id == R.id.v_main_screen) {
            openActivity(ScreenActivity.class, null);
        } else if (id == R.id.main_bg_local_video) {
            openActivity(VideoListActivity.class, null);
        } else if (id == R.id.v_main_web_video) {
            openActivity(WebHomeActivity.class, null);
        } else if (id == R.id.main_bg_youtube) {
            Bundle bundle = new Bundle();
            bundle.putString("link", "https://m.youtube.com");
            openActivity(WebActivity.class, bundle);
        } else if (id == R.id.v_main_photo) {
            openActivity(PhotoListActivity.class, null);
        } else if (id == R.id.v_main_music) {
            openActivity(MusicListActivity.class, null);
        }
    }

    public void drawer(View view) {
        int id = view.getId();
        // Closed first, so the drawer is already shutting when the chosen screen or chooser
        // appears.
        mDrawerLayout.closeDrawer(mDrawerLay);
        if (id == R.id.llc_drawer_feedback) {
            // The app name becomes the subject; FeedbackLauncher adds the device model to the body
            // and shows a toast when no mail app can take the intent.
            FeedbackLauncher.launch(this, getString(R.string.app_name));
        } else if (id == R.id.llc_drawer_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // Built from the package name, so the shared store link always points at this build's
            // own listing.
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        } else if (id == R.id.llc_drawer_policy) {
            showPrivacyPolicy();
        } else if (id == R.id.llc_drawer_more) {
            ScreenUtils.openMarket(this, getPackageName());
        }
    }

    /** 隐私政策：应用内置页面 */
    public void showPrivacyPolicy() {
        // A full-width dialog 480 dp tall; the policy page is loaded from the app's assets when
        // the dialog shows, not when it is built.
        WebDialogView webView = new WebDialogView(this);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(480)));
        dialog.setOnShowListener(new WebDialogShowListener(webView, "file:///android_asset/privacy_policy.html"));
        dialog.setOnDismissListener(new WebDialogDismissListener(webView, null));
        dialog.show();
    }
}
