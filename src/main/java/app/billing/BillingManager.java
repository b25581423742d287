/*
 * Wraps a Play Billing BillingClient. It connects, loads product details and purchases for the
 * configured subscription, in-app and extra SKUs, and publishes them through per-SKU
 * MutableLiveData maps that other classes observe. Billing calls are made off the main thread;
 * each public entry point that finds itself on the main thread resubmits itself to the supplied
 * executor. Purchases from a live purchase flow go straight to verifyPurchases. Purchase queries
 * go through the nested QueryResponseHandler on the main looper, which merges them and then either
 * publishes verified, acknowledged purchases or sends the rest back to verifyPurchases. Results of
 * a user-started purchase reach a weakly held listener through PurchaseListenerProxy.
 */
package app.billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import app.billing.callback.BillingCallback;
import app.billing.callback.PurchaseResultListener;

import java.lang.ref.WeakReference;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Registers itself as the client's connection, purchase-update, product-details and purchase-query
 * listener, so every asynchronous billing result re-enters through the four callbacks below.
 */
public class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener, ProductDetailsResponseListener, PurchasesResponseListener {
    /**
     * Set back to 1000 on each successful setup.
     */
    public long retryDelay = 1000;

    /**
     * Elapsed-realtime stamp of the last product query, shared by every SKU. Starting at minus
     * four hours (-14,400,000 ms) makes the first check pass: at elapsedRealtime 5,000 the gap is
     * 14,405,000, which exceeds 14,400,000.
     */
    public long lastQueryTime = -(4 * 60 * 60 * 1000);

    /**
     * One product-details LiveData per in-app, extra and subscription SKU, created by
     * initSkuLiveData and filled by onProductDetailsResponse.
     */
    public final Map<String/*sku*/, MutableLiveData<ProductDetails>> skuDetailsLiveData = new HashMap<>();

    /**
     * Verified, acknowledged subscription purchases per subscription SKU; the query handler posts
     * null to all of them when a merged query finds no subscription.
     */
    public final Map<String/*sku*/, MutableLiveData<Purchase>> subscriptionPurchases = new HashMap<>();

    /**
     * Only extra SKUs get an entry here, so a merged purchase query publishes nothing for the
     * other in-app SKUs.
     */
    public final Map<String/*sku*/, MutableLiveData<Purchase>> inAppPurchases = new HashMap<>();

    public final BillingConfig billingConfig;

    public final BillingClient billingClient;
    /**
     * Set true only by a successful setup and false on disconnect; querySkuDetails and
     * startConnection check it.
     */
    public boolean connected;

    /**
     * Shared by the purchase flow and the query path; it owns the main-looper handler and the weak
     * reference to the current purchase listener.
     */
    public final PurchaseListenerProxy purchaseHandler;
    public final List<String> subSkus;
    public final List<String> inAppSkus;
    public final List<String> extraSkus;
    public final Executor executor;

    /**
     * inAppSkus must be a mutable list, because extra SKUs are appended to it, and context must be
     * non-null. When startConnection is true the connection starts last, after every LiveData map
     * is populated.
     */
    public BillingManager(Context context, List<String> subSkus, List<String> inAppSkus, List<String> extraSkus, BillingConfig billingConfig, BillingCallback listener, Executor executor, boolean startConnection) {
        this.subSkus = subSkus;
        this.inAppSkus = inAppSkus;
        this.extraSkus = extraSkus;
        // From here on, extra SKUs are also in inAppSkus, so they are queried as inapp products
        // and get details LiveData; verifyPurchases checks extraSkus first so they are
        // acknowledged rather than consumed.
        this.inAppSkus.addAll(extraSkus);
        this.billingConfig = billingConfig;
        purchaseHandler = new PurchaseListenerProxy(null, this);
        connected = false;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // enablePendingPurchases lets pending transactions reach onPurchasesUpdated;
        // verifyPurchases later skips them with its purchased-state check.
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();

        this.executor = executor;
        for (String sku : subSkus) {
            subscriptionPurchases.put(sku, new MutableLiveData<Purchase>());
        }
        // Only extra SKUs get purchase LiveData; ordinary in-app SKUs are consumed in
        // verifyPurchases and never published.
        for (String sku : extraSkus) {
            inAppPurchases.put(sku, new MutableLiveData<Purchase>());
        }
        // inAppSkus already includes the extra SKUs here, so these two calls together cover every
        // configured product.
        initSkuLiveData(this.inAppSkus);
        initSkuLiveData(this.subSkus);
        // Starts with no purchase listener installed.
        purchaseHandler.setListener(false, null);
        if (startConnection) {
            startConnection();
        }

    }

