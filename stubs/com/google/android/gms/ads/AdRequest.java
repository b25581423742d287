// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /**
         * Timeout ignored here.
         */
        public Builder setHttpTimeoutMillis(int millis) { return this; }
        public AdRequest build() { return new AdRequest(); }
    }
}
