package com.billing.pay.db;

import com.android.billingclient.api.ProductDetails;

/**
 * One price of a product: a pricing phase of a subscription plan, or the price of a one-time offer.
 * Stored as JSON inside AugmentedSkuDetails.mPrices.
 */
public class PriceDetails {
    public String productId;
    /**
     * A subscription phase carries neither id, so the caller supplies both.
     */
    public String planId;
    /** The price as the store formats it for the user. */
    public String price;
    /**
     * Millionths of a currency unit, so a price of 4.99 is stored as 4990000.
     */
    public long priceAmountMicros;
    public String currencyCode;
    /** ISO 8601 period of a subscription phase (P3D, P1Y...); empty for a one-time offer. */
    public String billingPeriod;

    /**
     * A phase holds no product or plan id, so the caller passes them in to keep the entry
     * traceable after it is stored as JSON.
     */
    public static PriceDetails pricingPhase2PriceDetail(ProductDetails.PricingPhase phase, String planId, String productId) {
        PriceDetails details = new PriceDetails();
        details.productId = productId;
        details.planId = planId;
        details.price = phase.getFormattedPrice();
        details.priceAmountMicros = phase.getPriceAmountMicros();
        details.currencyCode = phase.getPriceCurrencyCode();
        details.billingPeriod = phase.getBillingPeriod();
        return details;
    }

    public static PriceDetails oneTimePurchaseOffer2PriceDetail(ProductDetails.OneTimePurchaseOfferDetails offer, String planId, String productId) {
        PriceDetails details = new PriceDetails();
        details.productId = productId;
        details.planId = planId;
        details.price = offer.getFormattedPrice();
        details.priceAmountMicros = offer.getPriceAmountMicros();
        details.currencyCode = offer.getPriceCurrencyCode();
        // Set to an empty string rather than left null.
        details.billingPeriod = "";
        return details;
    }

    @Override
    public String toString() {
        // Shows the formatted price only; the micros amount and currency code are left out.
        return "PriceDetails{" + productId + ", " + planId + ", " + price + ", " + billingPeriod + '}';
    }
}
