/*
 * Failure callback that ConsentInitTask queues on the application's fallbacks list, and runs at
 * once when the fetch stage is neither 0 nor 1.
 */
package app.ads;

import app.lifecycle.BaseApplication;

import java.util.Objects;

public class FallbackTask extends BaseApplication.FailureCallback {
    public final AdManager adManager;
    public final BaseApplication context;

    public FallbackTask(AdManager adManager, BaseApplication context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onFailure() {
        Objects.requireNonNull(adManager);
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    }
}
