// Stand-in for Google Play Billing (not served by any registry). It answers unpaid: a purchase, as the store describes it in JSON and signs it.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() { return originalJson; }
    public String getSignature() { return signature; }
    public String getOrderId() { return json.optString("orderId"); }
    public String getPurchaseToken() { return json.optString("purchaseToken", null); }
    public boolean isAcknowledged() { return json.optBoolean("acknowledged", true); }

    /** 1 purchased, 2 pending. */
    public int getPurchaseState() { return json.optInt("purchaseState", PurchaseState.PURCHASED); }

    public List<String> getProducts() {
        ArrayList<String> ids = new ArrayList<>();
        JSONArray a = json.optJSONArray("productIds");
        for (int i = 0; a != null && i < a.length(); i++) ids.add(a.optString(i));
        return ids;
    }

    @Override
    public String toString() { return "Purchase. Json: " + originalJson; }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
