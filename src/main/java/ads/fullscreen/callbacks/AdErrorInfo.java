/*
 * Holds the code of a failed ad load; the domain and message are not stored.
 */
package ads.fullscreen.callbacks;

public class AdErrorInfo {
    public int errorCode;

    public AdErrorInfo(int errorCode, String domain, String message) {
        this.errorCode = errorCode;
    }
}
