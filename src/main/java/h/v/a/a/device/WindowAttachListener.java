/*
 * Hands its window and the observed view to ActivityHelper.applyTo when the view is first
 * attached, and then stops listening.
 */
package h.v.a.a.device;

import android.view.View;
import android.view.Window;

public class WindowAttachListener implements View.OnAttachStateChangeListener {

    public final Window window;

    public WindowAttachListener(Window window) {
        this.window = window;
    }
    @Override
    public void onViewAttachedToWindow(View view){
        // Unregistering here makes the work run once, even if the view is later detached and
        // attached again.
        view.removeOnAttachStateChangeListener(this);
        ActivityHelper.applyTo(window, view);
    }
    @Override
    public void onViewDetachedFromWindow(View view){

    }
}
