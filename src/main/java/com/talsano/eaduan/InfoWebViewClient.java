/*
 * WebViewClient that tells its InfoActivity to switch views once a page has finished loading.
 */
package com.talsano.eaduan;

import android.webkit.WebView;
import android.webkit.WebViewClient;

// webview load
class InfoWebViewClient extends WebViewClient {
    final InfoActivity owner;

    InfoWebViewClient(InfoActivity owner) {
        this.owner = owner;
    }

    /**
     * This runs after each page load, not only the first one.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        // done loading remove splash
        owner.switchViews(true);
    }
}
