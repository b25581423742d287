// Replacement for AgentWeb (not served by any registry): a small wrapper around a real android.webkit.WebView,
// with the builder calls the app makes. It puts the WebView in the given parent, drives the progress indicator,
// and shows the error layout over a page whose main frame fails (a tap on its click view reloads).
package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;
    private View errorView;

    private AgentWeb(Builder b) {
        frame = new FrameLayout(b.activity);
        webView = new WebView(b.activity);
        webView.getSettings().setJavaScriptEnabled(true);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        final BaseIndicatorView indicator = b.indicator;
        if (indicator != null) frame.addView(indicator, indicator.offerLayoutParams());
        if (b.errorLayout != 0) {
            errorView = LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false);
            errorView.setVisibility(View.GONE);
            frame.addView(errorView);
            View retry = b.errorClickId == 0 ? errorView : errorView.findViewById(b.errorClickId);
            if (retry != null) retry.setOnClickListener(v -> { errorView.setVisibility(View.GONE); webView.reload(); });
        }
        final android.webkit.WebViewClient client = b.webViewClient != null ? b.webViewClient : new android.webkit.WebViewClient();
        // Only these callbacks reach the given client. Others it overrides, such as
        // shouldOverrideUrlLoading, are never called, unlike AgentWeb, which passes them on.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (indicator != null) indicator.show();
                client.onPageStarted(view, url, favicon);
            }
            @Override public void onPageFinished(WebView view, String url) {
                if (indicator != null) indicator.hide();
                client.onPageFinished(view, url);
            }
            @Override public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                client.doUpdateVisitedHistory(view, url, isReload);
            }
            @Override public void onLoadResource(WebView view, String url) {
                client.onLoadResource(view, url);
            }
            @Override public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame() && errorView != null) errorView.setVisibility(View.VISIBLE);
                client.onReceivedError(view, request, error);
            }
        });
        final android.webkit.WebChromeClient chrome = b.webChromeClient != null ? b.webChromeClient : new android.webkit.WebChromeClient();
        // Only progress and title reach the given chrome client here, while AgentWeb passes its
        // other callbacks on too.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override public void onProgressChanged(WebView view, int newProgress) {
                if (indicator != null) indicator.setProgress(newProgress);
                chrome.onProgressChanged(view, newProgress);
            }
            @Override public void onReceivedTitle(WebView view, String title) {
                chrome.onReceivedTitle(view, title);
            }
        });
        b.parent.addView(frame, b.layoutParams);
    }

    public static AgentBuilder with(Activity activity) { return new AgentBuilder(activity); }

    public WebCreator getWebCreator() { return () -> webView; }
    public AgentWebSettings getAgentWebSettings() { return webView::getSettings; }
    public UrlLoader getUrlLoader() { return url -> { if (url != null) webView.loadUrl(url); }; }
    public WebLifeCycle getWebLifeCycle() {
        return () -> {
            webView.stopLoading();
            frame.removeAllViews();
            webView.destroy();
        };
    }

    /** The error layout shown over a page whose main frame failed. */
    public View getErrorView() { return errorView; }

    public interface WebCreator { WebView getWebView(); }
    public interface AgentWebSettings { WebSettings getWebSettings(); }
    public interface UrlLoader { void loadUrl(String url); }
    public interface WebLifeCycle { void onDestroy(); }

    public static class AgentBuilder {
        final Activity activity;

        AgentBuilder(Activity activity) { this.activity = activity; }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            return new Builder(activity, parent, layoutParams);
        }
    }

    public static class Builder {
        final Activity activity;
        final ViewGroup parent;
        final ViewGroup.LayoutParams layoutParams;
        BaseIndicatorView indicator;
        int errorLayout, errorClickId;
        android.webkit.WebViewClient webViewClient;
        android.webkit.WebChromeClient webChromeClient;

        Builder(Activity activity, ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.activity = activity;
            this.parent = parent;
            this.layoutParams = layoutParams;
        }

        public Builder setCustomIndicator(BaseIndicatorView indicator) { this.indicator = indicator; return this; }
        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) { errorLayout = layoutRes; errorClickId = clickViewId; return this; }
        public Builder setWebViewClient(WebViewClient client) { webViewClient = client; return this; }
        public Builder setWebChromeClient(WebChromeClient client) { webChromeClient = client; return this; }
        public PreAgentWeb createAgentWeb() { return new PreAgentWeb(this); }
    }

    public static class PreAgentWeb {
        private final Builder builder;

        PreAgentWeb(Builder builder) { this.builder = builder; }

        public PreAgentWeb ready() { return this; }

        public AgentWeb go(String url) {
            AgentWeb web = new AgentWeb(builder);
            web.getUrlLoader().loadUrl(url);
            return web;
        }
    }
}
