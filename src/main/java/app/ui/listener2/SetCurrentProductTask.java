/*
 * Runnable that stores the given billing product in the static MyApplication.adHelper field,
 * replacing whatever was stored there before.
 */
package app.ui.listener2;

import android.os.CountDownTimer;

import app.billing.model.AugmentedSkuDetails;
import com.normeza.remote.control.tv.MyApplication;
import com.normeza.remote.control.tv.ui.activity.MainActivity;

public final class SetCurrentProductTask implements Runnable {
    public final AugmentedSkuDetails product;

    public SetCurrentProductTask(AugmentedSkuDetails product) {
        this.product = product;
    }

    @Override
    public final void run() {
        AugmentedSkuDetails product = this.product;
        CountDownTimer countDownTimer = MainActivity.countDownTimer;
        MyApplication.adHelper = product;
    }
}
