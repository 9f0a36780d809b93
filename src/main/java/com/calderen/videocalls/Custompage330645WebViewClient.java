/*
 * Decides, for each link the page's WebView is about to follow, whether the WebView loads it.
 * http, https and file links stay in the WebView; any other scheme goes out as an ACTION_VIEW
 * intent.
 */
package com.calderen.videocalls;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

// Keeps web and file links in the WebView and hands any other link to the system.
public class Custompage330645WebViewClient extends WebViewClient {
    private final Custompage330645 page;

    public Custompage330645WebViewClient(Custompage330645 page) {
        this.page = page;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String scheme = Uri.parse(url).getScheme();
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            page.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        catch (ActivityNotFoundException e) {}
        // Returns true even when no app took the link, so the WebView never tries to load it
        // itself.
        return true;
    }
}
