/*
 * Turns a Mobile Ads load error into AdErrorInfo by passing on its code, domain and message.
 */
package ads.fullscreen.callbacks;

import com.google.android.gms.ads.AdError;

public class AdLoadException extends AdErrorInfo {
    public AdLoadException(AdError error) {
        super(error.getCode(), error.getDomain(), error.getMessage());
    }
   
}
