/*
 * Declares the Room database that caches store product details and held subscriptions, at schema
 * version 2, with a type converter for the price map. The two CREATE statements are shared inside
 * the package: the 1-to-2 migration runs them after dropping the product table, and the
 * implementation subclass runs them on a fresh install, so both paths end with the same tables.
 */
package com.billing.pay.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.billing.model.AugmentedSkuDetails;
import app.billing.model.AugmentedSkuDetailsDao;
import app.billing.model.PriceMapConverter;
import app.billing.model.VipStatus;
import app.billing.model.VipStatusDao;

/**
 * The billing cache: product details with their prices, and the subscriptions held (VipStatus).
 */
@Database(entities = {AugmentedSkuDetails.class, VipStatus.class}, version = 2, exportSchema = false)
@TypeConverters(PriceMapConverter.class)
public abstract class LocalBillingDb extends RoomDatabase {
    // productId is the primary key, so the table holds at most one row per product; mPrices is a
    // TEXT column filled through PriceMapConverter.
    static final String CREATE_SKU_DETAILS = "CREATE TABLE IF NOT EXISTS `AugmentedSkuDetails` (`productId` TEXT NOT NULL, "
            + "`canPurchase` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `name` TEXT, "
            + "`refreshTime` INTEGER NOT NULL, `mPrices` TEXT, PRIMARY KEY(`productId`))";
    // VipStatus rows are keyed by id; productId, orderId and token may all be null.
    static final String CREATE_VIP_STATUS = "CREATE TABLE IF NOT EXISTS `VipStatus` (`id` TEXT NOT NULL, `productId` TEXT, "
            + "`orderId` TEXT, `token` TEXT, PRIMARY KEY(`id`))";

    /** Version 2 keeps the prices of every plan: the product cache of version 1 is built anew. */
    public static final Migration MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase db) {
            // Version-1 product rows are discarded rather than converted, since the table is
            // rebuilt with the mPrices column.
            db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
            db.execSQL(CREATE_SKU_DETAILS);
            // IF NOT EXISTS keeps any VipStatus rows a version-1 file already holds and only
            // creates the table where it was absent.
            db.execSQL(CREATE_VIP_STATUS);
        }
    };

    public abstract VipStatusDao vipStatusDao();

    public abstract AugmentedSkuDetailsDao augmentedSkuDetailsDao();
}
