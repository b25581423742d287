package app.billing;

import androidx.arch.core.util.Function;

import com.billing.pay.db.PriceDetails;

import app.billing.model.AugmentedSkuDetails;

import h.d.a.a.i_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

 /**
  * Maps product details to AugmentedSkuDetails. It returns null for types other than "subs" and
  * "inapp", and for "inapp" products that have no one-time offer.
  */
 public final class PurchaseMapper implements Function<i_2, AugmentedSkuDetails> {
    public final static PurchaseMapper INSTANCE = new PurchaseMapper();

    @Override
    public AugmentedSkuDetails apply(i_2 input) {
        String productType =  input.d;
        String productId = input.c;
        List<i_2.d_2> productDetails = input.i;


        AugmentedSkuDetails sku = new AugmentedSkuDetails();


        // The key is the pay plan id for subscriptions and the product id for one-time products.
        // Each value holds that plan's price phases in input order.
        Map<String, List<PriceDetails>> priceTreeMap = null;
        //如果是订阅， 拿到payPlanId
        if ("subs".equals(productType) && productDetails!= null){
            priceTreeMap = new HashMap<>();
            for (i_2.d_2 productDetail : productDetails){
                String payPlanId = productDetail.a;
                // Several details can share a payPlanId. Their phases are then appended to one
                // list and never overwrite each other.
                List<PriceDetails> priceDetailsList = priceTreeMap.get(payPlanId);
                if (priceDetailsList == null ){
                    priceDetailsList = new ArrayList<PriceDetails>();
                    priceTreeMap.put(payPlanId, priceDetailsList);
                }
                List<i_2.b_2> priceDetailList = productDetail.b.a;
                for (i_2.b_2 productPriceDetail : priceDetailList){
                    priceDetailsList.add(PriceDetails.pricingPhase2PriceDetail(productPriceDetail, payPlanId, productId));
                }
            }
            sku.prices = priceTreeMap;
        } else if ("inapp".equals(productType)){
           // An "inapp" product with no one-time offer cannot be priced, so the whole mapping is
           // dropped.
           i_2.a oneTimePurchaseOffer = input.a();
           if (oneTimePurchaseOffer == null){
               return null;
           }
            priceTreeMap = new HashMap<>();
            priceTreeMap.put(productId, Collections.singletonList(PriceDetails.oneTimePurchaseOff2PriceDetail(oneTimePurchaseOffer, productId, productId)));
            sku.prices = priceTreeMap;

        } else {
            return null;
        }
        // These fields are set only after pricing succeeded, so a null return never leaves a
        // half-filled object.
        sku.type = productType;
        sku.productId = productId;
        sku.description = input.g;
        sku.name = input.f;
        sku.title = input.e;
        return sku;
    }



}
