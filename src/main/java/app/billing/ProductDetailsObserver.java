/*
 * One-shot observer that opens the Play Billing purchase screen once a product's ProductDetails
 * arrive. It wraps the details in a single-product BillingFlowParams and launches the flow through
 * the manager's billingClient on the given activity. It then detaches itself from that product's
 * details LiveData, so a later update does not launch a second flow. Finally it hands the result
 * callback to the manager's purchaseHandler.
 */
package app.billing;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.billing.callback.PurchaseResultListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ProductDetailsObserver implements Observer {

    public final BillingManager repository;

    public final FragmentActivity activity;

    public final PurchaseResultListener callback;

    public ProductDetailsObserver(BillingManager repository, FragmentActivity activity, PurchaseResultListener callback) {
        this.repository = repository;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        BillingManager repository = this.repository;
        FragmentActivity activity = this.activity;
        PurchaseResultListener callback = this.callback;
        ProductDetails productDetails = (ProductDetails) value;
        Objects.requireNonNull(repository);
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder();
        builder.setProductDetails(productDetails);
        BillingFlowParams.Builder paramsBuilder = BillingFlowParams.newBuilder();
        // build() throws if the details or offer token were not set by the builder, so the
        // flow is never launched with incomplete params.
        // Exactly one product goes into each launch request.
        List<BillingFlowParams.ProductDetailsParams> mutableList = Collections.singletonList(builder.build());
        paramsBuilder.setProductDetailsParamsList(new ArrayList<>(mutableList));
        repository.billingClient.launchBillingFlow(activity, paramsBuilder.build());
        // The observer is removed right after launching, which keeps it one-shot. The lookup uses
        // the same productId that the delivered details carry.
        repository.skuDetailsLiveData.get(productDetails.getProductId()).removeObserver(this);
        repository.purchaseHandler.setListener(true, callback);
    }
}
