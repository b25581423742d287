// Stand-in for Google Play Billing (not served by any registry). It answers unpaid: a product of the store's catalogue (catalogue.json).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ProductDetails {
    private final JSONObject json;

    ProductDetails(JSONObject json) { this.json = json; }

    public String getProductId() { return json.optString("productId"); }
    public String getProductType() { return json.optString("type"); }
    public String getTitle() { return json.optString("title"); }
    public String getName() { return json.optString("name"); }
    public String getDescription() { return json.optString("description"); }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        JSONObject o = json.optJSONObject("oneTime");
        return o == null ? null : new OneTimePurchaseOfferDetails(o);
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        JSONArray offers = json.optJSONArray("offers");
        if (offers == null) return null;
        List<SubscriptionOfferDetails> list = new ArrayList<>();
        for (int i = 0; i < offers.length(); i++) list.add(new SubscriptionOfferDetails(offers.optJSONObject(i)));
        return list;
    }

    @Override
    public String toString() { return "ProductDetails" + json; }

    public static final class OneTimePurchaseOfferDetails {
        private final JSONObject json;

        OneTimePurchaseOfferDetails(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("price"); }
        public long getPriceAmountMicros() { return json.optLong("micros"); }
        public String getPriceCurrencyCode() { return json.optString("currency"); }
        String getOfferToken() { return json.optString("offerToken"); }
    }

    public static final class SubscriptionOfferDetails {
        private final JSONObject json;

        SubscriptionOfferDetails(JSONObject json) { this.json = json; }

        public String getBasePlanId() { return json.optString("basePlanId"); }
        public String getOfferId() { return json.has("offerId") ? json.optString("offerId") : null; }
        public String getOfferToken() { return json.optString("offerToken"); }

        public PricingPhases getPricingPhases() {
            List<PricingPhase> list = new ArrayList<>();
            JSONArray phases = json.optJSONArray("phases");
            for (int i = 0; phases != null && i < phases.length(); i++) list.add(new PricingPhase(phases.optJSONObject(i)));
            return new PricingPhases(list);
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> phases;

        PricingPhases(List<PricingPhase> phases) { this.phases = phases; }

        public List<PricingPhase> getPricingPhaseList() { return phases; }
    }

    public static final class PricingPhase {
        private final JSONObject json;

        PricingPhase(JSONObject json) { this.json = json; }

        public String getFormattedPrice() { return json.optString("price"); }
        public long getPriceAmountMicros() { return json.optLong("micros"); }
        public String getPriceCurrencyCode() { return json.optString("currency"); }
        public String getBillingPeriod() { return json.optString("period"); }
    }

    /**
     * Not part of Play Billing: here every product comes from the catalogue.json resource beside
     * this class. An empty file gives no products, and a read or JSON error becomes an
     * IllegalStateException.
     */
    static List<ProductDetails> catalogue() {
        List<ProductDetails> list = new ArrayList<>();
        try (java.io.InputStream in = ProductDetails.class.getResourceAsStream("catalogue.json")) {
            java.util.Scanner s = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A");
            JSONArray all = new JSONArray(s.hasNext() ? s.next() : "[]");
            for (int i = 0; i < all.length(); i++) list.add(new ProductDetails(all.getJSONObject(i)));
        } catch (java.io.IOException | JSONException e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        return list;
    }
}
