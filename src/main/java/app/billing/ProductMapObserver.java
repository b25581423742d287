/*
 * Builds a PurchaseBuffer of details for the requested productIds from one snapshot of the cached
 * details map. Fresh cached entries are added at once. Missing or expired entries are fetched
 * through their per-product LiveData, each guarded by a DelayedRemoveTask timeout and a
 * SourceObserver. These share the buffer and post it when incrementAndCheck returns true.
 */
package app.billing;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.billing.pay.livedata.SingleMediatorLiveEvent;

import app.billing.model.AugmentedSkuDetails;
import app.billing.buffer.PurchaseBuffer;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class ProductMapObserver implements Observer {

    public final BillingRepository repository;
    public final SingleMediatorLiveEvent result;
    public final List productIds;
    public final LiveData source;

    public ProductMapObserver(BillingRepository repository, SingleMediatorLiveEvent result, List productIds, LiveData source) {
        this.repository = repository;
        this.result = result;
        this.productIds = productIds;
        this.source = source;
    }

    @Override
    public final void onChanged(Object value) {
        BillingRepository repository = this.repository;
        SingleMediatorLiveEvent finalResult = this.result;
        List productIds = this.productIds;
        LiveData skuDetailsCacheLiveData = this.source;
        Map<String, AugmentedSkuDetails> skuDetailsMap = (Map<String, AugmentedSkuDetails>) value;

        Objects.requireNonNull(repository);
        // An empty snapshot while the billing manager is not connected posts null instead of a
        // buffer.
        if (skuDetailsMap.values().size() == 0 && !repository.billingManager.connected) {
            finalResult.postValue(null);
        } else {
            // The buffer is sized by the whole cache, matching the loop below, which counts
            // unrequested entries as well as requested ones.
            PurchaseBuffer productGroup = new PurchaseBuffer(repository.skuDetailsCache.size());
            Iterator<Map.Entry<String, MutableLiveData<AugmentedSkuDetails>>> iterator = repository.skuDetailsCache.entrySet().iterator();

            while (iterator.hasNext()) {
                Map.Entry<String, MutableLiveData<AugmentedSkuDetails>> pair = iterator.next();
                String key = pair.getKey();
                if (productIds.contains(key)) {
                    AugmentedSkuDetails detail = skuDetailsMap.get(key);
                    // Example: with cacheExpiryMs at 60000 and a refreshTime 90000 ms ago, 90000 >
                    // 60000, so the entry is fetched again.
                    if (detail != null && System.currentTimeMillis() - detail.refreshTime > repository.cacheExpiryMs) {// 缓存数据已过期
                        detail = null;
                    }

                    if (detail == null) {
                        MutableLiveData purchaseLiveData = pair.getValue();
                        //等待 productGroup 补充数据完毕
                        DelayedRemoveTask removeTask = new DelayedRemoveTask(productGroup, finalResult, purchaseLiveData);
                        int maxRetries = repository.maxRetries;
                        // 延迟移除数据源
                        productGroup.mainHandler.postDelayed(removeTask, maxRetries);
                        finalResult.addSource(purchaseLiveData, new SourceObserver(productGroup, removeTask, finalResult, purchaseLiveData));
                    } else {
                        // incrementAndCheck runs only when add succeeds. A true result posts the
                        // buffer from here.
                        if (productGroup.add(detail) ? productGroup.incrementAndCheck() : false) {
                            finalResult.postValue(productGroup);
                        }
                    }
                } else if (productGroup.incrementAndCheck()) {
                    finalResult.postValue(productGroup);
                }
            }
        }
        // Removing the snapshot source stops later cache updates from running this lookup again.
        finalResult.removeSource(skuDetailsCacheLiveData);
    }
}
