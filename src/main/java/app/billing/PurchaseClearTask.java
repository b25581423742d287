/*
 * Runs on the repository's I/O executor. For each product in a purchase, it executes the
 * SKU-details DAO's prepared update statement with 0 as the first argument and the product id as
 * the second.
 */
package app.billing;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;

import app.billing.model.AugmentedSkuDetailsDaoImpl;

import java.util.ArrayList;
import java.util.Objects;

public final class PurchaseClearTask implements Runnable {

    public final BillingRepository repository;
    public final Purchase purchase;

    public PurchaseClearTask(BillingRepository repository, Purchase purchase) {
        this.repository = repository;
        this.purchase = purchase;
    }

    @Override
    public final void run() {
        BillingRepository repository = this.repository;
        Purchase purchase = this.purchase;
        Objects.requireNonNull(repository);

        for (String sku : (ArrayList<String>) (ArrayList) purchase.getProducts()) {
            // The DAO and its shared statement are fetched for each product, and the statement is
            // acquired and released once per product.
            AugmentedSkuDetailsDaoImpl daoImpl = (AugmentedSkuDetailsDaoImpl) repository.database.augmentedSkuDetailsDao();
            daoImpl.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = daoImpl.updateStatement.acquire();
            statement.bindLong(1, 0);
            // A null product id binds SQL NULL, because bindString rejects null.
            if (sku == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, sku);
            }
            daoImpl.database.beginTransaction();
            // Each product runs in its own transaction. The finally block ends the transaction and
            // releases the statement even if the update throws, and a throw ends the loop.
            try {
                statement.executeUpdateDelete();
                daoImpl.database.setTransactionSuccessful();
            } finally {
                daoImpl.database.endTransaction();
                daoImpl.updateStatement.release(statement);
            }
        }
    }
}
