/*
 * Decides whether the device's country matches one of a fixed set of decoded region codes.
 * isInRegionList fills the shared countryIso field from the GSM network, then the SIM, then the
 * default locale, and stops at the first non-empty value. It then compares that value, ignoring
 * case, against regionCode1 through regionCode31. The TelephonyManager is looked up once and
 * cached in a static field, and countryIso also keeps its value between calls.
 */
package h.v.a.a.device;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.ads.XorDecoder;

import java.util.Locale;

/**
 * 判断国家
 */
public class CountryDetector {
    /**
     * Filled lazily by isInRegionList and reused on later calls instead of being looked up again.
     */
    public static TelephonyManager telephonyManager;
    /**
     * Each regionCode constant is decoded once, when the class is initialized; isInRegionList
     * compares against regionCode1 to regionCode31.
     */
    public static final String regionCode0 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode1 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode2 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode3 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode4 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode5 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode6 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode7 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode8 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode9 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode10 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode11 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode12 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode13 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode14 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode15 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode16 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode17 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode18 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode19 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode20 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode21 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode22 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode23 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode24 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode25 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode26 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode27 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode28 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode29 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    public static final String regionCode30 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});
    /**
     * countryIso, declared at the end of this line, holds the last country found and is shared
     * across calls: when the phone is not GSM and the value from an earlier call is non-empty,
     * that earlier value is kept and compared again.
     */
    public static final String regionCode31 = XorDecoder.xorBytes(new byte[]{}, new byte[]{});public static String countryIso = "";

    /**
     * 判断当前国家是否在列表中
     */
    public static boolean isInRegionList(Context context) {
        // Any exception thrown inside, such as a failing service lookup or a cast that does not
        // match, is caught below and turns into a false result.
        try {
            if (telephonyManager == null) {
                // The service name passed to getSystemService is decoded at runtime, and the
                // result is cast to TelephonyManager, so a different service object would throw
                // ClassCastException and land in the catch.
                telephonyManager = (TelephonyManager) context.getSystemService(XorDecoder.xorBytes(new byte[]{}, new byte[]{}));
            }
            // The network country is read only on GSM phones; other phone types go straight to the
            // SIM fallback when countryIso is empty.
            boolean isPhoneNetwork = (telephonyManager.getPhoneType() == TelephonyManager.PHONE_TYPE_GSM);
            if (isPhoneNetwork) {
                countryIso = telephonyManager.getNetworkCountryIso();
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            }
            // Falls back to the SIM country when the network reading was empty or skipped.
            if (TextUtils.isEmpty(countryIso)) {
                countryIso = telephonyManager.getSimCountryIso();
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            }
            // The last fallback is the locale's country, usually uppercase like US, while the
            // telephony readings are usually lowercase like us; equalsIgnoreCase treats the two
            // alike.
            if (TextUtils.isEmpty(countryIso)) {
                countryIso = Locale.getDefault().getCountry();
                XorDecoder.xorBytes(new byte[]{}, new byte[]{});
            }
            // The double negation means true when countryIso matches any of regionCode1 to
            // regionCode31, ignoring case. For countryIso "us", the chain stops at the first code
            // equal to "US" and the method returns true; if no code matches, every clause holds
            // and the result is false.
            return !(!countryIso.equalsIgnoreCase(regionCode1) && !countryIso.equalsIgnoreCase(regionCode2)
                    && !countryIso.equalsIgnoreCase(regionCode3) && !countryIso.equalsIgnoreCase(regionCode4)
                    && !countryIso.equalsIgnoreCase(regionCode5) && !countryIso.equalsIgnoreCase(regionCode6)
                    && !countryIso.equalsIgnoreCase(regionCode7) && !countryIso.equalsIgnoreCase(regionCode8)
                    && !countryIso.equalsIgnoreCase(regionCode9) && !countryIso.equalsIgnoreCase(regionCode10)
                    && !countryIso.equalsIgnoreCase(regionCode11) && !countryIso.equalsIgnoreCase(regionCode12)
                    && !countryIso.equalsIgnoreCase(regionCode13) && !countryIso.equalsIgnoreCase(regionCode14)
                    && !countryIso.equalsIgnoreCase(regionCode15) && !countryIso.equalsIgnoreCase(regionCode16)
                    && !countryIso.equalsIgnoreCase(regionCode17) && !countryIso.equalsIgnoreCase(regionCode18)
                    && !countryIso.equalsIgnoreCase(regionCode19) && !countryIso.equalsIgnoreCase(regionCode20)
                    && !countryIso.equalsIgnoreCase(regionCode21) && !countryIso.equalsIgnoreCase(regionCode22)
                    && !countryIso.equalsIgnoreCase(regionCode23) && !countryIso.equalsIgnoreCase(regionCode24)
                    && !countryIso.equalsIgnoreCase(regionCode25) && !countryIso.equalsIgnoreCase(regionCode26)
                    && !countryIso.equalsIgnoreCase(regionCode27) && !countryIso.equalsIgnoreCase(regionCode28)
                    && !countryIso.equalsIgnoreCase(regionCode29) && !countryIso.equalsIgnoreCase(regionCode30)
                    && !countryIso.equalsIgnoreCase(regionCode31));
        } catch (Exception e) {
            // The trace is only printed, so callers see false, and countryIso keeps whatever was
            // last assigned to it.
            e.printStackTrace();
            return false;
        }
    }
}
