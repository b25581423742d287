/*
 * Stamps freshly loaded product details with the current time and stores them through the
 * repository.
 */
package app.billing;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.android.billingclient.api.Purchase;

import app.billing.model.AugmentedSkuDetails;

import java.util.Objects;

public final class PurchaseStateObserver implements Observer {

    public final BillingRepository repository;
    public final MediatorLiveData liveData;

    public PurchaseStateObserver(BillingRepository repository, MediatorLiveData liveData) {
        this.repository = repository;
        this.liveData = liveData;
    }

    @Override
    public final void onChanged(Object value) {
        BillingRepository repository = this.repository;
        MediatorLiveData liveData = this.liveData;
        AugmentedSkuDetails skuDetails = (AugmentedSkuDetails) value;
        Objects.requireNonNull(repository);
        // ProductMapObserver compares refreshTime against cacheExpiryMs to decide whether cached
        // details are still fresh.
        skuDetails.refreshTime = System.currentTimeMillis();
        MutableLiveData<Purchase> liveData2 = repository.billingManager.inAppPurchases.get(skuDetails.productId);
        // A product whose in-app purchase LiveData holds a purchase is marked not purchasable. A
        // product missing from the map, or with no purchase, keeps its canPurchase value.
        if (liveData2 != null && liveData2.getValue() != null) {
            skuDetails.canPurchase = false;
        }
        repository.insertAugmentedSkuDetails(liveData, skuDetails);
    }
}
