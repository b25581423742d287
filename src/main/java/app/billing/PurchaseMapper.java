/*
 * Converts ProductDetails into AugmentedSkuDetails for storage. It copies the id, type, name,
 * title and description and builds a price map, returning null for products it cannot price. One
 * shared INSTANCE serves as a stateless mapping function.
 */
package app.billing;

import androidx.arch.core.util.Function;

import com.billing.pay.db.PriceDetails;

import app.billing.model.AugmentedSkuDetails;

import com.android.billingclient.api.ProductDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 public final class PurchaseMapper implements Function<ProductDetails, AugmentedSkuDetails> {
    public final static PurchaseMapper INSTANCE = new PurchaseMapper();

    /**
     * Subscriptions are keyed by offer token with one PriceDetails per pricing phase. For example,
     * two offers, one with a trial phase and a recurring phase and one with only a recurring
     * phase, give keys holding 2 and 1 entries. A repeated offer token appends to the same list.
     * In-app products get a single entry keyed by the product id.
     */
    @Override
    public AugmentedSkuDetails apply(ProductDetails input) {
        String productType =  input.getProductType();
        String productId = input.getProductId();
        List<ProductDetails.SubscriptionOfferDetails> productDetails = input.getSubscriptionOfferDetails();


        AugmentedSkuDetails sku = new AugmentedSkuDetails();


        Map<String, List<PriceDetails>> priceTreeMap = null;
        //如果是订阅， 拿到payPlanId
        if ("subs".equals(productType) && productDetails!= null){
            priceTreeMap = new HashMap<>();
            for (ProductDetails.SubscriptionOfferDetails productDetail : productDetails){
                String payPlanId = productDetail.getOfferToken();
                List<PriceDetails> priceDetailsList = priceTreeMap.get(payPlanId);
                if (priceDetailsList == null ){
                    priceDetailsList = new ArrayList<PriceDetails>();
                    priceTreeMap.put(payPlanId, priceDetailsList);
                }
                List<ProductDetails.PricingPhase> priceDetailList = productDetail.getPricingPhases().getPricingPhaseList();
                for (ProductDetails.PricingPhase productPriceDetail : priceDetailList){
                    priceDetailsList.add(PriceDetails.pricingPhase2PriceDetail(productPriceDetail, payPlanId, productId));
                }
            }
            sku.mPrices = priceTreeMap;
        } else if ("inapp".equals(productType)){
           ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOffer = input.getOneTimePurchaseOfferDetails();
           // In-app products without a one-time offer map to null, as do other types and
           // subscriptions whose offer list is null.
           if (oneTimePurchaseOffer == null){
               return null;
           }
            priceTreeMap = new HashMap<>();
            priceTreeMap.put(productId, Collections.singletonList(PriceDetails.oneTimePurchaseOffer2PriceDetail(oneTimePurchaseOffer, productId, productId)));
            sku.mPrices = priceTreeMap;

        } else {
            return null;
        }
        sku.type = productType;
        sku.productId = productId;
        sku.description = input.getDescription();
        sku.name = input.getName();
        sku.title = input.getTitle();
        return sku;
    }



}
