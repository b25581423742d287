/*
 * Abstract LoadCallback specialised to AdResult values, for subclasses to implement.
 */
package app.ads.wrapper;

import ads.fullscreen.callbacks.LoadCallback;

public abstract class AppOpenLoadListener
        implements LoadCallback<AdResult> {
}
