// Replacement for AgentWeb (not served by any registry): a small wrapper around a real android.webkit.WebView,
// its helpers.
package com.just.agentweb;

import android.content.Context;

public final class AgentWebUtils {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
