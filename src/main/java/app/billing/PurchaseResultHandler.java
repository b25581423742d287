/*
 * Handles the acknowledge response for a purchase. On success it publishes the purchase to the
 * manager's per-product LiveData maps and reports success to purchaseHandler. Otherwise it reports
 * failure with null.
 */
package app.billing;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class PurchaseResultHandler implements AcknowledgePurchaseResponseListener {

    public final BillingManager repository;
    public final Purchase purchase;

    public PurchaseResultHandler(BillingManager repository, Purchase purchase) {
        this.repository = repository;
        this.purchase = purchase;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        BillingManager repository = this.repository;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(repository);
        if (billingResult.getResponseCode() == 0) {
            // A purchase may list several products. Each one is looked up first among
            // subscriptions, then among in-app products.
            ArrayList<String> arrayList = (ArrayList<String>) purchase.getProducts();
            for (String productId : arrayList) {
                MutableLiveData<Purchase> subLiveData = repository.subscriptionPurchases.get(productId);
                if (subLiveData != null) {
                    // Every subscription LiveData is updated, so only the bought one holds a
                    // purchase. For example, with entries A and B and a purchase of B, B gets the
                    // purchase and A gets null.
                    Iterator<Map.Entry<String, MutableLiveData<Purchase>>> iterator = repository.subscriptionPurchases.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<String, MutableLiveData<Purchase>> entry = iterator.next();
                        if (entry.getValue() == subLiveData) {
                            purchase.toString();
                            subLiveData.postValue(purchase);
                        } else {
                            entry.getValue().postValue(null);
                        }
                    }
                } else {
                    MutableLiveData<Purchase> inAppLiveData = repository.inAppPurchases.get(productId);
                    // Products found in neither map are skipped.
                    if (inAppLiveData != null) {
                        purchase.toString();
                        inAppLiveData.postValue(purchase);
                    }
                }
            }
            // Success is reported only after every product has been published.
            repository.purchaseHandler.onPurchaseResult(true, purchase);
        } else {
            repository.purchaseHandler.onPurchaseResult(false, null);
        }
    }

}