    /**
     * Creates a details LiveData per SKU whose onActive triggers a refresh. Because lastQueryTime
     * is one field, the first activation queries every product, and later activations within four
     * hours skip the query; onBillingSetupFinished queries regardless of this stamp.
     */
    public final void initSkuLiveData(List<String> inAppSkus) {

        for (String sku : inAppSkus) {
            MutableLiveData<ProductDetails> skuDetail = new MutableLiveData<ProductDetails>() {
                @Override
                public void onActive() {
                    //距上次查询超过4小时才重新查询
                    if (SystemClock.elapsedRealtime() - lastQueryTime > (4 * 60 * 60 * 1000)) {
                        // The stamp is set before querySkuDetails, which returns early when
                        // disconnected, so an activation while disconnected still starts the
                        // four-hour window.
                        lastQueryTime = SystemClock.elapsedRealtime();
                        querySkuDetails();
                    }
                }
            };
            skuDetailsLiveData.put(sku, skuDetail);
        }
    }

    // billing setup finished
    @Override
    public void onBillingSetupFinished(@NonNull BillingResult result) {
        // Response code 0 is BillingResponseCode.OK; any other result leaves connected false and
        // queries nothing.
        int responseCode = result.getResponseCode();
        if (responseCode == 0) {
            retryDelay = 1000;
            connected = true;
            // The billing client is ready. You can query purchases and SKUs here.
            querySkuDetails();
            // Both refreshes run right after connecting; each moves itself to the executor if
            // called on the main thread.
            queryPurchases();
        }

    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only the flag is cleared; a later startConnection call will try to connect again because
        // of it.
        connected = false;
    }

    // product details query result
    @Override
    public void onProductDetailsResponse(@NonNull BillingResult result, @NonNull List<ProductDetails> skuDetailsList) {
        int responseCode = result.getResponseCode();
        // Details are posted rather than set because this callback can run off the main thread;
        // products without a LiveData entry are dropped.
        if (responseCode == 0 && !skuDetailsList.isEmpty()) {
            for (ProductDetails skuDetails : skuDetailsList) {
                String s = "skuDetails = " + skuDetails;
                String sku = skuDetails.getProductId();
                MutableLiveData<ProductDetails> detailsMutableLiveData = skuDetailsLiveData.get(sku);
                if (detailsMutableLiveData != null) {
                    detailsMutableLiveData.postValue(skuDetails);
                }
            }
        }

        // querySkuDetails sends separate inapp and subs requests, so two responses arrive and the
        // later one decides lastQueryTime; a failure resets it to minus four hours so the next
        // onActive queries again.
        if (responseCode == 0) {
            lastQueryTime = SystemClock.elapsedRealtime();
        } else {
            lastQueryTime = -(4 * 60 * 60 * 1000);
        }

    }

