// Stand-in for Google Mobile Ads (not served by any registry): a plain stand-in, loads succeed on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static boolean initialized;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        StandInAds.post(() -> {
            initialized = true;
            if (listener != null) listener.onInitializationComplete(new InitializationStatus());
        });
    }
}
