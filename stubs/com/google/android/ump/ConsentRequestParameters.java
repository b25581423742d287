// Stand-in for Google UMP consent (not served by any registry): a plain stand-in, consent is not required.
package com.google.android.ump;

public class ConsentRequestParameters {
    public final boolean tagForUnderAgeOfConsent;

    ConsentRequestParameters(boolean tag) { tagForUnderAgeOfConsent = tag; }

    public static class Builder {
        private boolean tag;

        public Builder setTagForUnderAgeOfConsent(boolean tag) { this.tag = tag; return this; }
        public ConsentRequestParameters build() { return new ConsentRequestParameters(tag); }
    }
}
