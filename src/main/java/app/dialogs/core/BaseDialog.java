package app.dialogs.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ScrollView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A dialog built from its Builder's settings: a custom content view, and whether back or a touch outside
 * closes it.
 */
public class BaseDialog extends Dialog {
    public final Builder settings;

    public BaseDialog(@NonNull Builder builder) {
        super(builder.context);
        this.settings = builder;
        // This must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without a custom view, the dialog has no content.
        if (builder.customView != null) {
            setContentView(builder.customView);
        }
        // Both flags default to true in the Builder.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    public static class Builder {
        public final Context context;
        public View customView;
        public boolean cancelable = true;
        public boolean canceledOnTouchOutside = true;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        /** Inflates the layout as the dialog's content, inside a ScrollView if asked. */
        public Builder customView(@LayoutRes int layoutRes, boolean wrapInScrollView) {
            // The layout is inflated with no parent, so the layout_ attributes of its root are
            // dropped.
            View view = LayoutInflater.from(context).inflate(layoutRes, null);
            // A ScrollView takes a single child, so the whole layout goes in as one view.
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            // A later call replaces the earlier view, and only the last one is used.
            customView = view;
            return this;
        }
    }
}
