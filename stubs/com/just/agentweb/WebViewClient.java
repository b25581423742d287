// Replacement for AgentWeb (not served by any registry): a small wrapper around a real android.webkit.WebView,
// the client type the app extends.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}
