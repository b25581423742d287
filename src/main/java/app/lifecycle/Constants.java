/*
 * Timing values for the lifecycle package, in milliseconds: the background-check delay and the
 * ad-readiness polling interval.
 */
package app.lifecycle;

import app.ads.XorDecoder;

public class Constants {
    static final long BACKGROUND_CHECK_DELAY_MS = 700;

    static final int POLLING_INTERVAL_MS = 500;

    public static final int VALUE;

    static {
        VALUE = 0;
        XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    }


}
