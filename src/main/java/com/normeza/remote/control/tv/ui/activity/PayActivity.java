/*
 * Shows the premium purchase screen with quarterly, lifetime and free-trial options plus restore.
 * On creation it observes the subscription and in-app product lists from the shared
 * `BillingRepository`, and the passed-in updaters receive this activity. A tap starts a purchase
 * flow through `subscribe`, which either observes that product's details or watches the stored
 * `VipStatus` rows. After each purchase result it posts an `event_vip` refresh event, which
 * `MusicListActivity` handles by reloading its ad.
 */
package com.normeza.remote.control.tv.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.billing.pay.livedata.SingleMediatorLiveEvent;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.R;

import app.billing.BillingManager;
import app.billing.BillingRepository;
import app.billing.ListObserver;
import app.billing.ProductDetailsObserver;
import app.billing.ProductObserver;
import app.billing.SingleSourceObserver;
import app.billing.SubscriptionListObserver;
import app.billing.model.AugmentedSkuDetails;
import app.billing.model.VipStatusDaoImpl;
import app.billing.model.VipStatusListCallable;
import app.billing.callback.ProductCallback;
import app.billing.callback.PurchaseResultListener;
import app.ui.listener2.PurchaseQueryCallback;
import app.ui.listener2.PayProductUpdater;
import h.v.a.a.analytics.Analytics;
import org.greenrobot.eventbus.EventBus;
import app.media.event.ConnectStatusEvent;

/**
 * 订阅页
 */
public class PayActivity extends BaseActivity implements ProductCallback {

    /**
     * Product ids that `subscribe` compares against the chosen product's own id to pick its
     * purchase path.
     */
    public String quarterlyId = "", freeId = "", lifetimeId = "";
    public AugmentedSkuDetails quarterlyProduct;
    public AugmentedSkuDetails freeProduct;

    @BindView(R.id.tv_pay_lifetime_price)
    public TextView mLifetime;

    @BindView(R.id.tv_pay_free_price)
    public TextView mFreePrice;

    @BindView(R.id.tv_pay_quarterly_price)
    public TextView mQuarterly;

    /**
     * The restore text and the four buttons share this handler, which logs an analytics label for
     * each and then branches on the view id.
     */
    @OnClick({R.id.tv_pay_restore, R.id.iv_pay_close, R.id.iv_pay_quarterly,
        R.id.iv_pay_lifetime, R.id.iv_pay_free})
    public void click(View view) {
        int id = view.getId();
        if (id == R.id.iv_pay_close) {
            Analytics.logUmengEventWithLabel("premium_btn_click", "close");
            finish();
        } else if (id == R.id.iv_pay_quarterly) {
            Analytics.logUmengEventWithLabel("premium_btn_click", "quartly_subscribe");
            subscribe(quarterlyProduct, quarterlyId);
        } else if (id == R.id.iv_pay_lifetime) {
            Analytics.logUmengEventWithLabel("premium_btn_click", "lifetime_subscribe");
            // The lifetime option passes `MyApplication.adHelper` as the product details, unlike
            // the other two options, which pass fields of this activity.
            subscribe(MyApplication.adHelper, lifetimeId);
        } else if (id == R.id.iv_pay_free) {
            Analytics.logUmengEventWithLabel("premium_btn_click", "free_trial_subscribe");
            subscribe(freeProduct, freeId);
        } else if (id == R.id.tv_pay_restore) {
            Analytics.logUmengEventWithLabel("premium_btn_click", "restore");
            BillingRepository repository = BillingRepository.getInstance();
            BillingManager manager = repository.billingManager;
            // Purchases are queried again only when billing is connected and no purchase handling
            // is in progress.
            if (manager.connected) {
                if (!manager.purchaseHandler.active) {
                    manager.queryPurchases();
                }
            }
            // The toast reflects `isReady()` as it is at the moment of the tap.
            if (isReady()) {
                showToast(getString(R.string.premium_version_successfully_restored));
            } else {
                showToast(getString(R.string.you_did_not_purchase_the_premium_version));
            }
        }
    }

    /**
     * Does nothing when the product details are null; otherwise the listener below reports the
     * outcome.
     */
    public final void subscribe(AugmentedSkuDetails skuDetails, String targetSku) {
        if (skuDetails != null) {
            BillingRepository repository = BillingRepository.getInstance();
            String originalSku = skuDetails.productId;
            PurchaseResultListener listener = new PurchaseResultListener() {
                @Override
                public void onPurchaseResult(boolean result, Purchase purchase) {
                    // Both success and failure post the refresh event, so other screens update
                    // either way.
                    if (result) {
                        showToast(getString(R.string.subscribe_success));
                    } else {
                        showToast(getString(R.string.subscribe_failed));
                    }
                    // 刷新
                    EventBus.getDefault().post(new ConnectStatusEvent("event_vip", "event_refresh"));
                }

                @Override
                public void onDone() {

                }
            };
            // When the product's own id matches the target id, its details LiveData from the
            // billing manager is observed with this activity as owner.
            if (originalSku.equals(targetSku)) {
                BillingManager billingManager = repository.billingManager;
                billingManager.skuDetailsLiveData.get(originalSku)
                        .observe(this, new ProductDetailsObserver(billingManager, this, listener));
            } else {
                // Otherwise the purchase goes through the stored VIP status: a Room query over
                // every `VipStatus` row, with no bind arguments.
                VipStatusDaoImpl dao = (VipStatusDaoImpl) repository.database.vipStatusDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("Select * from VipStatus", 0);
                // The invalidation tracker re-runs the query whenever the `VipStatus` table
                // changes; the `false` means the query is not run inside a transaction.
                LiveData liveData = dao.database.getInvalidationTracker()
                        .createLiveData(new String[]{"VipStatus"}, false, new VipStatusListCallable(dao, query));
                // The table LiveData is wrapped in a single-event mediator so `ProductObserver`
                // receives the result through it together with both product ids.
                SingleMediatorLiveEvent liveEvent = new SingleMediatorLiveEvent<>();
                liveEvent.addSource(liveData, new SingleSourceObserver(
                        liveEvent,
                        liveData)
                );
                liveEvent.observe(this, new ProductObserver(repository, originalSku, this, targetSku, listener));
            }
        }
    }

    /**
     * Empty, so the back key does nothing; the close button is the way out.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are added before `setContentView`, so the layout is drawn full-screen
        // without system limits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        BillingRepository repository = BillingRepository.getInstance();
        PayProductUpdater queryCallback = new PayProductUpdater(this);
        // Subscription products and in-app products are observed separately, each with its own
        // observer and callback holding this activity.
        repository.observeAugmentedSkuDetails(repository.billingManager.subSkus, this, BillingClient.SkuType.SUBS, new ListObserver(queryCallback));
        BillingRepository repository1 = BillingRepository.getInstance();
        PurchaseQueryCallback queryCallback1 = new PurchaseQueryCallback(this);
        repository1.observeAugmentedSkuDetails(repository1.billingManager.inAppSkus, this, BillingClient.SkuType.INAPP, new SubscriptionListObserver(queryCallback1));
        // Logged once per creation of the screen.
        Analytics.logUmengEvent("premium_display");
    }

}
