package app.webdialog;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.webkit.WebView;

/**
 * WebView subclass whose context is adjusted before the view is built.
 */
public class WebDialogView extends WebView {

    public WebDialogView(Context context) {
        // The context swap must happen before super runs, hence the static helper.
        super(apiLevelCheck(context));
    }

    // Below API 23 the view is built on a context with a fresh configuration.
    private static Context apiLevelCheck(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }

        return context;
    }
}
