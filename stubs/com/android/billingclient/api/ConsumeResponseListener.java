// Stand-in for Google Play Billing (not served by any registry). It answers unpaid: a listener of the billing client.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
