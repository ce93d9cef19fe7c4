/*
 * Forwards WebView download starts to the owning fragment, passing only the URL to
 * WebviewFragment.requestDownload; user agent, content disposition, MIME type and length are
 * dropped.
 */
package com.garreno.app.utils.webview;

import android.webkit.DownloadListener;

public final class WebviewDownloadListener implements DownloadListener {
    public final WebviewFragment fragment;

    public WebviewDownloadListener(WebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebviewFragment.requestDownload(this.fragment, url);
    }
}
