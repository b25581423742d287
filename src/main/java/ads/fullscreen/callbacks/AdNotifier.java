/*
 * Static hooks for SubCallback events: loaded, clicked, closed, show failed, impression and
 * showed. Each body is empty, so none of them reaches the listener.
 */
package ads.fullscreen.callbacks;

public final class AdNotifier {

    public static void notifyLoaded(SubCallback listener, ResultHolder result) {
    }


    public static void notifyClicked(SubCallback listener) {
    }

    public static void notifyClosed(SubCallback listener) {
    }

    public static void notifyShowFailed(SubCallback listener, AdErrorInfo errorInfo) {
    }

    public static void notifyImpression(SubCallback listener) {
    }
    

    public static void notifyShowed(SubCallback listener) {
    }
    
}
