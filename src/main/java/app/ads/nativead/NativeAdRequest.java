/*
 * Holds the inputs for one native ad load: the shared LoadStatus, ad unit id, target container and
 * NativeAdOptions. The container is kept only through a WeakReference, so the request does not
 * keep the view alive.
 */
package app.ads.nativead;

import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.ContainerState;

import java.lang.ref.WeakReference;

public class NativeAdRequest extends ContainerState {

    public final NativeAdOptions options;

    public int requestType = 1;

    public NativeAdRequest(
            LoadStatus status,
            String unit,
            ViewGroup container,
            NativeAdOptions options,
            int requestType
    ) {
        this.request = status;
        this.adUnitId = unit;
        this.containerRef = new WeakReference<>(container);
        this.options = options;
        this.requestType = requestType;
    }
}
