package app.ads.admob;

import ads.fullscreen.callbacks.ContainerState;

/**
 * Container state used for banners.
 *
 * @see ContainerState
 */
public class BannerSlot extends ContainerState {
}
