/*
 * These tests open the VIP page after idling for the billing connection and the product query.
 * They read the prices it shows and the flows recorded in BillingClient.launchedFlows, each
 * written as product:offer. Prices come from the store details, or from a cached
 * AugmentedSkuDetails row in BillingRepository while that row is under 400 hours old. VIP state is
 * read through BaseActivity.isReady, and no scenario here makes it true.
 */
package com.normeza.remote.control.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import androidx.lifecycle.MediatorLiveData;
import com.android.billingclient.api.Purchase;
import com.billing.pay.db.PriceDetails;
import com.normeza.remote.control.tv.tools.AppTest;
import com.normeza.remote.control.tv.ui.activity.BaseActivity;
import com.normeza.remote.control.tv.ui.activity.PayActivity;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import app.billing.BillingRepository;
import app.billing.model.AugmentedSkuDetails;

/** The VIP page: the store's prices, the three plans' purchase flows, restore, and the key check on purchases. */
public class PayTest extends AppTest {

    private PayActivity openPay() {
        idle(2500);   // the billing connection and the start's product query
        PayActivity pay = start(PayActivity.class);
        idle(1500);
        return pay;
    }

    @Test
    public void eachPlanLaunchesItsOfferAndAnUnpaidFlowFails() {
        // launchedFlows is static and the assertion compares the whole list, so entries left by
        // earlier tests must go.
        BillingClient.launchedFlows.clear();
        PayActivity pay = openPay();
        assertEquals("$9.99", pay.mQuarterly.getText().toString());
        assertTrue(pay.mFreePrice.getText().toString().startsWith("$29.99/"));
        assertEquals("$49.99", pay.mLifetime.getText().toString());
        int[] plans = {R.id.iv_pay_quarterly, R.id.iv_pay_free, R.id.iv_pay_lifetime};
        // The offers are in the same order as plans, so index i pairs each button with its offer.
        String[] offers = {"quarterly_vip:quarterly-base", "yearly_vip:yearly-trial", "lifetime_vip:lifetime-once"};
        for (int i = 0; i < plans.length; i++) {
            ShadowToast.reset();
            click(pay, plans[i]);
            idle(1500);
            // The expected list grows by one entry per tap. After the second tap it is the
            // quarterly and yearly offers, so no tap launches two flows.
            assertEquals("one flow a tap", Arrays.asList(offers).subList(0, i + 1), BillingClient.launchedFlows);
            // The flow ends without payment, and the page reports that as a failed subscription.
            assertEquals(pay.getString(R.string.subscribe_failed), ShadowToast.getTextOfLatestToast());
        }
        // Querying the details again must not relaunch flows, so the count stays at 3.
        BillingRepository.instance.billingManager.querySkuDetails();
        idle(1500);
        assertEquals("new details launch no flow again", 3, BillingClient.launchedFlows.size());
        assertFalse(BaseActivity.isReady());
    }

    @Test
    public void restoreWithoutPurchaseSaysSoAndOnlyCloseLeaves() {
        PayActivity pay = openPay();
        click(pay, R.id.tv_pay_restore);
        assertEquals(pay.getString(R.string.you_did_not_purchase_the_premium_version), ShadowToast.getTextOfLatestToast());
        pay.onBackPressed();
        // Back does not close this page; only the close button finishes it.
        assertFalse(pay.isFinishing());
        click(pay, R.id.iv_pay_close);
        assertTrue(pay.isFinishing());
    }

    /** A quarterly price row as the billing cache keeps it, refreshed the given hours ago. */
    private static void cacheQuarterlyPrice(String price, long hoursAgo) {
        PriceDetails details = new PriceDetails();
        details.productId = "quarterly_vip";
        details.planId = "quarterly-base";
        details.price = price;
        AugmentedSkuDetails row = new AugmentedSkuDetails();
        row.productId = "quarterly_vip";
        row.type = "subs";
        // hoursAgo times 3,600,000 ms moves the refresh time back. 399 hours lands under the
        // 400-hour limit and 401 hours lands over it.
        row.refreshTime = System.currentTimeMillis() - hoursAgo * 3_600_000L;
        row.mPrices = Collections.singletonMap("quarterly-base", Collections.singletonList(details));
        // insertAugmentedSkuDetails takes a MediatorLiveData, so a fresh one is passed. The idle
        // gives the database write time to finish.
        BillingRepository.getInstance().insertAugmentedSkuDetails(new MediatorLiveData<>(), row);
        idle(500);
    }

    @Test
    public void cachedPricesServeUntilTheyAre400HoursOld() {
        // The idle runs first, so the start's own product query has finished before the quarterly
        // row is written.
        idle(2500);
        cacheQuarterlyPrice("$1.00", 399);
        assertEquals("a fresh row, its price map read back from the database", "$1.00", openPay().mQuarterly.getText().toString());
        // At 401 hours the cached row is past the limit, so the page shows the store's $9.99
        // instead.
        cacheQuarterlyPrice("$1.00", 401);
        assertEquals("an expired row gives way to the store's details", "$9.99", openPay().mQuarterly.getText().toString());
    }

    @Test
    public void aPurchaseTheConfiguredKeyDoesNotSignIsRefused() throws Exception {
        // The purchase is a yearly_vip one in the purchased state, carrying a signature the app's
        // key does not accept. Restore must not grant VIP from it.
        BillingClient.addPurchase(new Purchase("{\"productIds\":[\"yearly_vip\"],\"purchaseState\":1,\"orderId\":\"GPA.1\","
                + "\"purchaseToken\":\"t1\"}", "c2lnbmF0dXJl"));
        PayActivity pay = openPay();
        click(pay, R.id.tv_pay_restore);
        idle(3000);
        assertFalse("no VIP from a purchase whose signature the app's key refuses", BaseActivity.isReady());
    }
}
