package app.billing;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.billing.callback.PurchaseResultListener;

import com.google.android.gms.internal.play_billing.zzm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Starts the billing flow for one product once its details arrive, then marks the handler as
 * purchasing with the caller's listener.
 */
public final class ProductDetailsObserver implements Observer {

    public final BillingManager repository;

    public final FragmentActivity activity;

    public final PurchaseResultListener callback;

    public ProductDetailsObserver(BillingManager repository, FragmentActivity activity, PurchaseResultListener callback) {
        this.repository = repository;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        BillingManager repository = this.repository;
        FragmentActivity activity = this.activity;
        PurchaseResultListener callback = this.callback;
        h.d.a.a.i_2 productDetails = (h.d.a.a.i_2) value;
        Objects.requireNonNull(repository);
        h.d.a.a.e_2.b_2.a builder = new h.d.a.a.e_2.b_2.a();
        builder.a(productDetails);
        h.d.a.a.e_2.a paramsBuilder = new h.d.a.a.e_2.a();
        // These checks throw if the details or offer token were not set by the builder, so the
        // flow is never launched with incomplete params.
        zzm.zzc(builder.a, "ProductDetails is required for constructing ProductDetailsParams.");
        zzm.zzc(builder.b, "offerToken is required for constructing ProductDetailsParams.");
        // Exactly one product goes into each launch request.
        List<h.d.a.a.e_2.b_2> mutableList = Collections.singletonList(new h.d.a.a.e_2.b_2(builder));
        paramsBuilder.a = new ArrayList<>(mutableList);
        repository.billingClient.c(activity, paramsBuilder.a());
        // Marked as purchasing only after the launch call, so the listener is registered for the
        // result of this flow.
        repository.purchaseHandler.setPurchasing(true, callback);
    }
}
