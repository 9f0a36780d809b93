/*
 * Forwards the WebView's load progress to the page that owns it. Below 100, the page's
 * progressPending flag is set and showProgress is called; at 100, the flag is cleared and
 * hideProgress is called.
 */
package com.calderen.videocalls;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// Shows the page's loading indicator while a page loads.
public class Custompage330648ChromeClient extends WebChromeClient {
    private final Custompage330648 page;

    public Custompage330648ChromeClient(Custompage330648 page) {
        this.page = page;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // Every value from 0 to 99 counts as still loading.
        if (newProgress < 100) {
            page.progressPending = true;
            page.showProgress();
        }
        else {
            page.progressPending = false;
            page.hideProgress();
        }
    }
}
