/*
 * Once the stored VipStatus is read, this chooses which purchase token to replace. It then starts
 * observing the requested product's details with a PurchaseFlowObserver.
 */
package app.billing;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.billing.callback.PurchaseResultListener;
import app.billing.model.VipStatus;

import java.util.Objects;

public final class ProductObserver implements Observer {

    public final BillingRepository repository;

    public final String productId;

    public final FragmentActivity activity;

    public final String oldToken;

    public final PurchaseResultListener callback;

    public ProductObserver(BillingRepository repository, String productId, FragmentActivity activity, String oldToken, PurchaseResultListener callback) {
        this.repository = repository;
        this.productId = productId;
        this.activity = activity;
        this.oldToken = oldToken;
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        BillingRepository repository = this.repository;
        String productId = this.productId;
        FragmentActivity activity = this.activity;
        String oldToken = this.oldToken;
        PurchaseResultListener callback = this.callback;
        VipStatus status = (VipStatus) value;
        Objects.requireNonNull(repository);
        // With no stored status, the token stays null.
        String token = null;
        if (status != null) {
            token = status.token;
            // the stored token only matters when switching to another product
            if (status.productId.equals(productId)) {
                token = null;
            }
        }
        BillingManager manage = repository.billingManager;
        // Because the activity is the owner, updates arrive only while it is active, and the
        // observer is removed when it is destroyed. The caller's oldToken and the stored status
        // token are passed on separately.
        manage.skuDetailsLiveData.get(productId).observe(activity, new PurchaseFlowObserver(manage, oldToken, token, activity, callback));
    }
}
