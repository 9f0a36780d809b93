/*
 * Turns a download from the page's WebView into an ACTION_VIEW intent carrying only its URL. The
 * other arguments are not used.
 */
package com.calderen.videocalls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

// Hands a download started in the page to the system.
public class Custompage330648DownloadListener implements DownloadListener {
    private final Custompage330648 page;

    public Custompage330648DownloadListener(Custompage330648 page) {
        this.page = page;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // If no app takes the URL, the exception is caught and the download is dropped.
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e) {}
    }
}
