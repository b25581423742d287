package app.ads;

import app.lifecycle.DeviceInfo;

import java.util.Objects;

public class FallbackTask extends DeviceInfo.FailureCallback {
    public final AdManager adManager;
    public final DeviceInfo context;

    public FallbackTask(AdManager adManager, DeviceInfo context) {
        this.adManager = adManager;
        this.context = context;
    }

    @Override
    public void onFailure() {
        Objects.requireNonNull(adManager);
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    }
}
