/*
 * Supplies the concrete database behind LocalBillingDb: it opens SQLite through the configured
 * helper factory, creates or drops the two tables, and lazily builds one instance of each
 * hand-written DAO. On open it keeps the connection and starts the invalidation tracker over
 * AugmentedSkuDetails and VipStatus, so change notifications cover both tables. clearAllTables
 * empties both tables inside a single transaction.
 */
package com.billing.pay.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.billing.model.AugmentedSkuDetailsDao;
import app.billing.model.AugmentedSkuDetailsDaoImpl;
import app.billing.model.VipStatusDao;
import app.billing.model.VipStatusDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * What Room's annotation processor would generate for LocalBillingDb (Room finds it by this name); it hands
 * out the hand-written DAOs.
 */
public final class LocalBillingDb_Impl extends LocalBillingDb {
    /**
     * Written into room_master_table on creation and given to RoomOpenHelper as both the current
     * and the legacy hash, so a file built by this class matches on every later open.
     */
    private static final String IDENTITY_HASH = "local-billing-db-2";
    /**
     * volatile so the double-checked getters below publish a fully built DAO to other threads.
     */
    private volatile VipStatusDao vipStatusDao;
    private volatile AugmentedSkuDetailsDao augmentedSkuDetailsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 2 given to the Delegate matches the @Database version, the schema version this
        // helper opens the file at.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL(CREATE_SKU_DETAILS);
                db.execSQL(CREATE_VIP_STATUS);
                // The master table stores the identity hash that RoomOpenHelper compares with
                // IDENTITY_HASH when the file is opened again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops both entity tables when Room rebuilds the database instead of migrating
                // it.
                db.execSQL("DROP TABLE IF EXISTS `AugmentedSkuDetails`");
                db.execSQL("DROP TABLE IF EXISTS `VipStatus`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection for the RoomDatabase base class, then starts watching
                // the two tables.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Returns a passing result without inspecting db, so no column-by-column check
                // against the entities is made.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        return config.sqliteOpenHelperFactory.create(
                SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views and no shadow tables, hence the empty maps; the names listed must match the
        // CREATE statements or changes to that table are not tracked.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "AugmentedSkuDetails", "VipStatus");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // Both deletes share one transaction: either both tables are emptied or, if a statement
        // throws, neither is, and endTransaction in finally always closes it.
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `AugmentedSkuDetails`");
            db.execSQL("DELETE FROM `VipStatus`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> m = new HashMap<>();
        // Neither DAO needs a type converter supplied from outside, so each maps to an empty list.
        m.put(VipStatusDao.class, Collections.<Class<?>>emptyList());
        m.put(AugmentedSkuDetailsDao.class, Collections.<Class<?>>emptyList());
        return m;
    }

    @Override
    public VipStatusDao vipStatusDao() {
        // Double-checked: the unlocked read skips the lock once the DAO exists, and the second
        // check inside the lock stops two threads from each building one.
        if (vipStatusDao == null) {
            synchronized (this) {
                if (vipStatusDao == null) vipStatusDao = new VipStatusDaoImpl(this);
            }
        }
        return vipStatusDao;
    }

    @Override
    public AugmentedSkuDetailsDao augmentedSkuDetailsDao() {
        // Same double-checked lazy creation as vipStatusDao, locking on the same instance.
        if (augmentedSkuDetailsDao == null) {
            synchronized (this) {
                if (augmentedSkuDetailsDao == null) augmentedSkuDetailsDao = new AugmentedSkuDetailsDaoImpl(this);
            }
        }
        return augmentedSkuDetailsDao;
    }
}
