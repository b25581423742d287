// Replacement for AgentWeb (not served by any registry): a small wrapper around a real android.webkit.WebView,
// the base of a page-load progress indicator.
package com.just.agentweb;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseIndicatorView extends FrameLayout {
    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr < 0 ? 0 : defStyleAttr);
    }

    public abstract void show();
    public abstract void hide();
    public abstract void setProgress(int newProgress);
    public abstract FrameLayout.LayoutParams offerLayoutParams();
}
