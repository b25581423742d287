/*
 * Receives a success flag together with the list of loaded AugmentedSkuDetails.
 */
package app.billing.callback;

import app.billing.model.AugmentedSkuDetails;

import java.util.List;

public interface PurchasesListener {
    void onPurchasesLoaded(boolean success, List<AugmentedSkuDetails> productDetails);
}
