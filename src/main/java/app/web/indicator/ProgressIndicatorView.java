/*
 * A thin web-page loading bar for AgentWeb. The constructor inflates a layout holding one
 * ProgressBar and adds it as a child, setProgress forwards values to that bar, and show and hide
 * toggle the view's visibility.
 */
package app.web.indicator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.normeza.remote.control.tv.R;
import com.just.agentweb.AgentWebUtils;
import com.just.agentweb.BaseIndicatorView;

/**
 * @description ProgressIndicatorView 实现 BaseIndicatorView
 */
public class ProgressIndicatorView extends BaseIndicatorView {

    public ProgressBar progressBar;
    public View rootView;

    public ProgressIndicatorView(Context context) {
        super(context, null, -1);
        // 初始化xml
        rootView = LayoutInflater.from(context).inflate(R.layout.view_indicator, null);
        progressBar = rootView.findViewById(R.id.progress_web);
        addView(rootView);
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
        // Resetting to zero on hide means the next show starts from an empty bar rather than the
        // last page's value.
        progressBar.setProgress(0);
    }

    @Override
    public FrameLayout.LayoutParams offerLayoutParams() {
        // Full width and 3 dp tall, converted to pixels for the current screen density.
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AgentWebUtils.dp2px(getContext(), 3));
    }

    @Override
    public void setProgress(int newProgress) {
        progressBar.setProgress(newProgress);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

}
