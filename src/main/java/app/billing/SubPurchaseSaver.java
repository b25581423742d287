/*
 * Persists subscription state for one product. A non-null purchase is stored as a VipStatus row,
 * and a null purchase deletes the row for that product, each inside its own transaction.
 */
package app.billing;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import app.billing.model.VipStatus;
import app.billing.model.VipStatusDao;
import app.billing.model.VipStatusDaoImpl;

public final class SubPurchaseSaver implements Runnable {

    public final BillingRepository repository;
    public final Purchase purchase;
    public final String productId;

    public SubPurchaseSaver(BillingRepository repository, Purchase purchase, String productId) {
        this.repository = repository;
        this.purchase = purchase;
        this.productId = productId;
    }

    @Override
    public final void run() {
        BillingRepository repository = this.repository;
        Purchase purchase = this.purchase;
        String productId = this.productId;
        VipStatusDao vipStatusDao = repository.database.vipStatusDao();
        String msg = "call back SubPurchase db :  " + purchase + " productID = " + productId;
        if (purchase != null) {
            VipStatus vipStatus = new VipStatus();
            // Every saved row uses this same fixed id, so rows for different products share one
            // key.
            vipStatus.id = "vipStatus_id";
            vipStatus.productId = productId;
            vipStatus.orderId = purchase.getOrderId();
            // The purchase token is stored in VipStatus.token, the field ProductObserver reads
            // when choosing the token to replace.
            vipStatus.token = purchase.getPurchaseToken();
            VipStatusDaoImpl daoImpl = (VipStatusDaoImpl) vipStatusDao;
            // Room's check that this blocking call is not made inside a suspending transaction.
            daoImpl.database.assertNotSuspendingTransaction();
            daoImpl.database.beginTransaction();
            try {
                daoImpl.insertionAdapter.insert(vipStatus);
                daoImpl.database.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran; otherwise the
                // insert is rolled back.
                daoImpl.database.endTransaction();
            }
        } else {
            VipStatusDaoImpl daoImpl = (VipStatusDaoImpl) vipStatusDao;
            daoImpl.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = daoImpl.deleteByProductStatement.acquire();
            // A null productId binds SQL NULL, because bindString rejects null.
            if (productId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, productId);
            }
            daoImpl.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
                // The statement is returned to the DAO even if the delete throws, and the
                // transaction then rolls back.
                daoImpl.deleteByProductStatement.release(statement);
            }
        }
    }
}
