package h.v.a.a.device;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

/**
 * Status bar helper: the screens draw under a transparent status bar, with dark icons where the system allows.
 */
public final class ActivityHelper {
    /**
     * Locale.US keeps the lower-casing independent of the device's language. A null brand becomes
     * "".
     */
    public static final String deviceBrand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.US);
    public static final String[] modelNames = {Build.MANUFACTURER, Build.MODEL};
    /** A vendor ROM's version name (v5 to v9); empty on a stock system. */
    public static String romVersion = "";
    /** How light mode was set: 0 not yet, 1 ROM, 2 vendor, 3 system. */
    public static int statusBarType = 0;

    /**
     * The translucent status bar is used only below API 21.
     */
    public static boolean useLegacyTranslucent() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Light status bar icons need API 23.
     */
    public static boolean isLightModeUnsupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    /** Lets the content use the display cutout area. */
    public static void setupDisplayCutout(Window window, View decorView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = window.getAttributes();
            // SHORT_EDGES lets content reach into a cutout on the short edges. The field exists
            // only on API 28 and above.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(params);
        }
    }

    /**
     * This only sets up the cutout. Status bar colours are set in initStatusBar.
     */
    public static void applyTo(Window window, View decorView) {
        setupDisplayCutout(window, decorView);
    }

    /** Light mode through a vendor ROM's own window flag; a stock system has none. */
    public static boolean setRomLightMode(Window window, boolean dark) {
        // Always false.
        return false;
    }

    /** Light mode through a vendor's window attribute; a stock system has none. */
    public static boolean setVendorLightMode(Window window, boolean dark) {
        // Always false.
        return false;
    }

    public static boolean setSystemLightMode(Window window, boolean dark) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light status bar bit is toggled and the other flags are kept. dark true sets
        // that bit, which gives dark icons.
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    /** Transparent status bar over the content, as BaseActivity sets it up. */
    public static void initStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent flag left set would override the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window ignores setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // This replaces every UI flag, so it clears any light status bar bit. Call
        // setSystemLightMode after this, not before.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
