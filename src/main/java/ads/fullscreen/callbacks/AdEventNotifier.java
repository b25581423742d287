/*
 * Static hooks for a full-screen listener's click, close, impression and open events; each body is
 * empty, so a call does nothing.
 */
package ads.fullscreen.callbacks;

public final class AdEventNotifier {

    public static void notifyClicked(FullScreenListener listener) {
    }

    public static void notifyClosed(FullScreenListener listener) {
    }

    public static void notifyImpressed(FullScreenListener listener) {
    }

    public static void notifyOpened(FullScreenListener listener) {
    }
    
}
