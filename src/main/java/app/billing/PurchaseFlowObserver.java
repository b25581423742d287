/*
 * Starts a purchase once product details arrive. Observing a product's details LiveData, it builds
 * billing flow parameters from the details and an offer token, and adds a subscription-replacement
 * block when an old purchase token is given. It then launches the flow, detaches itself and
 * installs the result callback. It fires once per registration, since onChanged removes it from
 * the same LiveData.
 */
package app.billing;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;


import app.billing.callback.PurchaseResultListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class PurchaseFlowObserver implements Observer {
    public final BillingManager billingManager;
    public final String offerToken;
    public final String oldSku;
    public final FragmentActivity activity;
    public final PurchaseResultListener callback;

    public PurchaseFlowObserver(BillingManager billingManager, String offerToken, String oldSku, FragmentActivity activity, PurchaseResultListener callback) {
        this.billingManager = billingManager;
        this.offerToken = offerToken;
        this.oldSku = oldSku;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * object must be the ProductDetails of an entry in skuDetailsLiveData, because removal looks
     * the observer's LiveData up by that product id.
     */
    @Override
    public final void onChanged(Object object) {
        BillingManager billingManager = this.billingManager;
        String offerToken = this.offerToken;
        String oldSku = this.oldSku;
        FragmentActivity activity = this.activity;
        PurchaseResultListener callback = this.callback;
        ProductDetails skuDetails = (ProductDetails)object;
        Objects.requireNonNull(billingManager);
        BillingFlowParams.Builder purchaseParamsBuilder = BillingFlowParams.newBuilder();
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setOfferToken(offerToken);
        builder.setProductDetails(skuDetails);
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = Collections.singletonList(builder.build());
        purchaseParamsBuilder.setProductDetailsParamsList(new ArrayList<>(productDetailsParamsList));
        // oldSku is passed as the purchase token of the subscription being replaced; an empty or
        // null value starts a plain purchase.
        if (!TextUtils.isEmpty(oldSku)) {
            boolean hasOldSkuInfo = !TextUtils.isEmpty(oldSku) || !TextUtils.isEmpty(null);
            boolean hasExternalTransactionId = !TextUtils.isEmpty(null);
            if (hasOldSkuInfo && hasExternalTransactionId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            if (!hasOldSkuInfo && !hasExternalTransactionId) {
                throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.");
            }
            BillingFlowParams.SubscriptionUpdateParams.Builder subscriptionUpdateBuilder = BillingFlowParams.SubscriptionUpdateParams.newBuilder();
            subscriptionUpdateBuilder.setOldPurchaseToken(oldSku);
            subscriptionUpdateBuilder.setSubscriptionReplacementMode(0);
            purchaseParamsBuilder.setSubscriptionUpdateParams(subscriptionUpdateBuilder.build());
        }
        // The flow is launched before the callback is installed; its outcome arrives later through
        // onPurchasesUpdated, which reports to the listener set below.
        billingManager.billingClient.launchBillingFlow(activity, purchaseParamsBuilder.build());
        // Removing itself keeps a later details refresh from launching a second flow.
        billingManager.skuDetailsLiveData.get(skuDetails.getProductId()).removeObserver(this);
        // Replaces any listener from an earlier flow; it is held weakly, so the caller must keep
        // callback reachable until the result arrives.
        billingManager.purchaseHandler.setListener(true, callback);
    }
}
