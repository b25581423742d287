// Stand-in for Google Play Billing (not served by any registry). It answers unpaid: a listener of the billing client.
package com.android.billingclient.api;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, java.util.List<Purchase> purchases);
}
