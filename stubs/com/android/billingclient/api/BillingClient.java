// Stand-in for Google Play Billing (not served by any registry). It answers unpaid: setup succeeds, product details come from catalogue.json, no purchases
// exist, and a purchase flow ends unpaid (the purchase stays pending, never paid). Only a test's own call to addPurchase puts a
// purchase in the store. Listeners are called on the main thread. launchedFlows keeps each flow's product and offer.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class BillingClient {
    public @interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_DISCONNECTED = -1;
        int DEVELOPER_ERROR = 5;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final List<Purchase> STORE_PURCHASES = new ArrayList<>();
    public static final List<String> launchedFlows = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) { this.listener = listener; }

    /** For tests only: the store now holds this purchase of a product of the given type. */
    public static void addPurchase(Purchase purchase) {
        synchronized (STORE_PURCHASES) { STORE_PURCHASES.add(purchase); }
    }

    public static Builder newBuilder(Context context) { return new Builder(); }

    public boolean isReady() { return ready; }

    public void startConnection(BillingClientStateListener l) {
        // Always succeeds on the next main-loop turn; the real client can report an unavailable
        // service instead.
        main.post(() -> {
            ready = true;
            l.onBillingSetupFinished(ok());
        });
    }

    public void endConnection() { ready = false; }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener l) {
        List<ProductDetails> found = new ArrayList<>();
        for (ProductDetails d : ProductDetails.catalogue()) {
            for (QueryProductDetailsParams.Product p : params.products) {
                if (p.productId.equals(d.getProductId()) && p.productType.equals(d.getProductType())) found.add(d);
            }
        }
        main.post(() -> l.onProductDetailsResponse(ok(), found));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener l) {
        List<Purchase> found = new ArrayList<>();
        synchronized (STORE_PURCHASES) {
            for (Purchase p : STORE_PURCHASES) {
                for (String id : p.getProducts()) {
                    for (ProductDetails d : ProductDetails.catalogue()) {
                        if (d.getProductId().equals(id) && d.getProductType().equals(params.productType) && !found.contains(p)) found.add(p);
                    }
                }
            }
        }
        main.post(() -> l.onQueryPurchasesResponse(ok(), found));
    }

    /** The flow ends unpaid: the store answers with the purchase still pending, its payment never made. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown, unlike the real client, which opens Google Play's flow on
        // the activity.
        List<Purchase> pending = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            launchedFlows.add(p.productDetails.getProductId() + ":" + p.offerToken);
            try {
                pending.add(new Purchase(new org.json.JSONObject().put("productIds", new org.json.JSONArray().put(p.productDetails.getProductId()))
                        .put("purchaseState", Purchase.PurchaseState.PENDING).put("purchaseToken", "pending-" + launchedFlows.size())
                        .put("acknowledged", false).toString(), ""));
            } catch (org.json.JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        main.post(() -> listener.onPurchasesUpdated(ok(), pending));
        return ok();
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener l) {
        synchronized (STORE_PURCHASES) {
            STORE_PURCHASES.removeIf(p -> params.purchaseToken.equals(p.getPurchaseToken()));
        }
        main.post(() -> l.onConsumeResponse(ok(), params.purchaseToken));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener l) {
        // Answers OK without marking any purchase acknowledged, as the real client does.
        main.post(() -> l.onAcknowledgePurchaseResponse(ok()));
    }

    private static BillingResult ok() { return new BillingResult(BillingResponseCode.OK, ""); }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) { this.listener = listener; return this; }
        public Builder enablePendingPurchases() { return this; }
        public BillingClient build() { return new BillingClient(listener); }
    }
}
