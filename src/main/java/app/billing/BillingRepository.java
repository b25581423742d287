/*
 * Builds the billing data layer: a five-thread I/O pool, a Room database, and a BillingManager
 * created from the builder's SKU lists and key. It then wires the manager's per-SKU LiveData to
 * observers that keep the database and a per-SKU details cache in step. Product details flow from
 * the manager through PurchaseMapper into a MediatorLiveData in skuDetailsCache, while
 * subscription and extra in-app purchases are observed forever. A static instance is read through
 * getInstance, and isMainThread is the thread test the package uses to move work onto executors.
 */
package app.billing;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;

import com.android.billingclient.api.Purchase;
import com.billing.pay.db.LocalBillingDb;
import com.billing.pay.livedata.SingleMediatorLiveEvent;

import app.billing.buffer.ActivityTracker;
import app.billing.callback.SkuCallback;
import app.billing.model.AugmentedSkuDetails;
import app.billing.model.AugmentedSkuDetailsCallable;
import app.billing.model.AugmentedSkuDetailsDaoImpl;
import app.billing.model.VipStatusCountCallable;
import app.billing.model.VipStatusDaoImpl;

import com.android.billingclient.api.ProductDetails;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BillingRepository {

    /**
     * A thread without a Looper has a null myLooper and so counts as a background thread.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 1,440,000 × 1000 = 1,440,000,000 ms, which is 400 hours.
     */
    public final long cacheExpiryMs = 1440000 * 1000L;

    public final BillingManager billingManager;
    public final LocalBillingDb database;
    public final Executor ioExecutor;
    public final Map<String, MutableLiveData<AugmentedSkuDetails>> skuDetailsCache;
    public boolean initialized;
    public int maxRetries = 500;
    /**
     * Starts null, so the constructor always installs a DefaultLogger.
     */
    public SkuCallback logger;
    public static BillingRepository instance;

    /**
     * Throws NullPointerException with a setup message until instance has been assigned.
     */
    public static BillingRepository getInstance() {
        BillingRepository repository = instance;
        Objects.requireNonNull(repository, "Please initialize first call Builder.build()");
        return repository;
    }

    /**
     * Every builder list must be non-null, and inAppSkus must be mutable because BillingManager
     * appends the extra SKUs to it. The manager is created with startConnection true, so
     * connecting begins during construction.
     */
    public BillingRepository(BillingConfigBuilder builderParams, Context context) {

            ioExecutor = Executors.newFixedThreadPool(5);
            if (logger == null) {
                logger = new DefaultLogger();
            }
            final Context appContext = context.getApplicationContext();
            // Activity tracking is registered only when the application context is an Application.
            if (appContext instanceof Application) {
                Application app = (Application) appContext;
                app.registerActivityLifecycleCallbacks(new ActivityTracker());
            }

            // Room applies MIGRATION where it covers the version change and otherwise drops and
            // rebuilds the database, losing stored rows.
            database = Room.databaseBuilder(appContext, LocalBillingDb.class, "purchase_db_v2").fallbackToDestructiveMigration().addMigrations(LocalBillingDb.MIGRATION).build();

            MediatorLiveData<Integer> venderCountLiveData = new MediatorLiveData<>();
            VipStatusDaoImpl vipStatusDao = (VipStatusDaoImpl) database.vipStatusDao();
            // A live count of VipStatus rows: the callable re-runs whenever Room invalidates that
            // table, and the mediator relays it to a forever observer that is not removed here.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SElECT COUNT(*) from VipStatus", 0);
            LiveData vipStatusCountLiveData = vipStatusDao.database.getInvalidationTracker().createLiveData(new String[]{"VipStatus"}, false, new VipStatusCountCallable(vipStatusDao, query));
            venderCountLiveData.addSource(vipStatusCountLiveData, new IntegerObserver(venderCountLiveData));
            venderCountLiveData.observeForever(new VipStatusObserver(this));
            skuDetailsCache = new HashMap<>();
            this.billingManager = new BillingManager(appContext, builderParams.subSkus,  builderParams.inAppSkus, builderParams.extraSkus, builderParams.billingConfig, null, ioExecutor,  true);

        // Each subscription purchase LiveData gets a PurchaseSaveObserver tagged with its product
        // id; it also receives the null posts sent when no subscription is found.
        for (Map.Entry<String/*sku*/, MutableLiveData<Purchase>> subPurchase : this.billingManager.subscriptionPurchases.entrySet()) {
            String productId = subPurchase.getKey();
            MutableLiveData<Purchase> productLiveData = subPurchase.getValue();
            productLiveData.observeForever(new PurchaseSaveObserver(this, productId));

        }
        // Details are mapped through PurchaseMapper, which returns null for products it cannot
        // price, and cached per SKU. The chain is lazy: Transformations.map and MediatorLiveData
        // subscribe to their sources only while observed, so the manager's four-hour refresh in
        // onActive fires only once a cache entry has an active observer.
        for (Map.Entry<String/*sku*/, MutableLiveData<ProductDetails>> productLiveData : this.billingManager.skuDetailsLiveData.entrySet()) {
            LiveData<AugmentedSkuDetails> mappedLiveData = Transformations.map(productLiveData.getValue(), PurchaseMapper.INSTANCE);
            MediatorLiveData<AugmentedSkuDetails> detailsMediatorLiveData = new MediatorLiveData<>();
            detailsMediatorLiveData.addSource(mappedLiveData, new PurchaseStateObserver(this, detailsMediatorLiveData));

            this.skuDetailsCache.put(productLiveData.getKey(), detailsMediatorLiveData);
        }
        // inAppPurchases holds only extra SKUs, so only those purchases reach PurchaseObserver.
        for (Map.Entry<String, MutableLiveData<Purchase>> inappPurchase : this.billingManager.inAppPurchases.entrySet()) {
            inappPurchase.getValue().observeForever(new PurchaseObserver(this));
        }


    }

    /**
     * Plain holder read once by the constructor; all four fields must be set before use.
     */
    public static class BillingConfigBuilder {
        public List<String> subSkus;
        public List<String> inAppSkus;
        public List<String> extraSkus;
        public BillingConfig billingConfig;

        public BillingConfigBuilder() {
        }

    }

    public static class DefaultLogger implements SkuCallback {

    }

    /**
     * Observes stored details of one product type for the activity's lifetime. A Room query on
     * AugmentedSkuDetails re-runs when the table changes, is mapped by MapFunction, and is
     * combined with skuIds by ProductMapObserver before reaching the observer.
     */
    public final void observeAugmentedSkuDetails(List<String> skuIds, FragmentActivity activity, String type, Observer<List<AugmentedSkuDetails>> observer) {
        SingleMediatorLiveEvent<List<AugmentedSkuDetails>> augmentedLiveData = new SingleMediatorLiveEvent<>();

        AugmentedSkuDetailsDaoImpl augmentedSkuDetailsDao = (AugmentedSkuDetailsDaoImpl) database.augmentedSkuDetailsDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from AugmentedSkuDetails where type = ?", 1);
        // Index 1 binds the single placeholder that acquire was told to expect.
        query.bindString(1, type);
        LiveData skuDetailsLiveData = Transformations.map(augmentedSkuDetailsDao.database.getInvalidationTracker().createLiveData(new String[]{"AugmentedSkuDetails"}, false, new AugmentedSkuDetailsCallable(augmentedSkuDetailsDao, query)), new MapFunction(type));

        ProductMapObserver inventoryObserver = new ProductMapObserver(this, augmentedLiveData, skuIds, skuDetailsLiveData);

        augmentedLiveData.addSource(skuDetailsLiveData, inventoryObserver);
        augmentedLiveData.observe(activity, observer);
    }

    /**
     * Storing must happen off the main thread; a main-thread call resubmits itself to ioExecutor.
     * Null details are ignored.
     */
    public final void insertAugmentedSkuDetails(MediatorLiveData<AugmentedSkuDetails> mediatorLiveData, final AugmentedSkuDetails augmentedSkuDetails) {

        if (isMainThread()) {
            ioExecutor.execute(() -> insertAugmentedSkuDetails(mediatorLiveData, augmentedSkuDetails));
        } else if (augmentedSkuDetails != null) {
            AugmentedSkuDetailsDaoImpl augmentedSkuDetailsDao = (AugmentedSkuDetailsDaoImpl) database.augmentedSkuDetailsDao();
            augmentedSkuDetailsDao.database.assertNotSuspendingTransaction();
            // The insert runs in its own transaction; endTransaction in finally rolls back if
            // insert throws, and the exception then skips the post below.
            augmentedSkuDetailsDao.database.beginTransaction();
            try {
                augmentedSkuDetailsDao.insertionAdapter.insert(augmentedSkuDetails);
                augmentedSkuDetailsDao.database.setTransactionSuccessful();
            } finally {
                augmentedSkuDetailsDao.database.endTransaction();
            }

            // Posting after the commit means observers see the value only once it is stored.
            mediatorLiveData.postValue(augmentedSkuDetails);
        }
    }

}
