/*
 * Show state with a weakly held container view; getContainer returns null when none is set or once
 * the view has been collected.
 */
package ads.fullscreen.callbacks;

import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public class ContainerState extends ShowState {
    public WeakReference<ViewGroup> containerRef = null;

    public ViewGroup getContainer() {
        return containerRef == null ? null : containerRef.get();
    }
}
