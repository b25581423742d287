/*
 * Collects AugmentedSkuDetails in a list while counting finished steps toward expectedCount; its
 * Handler is bound to the main looper.
 */
package app.billing.buffer;

import android.os.Handler;
import android.os.Looper;

import app.billing.model.AugmentedSkuDetails;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PurchaseBuffer extends ArrayList<AugmentedSkuDetails> {

    public final int expectedCount;
    public final AtomicInteger counter = new AtomicInteger(0);
    public final Handler mainHandler;

    public PurchaseBuffer(int expectedCount) {
        super();
        this.expectedCount = expectedCount;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * True only on exact equality: with expectedCount 3, the third call returns true and the
     * fourth returns false.
     */
    public boolean incrementAndCheck() {
        counter.incrementAndGet();
        return counter.get() == expectedCount;
    }

}
