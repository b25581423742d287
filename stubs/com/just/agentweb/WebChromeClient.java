// Replacement for AgentWeb (not served by any registry): a small wrapper around a real android.webkit.WebView,
// the chrome client type the app extends.
package com.just.agentweb;

public class WebChromeClient extends android.webkit.WebChromeClient {
}
