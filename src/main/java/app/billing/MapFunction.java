/*
 * Indexes a list of AugmentedSkuDetails by productId so details can be looked up per product. An
 * empty list gives an empty map.
 */
package app.billing;

import androidx.arch.core.util.Function;

import app.billing.model.AugmentedSkuDetails;

import java.util.HashMap;
import java.util.List;

public final class MapFunction implements Function {

    public final String key;

    public MapFunction(String key) {
        this.key = key;
    }

    @Override
    public final Object apply(Object input) {
        List<AugmentedSkuDetails> it = (List<AugmentedSkuDetails>) input;
        HashMap<String, AugmentedSkuDetails> map = new HashMap<String, AugmentedSkuDetails>();

        // If two entries share a productId, the later one in the list replaces the earlier one.
        for (AugmentedSkuDetails skuDetails : it) {
            map.put(skuDetails.productId, skuDetails);
        }
        return map;
    }
}
