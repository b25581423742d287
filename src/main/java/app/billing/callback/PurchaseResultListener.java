/*
 * Listener that receives a purchase outcome with its Purchase, plus a separate completion signal.
 */
package app.billing.callback;

import com.android.billingclient.api.Purchase;

public interface PurchaseResultListener {

    void onPurchaseResult(boolean success, Purchase purchase);

    void onDone();
}
