/*
 * Interstitial loading settings: a primary and a fallback ad unit, activities to exclude, and a
 * load timeout.
 */
package app.ads.interstitial;

import android.app.Activity;

import app.ads.LoadStatus;
import ads.fullscreen.callbacks.FullscreenLoader;

import java.util.ArrayList;

public class InterstitialConfig extends FullscreenLoader {

	public LoadStatus primaryUnit = null;

	public LoadStatus fallbackUnit = null;

	public final ArrayList<Class<? extends Activity>> excludedActivities = new ArrayList<>();

	@Override
	public long getTimeout() {
		// 3000 * 1000 is computed as an int, 3,000,000, then widened to long.
		return 3000 * 1000;
	}
}
