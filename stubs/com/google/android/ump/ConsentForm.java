// Stand-in for Google UMP consent (not served by any registry): a plain stand-in, consent is not required.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
