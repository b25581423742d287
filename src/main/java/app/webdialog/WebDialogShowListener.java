/*
 * Sets up and loads the web view only once its dialog is shown: it enables JavaScript,
 * wide-viewport fit-to-screen layout and zoom, bypasses the cache, then loads the stored URL.
 */
package app.webdialog;

import android.content.DialogInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebDialogShowListener implements DialogInterface.OnShowListener {

    public final WebDialogView webView;
    public final String url;

    public WebDialogShowListener(WebDialogView webView, String url) {
        this.webView = webView;
        this.url = url;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        WebView webView = this.webView;
        String url = this.url;

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        // With no cache, every showing fetches fresh content from the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // A plain WebViewClient keeps link navigation inside this view rather than handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