    // purchases updated
    @Override
    public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
        // A successful update with a list goes to verification; cancellations, errors or a null
        // list clear the listener without calling it.
        int responseCode = result.getResponseCode();
        if (responseCode == 0 && purchases != null) {
            verifyPurchases(purchases);
        } else {
            purchaseHandler.setListener(false, null);
        }
    }

    // purchases query result
    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult result, @NonNull List<Purchase> purchases) {
        String s = "====== onQueryPurchasesResponse size = " + purchases.size() + " thread = " + Thread.currentThread();
        // Both queryPurchases responses (subs and inapp) land here; giving them to the main-looper
        // handler with a 1000 ms delay merges them into one message before processing.
        PurchaseListenerProxy.QueryResponseHandler queryHandler = purchaseHandler.queryHandler;
        if (BillingRepository.isMainThread()) {
            queryHandler.schedulePurchases(purchases, 1000);
        } else {
            queryHandler.post(() -> queryHandler.schedulePurchases(purchases, 1000));
        }
    }

    /**
     * Must run off the main thread; a main-thread call resubmits itself to the executor. It keeps
     * only purchased purchases whose signature verifies, then sorts them by SKU: extra SKUs and
     * subscriptions are acknowledged, and other configured in-app SKUs are consumed. A purchase is
     * added once per matching product, and products matching no configured SKU are ignored.
     */
    public final void verifyPurchases(List<Purchase> purchases) {

        if (!BillingRepository.isMainThread()) {
            // The listener is told the flow is done before verification starts; onDone itself hops
            // to the main thread.
            purchaseHandler.onDone();
            List<Purchase> validPurchases = new ArrayList<>();
            for (Purchase purchase : purchases) {
                // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases get neither
                // consume nor acknowledge.
                final int state = purchase.getPurchaseState();
                //没有处于购买流程的中间节点
                if (state == 1) {
                    // 用配置的 RSA 公钥校验订单签名
                    if (hasValidSignature(purchase)) {
                        validPurchases.add(purchase);
                    }
                }
            }
            // When nothing passes, including an empty input list, the listener gets a failure
            // result and onPurchaseResult then clears it.
            if (validPurchases.isEmpty()) {
                purchaseHandler.onPurchaseResult(false, null);
            } else {

                ArrayList<Purchase> inAppPurchases = new ArrayList<>();
                ArrayList<Purchase> subPurchases = new ArrayList<>();
                ArrayList<Purchase> extraInappPurchases = new ArrayList<>();
                for (Purchase purchase : validPurchases) {
                    List<String> skus = purchase.getProducts();

                    for (String sku : skus) {
                        // Order matters: extra SKUs are also in inAppSkus, so checking extraSkus
                        // first keeps them out of the consume list.
                        if (extraSkus.contains(sku)) {
                            extraInappPurchases.add(purchase);
                        } else if (subSkus.contains(sku)) {
                            subPurchases.add(purchase);
                        } else if (inAppSkus.contains(sku)) {
                            inAppPurchases.add(purchase);
                        }
                    }

                }
                // 消耗一次性购买
                for (Purchase purchase : inAppPurchases) {
                    // Consume results arrive in PurchaseAckHandler, built with this manager and
                    // the purchase. A null token throws IllegalArgumentException on the executor
                    // thread and skips the remaining purchases.
                    final BillingClient client = this.billingClient;
                    String purchaseToken = purchase.getPurchaseToken();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    } else {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        PurchaseAckHandler consumeResponseListener = new PurchaseAckHandler(this, purchase);

                        client.consumeAsync(consumeParams, consumeResponseListener);
                    }
                }
                // Subscriptions and extra SKUs share the acknowledge path; already acknowledged
                // ones are left alone.
                List<Purchase> aggregatePurchases = new ArrayList<>();
                aggregatePurchases.addAll(subPurchases);
                aggregatePurchases.addAll(extraInappPurchases);

                // 确认尚未确认的订阅和额外商品
                for (Purchase purchase : aggregatePurchases) {

                    if (!purchase.isAcknowledged()) {
                        final BillingClient client = this.billingClient;
                        String purchaseToken = purchase.getPurchaseToken();
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        } else {
                            AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                            // Acknowledgement results arrive in PurchaseResultHandler, built with
                            // this manager and the purchase.
                            PurchaseResultHandler acknowledgePurchaseResponseListener = new PurchaseResultHandler(this, purchase);
                            client.acknowledgePurchase(params, acknowledgePurchaseResponseListener);
                        }
                    }
                }
            }
        } else {
            // On the main thread the whole call, including the listener's onDone, is deferred to
            // the executor.
            executor.execute(() -> verifyPurchases(purchases));
        }
    }

    /**
     * Verifies the purchase JSON against its signature with SHA1withRSA and the base64 X.509 RSA
     * key from billingConfig. Empty JSON or an empty signature returns false without touching the
     * key. A key that fails to parse is logged and leaves publicKey null; any exception inside the
     * verification block is logged and leaves the result false.
     */
    private boolean hasValidSignature(Purchase purchase) {
        boolean result = false;
        String signedData = purchase.getOriginalJson();
        String signature = purchase.getSignature();
        String base64PublicKey = billingConfig.publicKey;
        if (!TextUtils.isEmpty(signedData) && !TextUtils.isEmpty(signature)) {
            PublicKey publicKey = null;
            try {
                // The key is decoded and parsed again on every call; flag 0 is Base64.DEFAULT.
                byte[] decodedKey = Base64.decode(base64PublicKey, 0);
                publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
            } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
                e.printStackTrace();
            }
            try {
                byte[] signatureBytes = Base64.decode(signature, 0);
                Signature verifier = Signature.getInstance("SHA1withRSA");
                verifier.initVerify(publicKey);
                // getBytes uses the platform default charset, which on Android is UTF-8.
                verifier.update(signedData.getBytes());
                if (verifier.verify(signatureBytes)) {
                    result = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Does nothing until connected. Sends one inapp request for inAppSkus (extra SKUs included)
     * and one subs request for subSkus, skipping empty lists; both responses come back to
     * onProductDetailsResponse.
     */
    public void querySkuDetails() {
        if (!connected) {
            return;
        }
        if (!BillingRepository.isMainThread()) {
            if (!inAppSkus.isEmpty()) {
                ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

                for (String product : inAppSkus) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("inapp").build());
                }
                QueryProductDetailsParams skuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                billingClient.queryProductDetailsAsync(skuDetailsParams, this);
            }
            if (!subSkus.isEmpty()) {
                ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();

                for (String product : subSkus) {
                    productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("subs").build());
                }

                QueryProductDetailsParams skuDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                billingClient.queryProductDetailsAsync(skuDetailsParams, this);
            }
        } else {
            executor.execute(this::querySkuDetails);
        }
    }

    /**
     * Issues a subs query and then an inapp query; both results reach onQueryPurchasesResponse,
     * where they are merged.
     */
    public final void queryPurchases() {
        if (!BillingRepository.isMainThread()) {
            QueryPurchasesParams queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("subs").build();
            billingClient.queryPurchasesAsync(queryPurchasesParams, this);

            queryPurchasesParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
            billingClient.queryPurchasesAsync(queryPurchasesParams, this);
        } else {
            executor.execute(this::queryPurchases);
        }
    }

    /**
     * Runs off the main thread and returns early when already connected; the outcome arrives in
     * onBillingSetupFinished or onBillingServiceDisconnected.
     */
    public final void startConnection() {
        if (!BillingRepository.isMainThread()) {
            if (connected) {
                return;
            }
            billingClient.startConnection(this);
        } else {
            executor.execute(this::startConnection);
        }


    }


    /**
     * Relays purchase results to the listener of the current purchase flow, always on the main
     * thread: calls from other threads are re-posted through queryHandler, which runs on the main
     * looper. The listener is held weakly, so a collected listener simply stops receiving results.
     */
    public static class PurchaseListenerProxy implements PurchaseResultListener, BillingCallback {

        /**
         * Forwarding casts the parent to PurchaseListenerProxy, so a non-null parent must be one.
         */
        public final BillingCallback parentListener;
        public final QueryResponseHandler queryHandler;
        /**
         * Null when no purchase flow is active.
         */
        public WeakReference<PurchaseResultListener> listenerRef;
        public volatile boolean active;

        public PurchaseListenerProxy(BillingCallback parentListener, BillingManager parent) {
            queryHandler = new QueryResponseHandler(parent);
            this.parentListener = parentListener;
        }

        @Override
        public void onDone() {

            if (BillingRepository.isMainThread()) {
                if (listenerRef != null) {
                    PurchaseResultListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDone();
                    }
                }
            } else {
                queryHandler.post(this::onDone);
            }
        }

        /**
         * Delivers one result and then clears the listener, so each installed listener receives at
         * most one result. Without a live listener, a non-null purchase is forwarded to the parent
         * proxy if there is one; otherwise it is dropped.
         */
        @Override
        public void onPurchaseResult(boolean result, Purchase purchase) {
            if (BillingRepository.isMainThread()) {
                if (listenerRef != null) {
                    PurchaseResultListener listener = listenerRef.get();
                    if (listener != null) {
                        listener.onPurchaseResult(result, purchase);
                    } else if (parentListener != null && purchase != null) {
                        ((PurchaseListenerProxy) parentListener).forwardPurchase(purchase);
                    }
                } else if (parentListener != null && purchase != null) {
                    ((PurchaseListenerProxy) parentListener).forwardPurchase(purchase);
                }

                setListener(false, null);
            } else {
                queryHandler.post(() -> onPurchaseResult(result, purchase));
            }
        }

        /**
         * Passes the purchase up the parent chain; a proxy without a parent does nothing with it.
         */
        public void forwardPurchase(Purchase purchase) {
            if (parentListener != null) {
                ((PurchaseListenerProxy) parentListener).forwardPurchase(purchase);
            }
        }

        /**
         * Any previous listener is released first; active false or a null listener leaves none
         * installed.
         */
        public void setListener(boolean active, PurchaseResultListener listener) {
            this.active = active;
            if (!this.active) {
                if (listenerRef != null) {
                    listenerRef.clear();
                    listenerRef = null;
                }
            } else {
                if (listenerRef != null) {
                    listenerRef.clear();
                    listenerRef = null;
                }

                if (listener != null) {
                    listenerRef = new WeakReference<>(listener);
                }
            }
        }

        /**
         * Main-looper handler that batches purchase-query results under message code 9999 and
         * reconnects on code 999. It holds the manager weakly, so pending messages do nothing once
         * the manager is collected.
         */
        public static class QueryResponseHandler extends Handler {
            public final WeakReference<BillingManager> ownerRef;
            /**
             * The batch being built; touched only on the main thread and cleared after each
             * dispatch.
             */
            public List<Purchase> purchases;

            public QueryResponseHandler(BillingManager parent) {
                super(Looper.getMainLooper());
                ownerRef = new WeakReference<>(parent);
            }


            /**
             * Coalesces results: if a 9999 message is still pending, it is removed, the new
             * purchases are appended to the pending batch and the delay restarts. Example: subs
             * results with 2 purchases at t=0 schedule dispatch at 1000 ms; inapp results with 1
             * purchase at 200 ms replace that message, so all 3 purchases dispatch at 1200 ms. A
             * null list is ignored.
             */
            public void schedulePurchases(List<Purchase> purchases, long delayMillis) {
                if (purchases == null) {
                    return;
                }
                if (hasMessages(9999)) {
                    removeMessages(9999);
                    if (this.purchases != null) {
                        this.purchases.addAll(purchases);
                    }
                } else {
                    // With no message pending, any stale batch is dropped and a copy of the
                    // incoming list starts a new one, so later appends never modify the caller's
                    // list.
                    if (this.purchases != null) {
                        this.purchases.clear();
                        this.purchases = null;
                    }
                    this.purchases = new ArrayList<>(purchases);
                }
                // msg.obj carries the same list, but handleMessage reads the field.
                Message msg = this.obtainMessage(9999, this.purchases);
                sendMessageDelayed(msg, delayMillis);
            }

            /**
             * For code 9999 it publishes purchases that are purchased, acknowledged and validly
             * signed. Anything not yet acknowledged or not in purchased state is sent back to
             * verifyPurchases, which moves to the executor because this runs on the main thread.
             */
            @Override
            public void handleMessage(@NonNull Message msg) {

                final int what = msg.what;

                if (what == 9999) {
                    // 分发合并后的购买查询结果，未完成的购买重新校验
                    BillingManager parent = ownerRef.get();
                    if (parent != null && purchases != null) {

                        String s = "onSelfQueryPurchasesResponse size = " + purchases.size() + " thread = " + Thread.currentThread();

                        List<Purchase> noExtraPurchase = new ArrayList<>();
                        boolean hasVipPurchase = false;
                        for (Purchase purchase : purchases) {
                            purchase.toString();
                            int state = purchase.getPurchaseState();

                            if ((purchase.isAcknowledged()) && (state == 1)) {
                                // A bad signature drops the purchase entirely; it is neither
                                // published nor re-verified.
                                if (!parent.hasValidSignature(purchase)) {
                                    continue;
                                }
                                List<String> skus = purchase.getProducts();

                                for (String sku : skus) {

                                    // A subscription SKU takes precedence; otherwise only SKUs
                                    // with an inAppPurchases entry, which are the extra SKUs, are
                                    // published.
                                    MutableLiveData<Purchase> subPurchase = parent.subscriptionPurchases.get(sku);
                                    if (subPurchase != null) {
                                        String s1 = "post vip purchase subPurchase = " + subPurchase;
                                        subPurchase.postValue(purchase);
                                        hasVipPurchase = true;
                                    } else {
                                        MutableLiveData<Purchase> queryPurchase = parent.inAppPurchases.get(sku);
                                        if (queryPurchase != null) {
                                            queryPurchase.postValue(purchase);
                                        }
                                    }
                                }
                            } else {
                                noExtraPurchase.add(purchase);
                            }
                        }
                        // Subscriptions are reset to null only when nothing needed verification
                        // and no subscription was posted; if any purchase went to verifyPurchases,
                        // the existing subscription values are kept.
                        if (noExtraPurchase.size() > 0) {
                            parent.verifyPurchases(noExtraPurchase);
                        } else {
                            if (!hasVipPurchase) {
                                for (MutableLiveData<Purchase> subPurchase : parent.subscriptionPurchases.values()) {
                                    String s1 = "subPurchaseMap " + subPurchase;
                                    subPurchase.postValue(null);
                                }
                            }
                        }

                        // Clearing after dispatch makes the next 9999 message start a fresh batch.
                        if (purchases != null) {
                            purchases.clear();
                            purchases = null;
                        }
                    }

                } else if (what == 999) {

                    // Code 999 reconnects through startConnection, which returns early if already
                    // connected.
                    BillingManager parent = ownerRef.get();
                    if (parent != null) {
                        //重连业务
                        parent.startConnection();
                    }
                }
            }
        }

    }


}
