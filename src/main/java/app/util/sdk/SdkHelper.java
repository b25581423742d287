/*
 * Calls a() on the given n_2; a null argument throws NullPointerException.
 */
package app.util.sdk;

import com.applovin.impl.sdk.utils.n_2;

public final class SdkHelper {


    public static void invoke(n_2 dispatcher) {
        dispatcher.a();
    }

}
