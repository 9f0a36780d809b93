/*
 * Robolectric tests that call each page's WebView clients directly, through the WebView's shadow,
 * and check what the page does in response. They cover the refresh item's loading indicator, links
 * and downloads handed to other apps, the page-view log, and the tracking of the activity in
 * front. Menus are built by hand with MenuBuilder so the test can read the refresh item's action
 * view.
 */
package com.calderen.videocalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.ProgressBar;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebClientsTest {

    // The refresh item shows the loading indicator while the page loads, also on a menu made later.
    @Test
    public void refreshItemShowsProgressWhileLoading() {
        Custompage330645 page = Robolectric.buildActivity(Custompage330645.class).setup().get();
        // onCreateOptionsMenu is called directly, so the menu exists before any progress event
        // arrives.
        MenuBuilder menu = new MenuBuilder(page);
        page.onCreateOptionsMenu(menu);
        MenuItem refresh = menu.findItem(R.id.refresh);

        // Progress 40 is below 100, so the refresh item's action view becomes a ProgressBar.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 40);
        assertTrue(refresh.getActionView() instanceof ProgressBar);
        MenuBuilder laterMenu = new MenuBuilder(page);
        // A menu created while the load is still pending must start with the indicator too.
        page.onCreateOptionsMenu(laterMenu);
        assertTrue(laterMenu.findItem(R.id.refresh).getActionView() instanceof ProgressBar);

        // Progress 100 ends the load: the later menu loses its indicator and progressPending is
        // cleared.
        shadowOf(page.webView).getWebChromeClient().onProgressChanged(page.webView, 100);
        assertNull(laterMenu.findItem(R.id.refresh).getActionView());
        assertFalse(page.progressPending);
    }

    // Links the WebView can't show go to other apps; web links stay.
    @Test
    public void otherSchemesGoToOtherApps() {
        Custompage330646 page = Robolectric.buildActivity(Custompage330646.class).setup().get();
        // tel: is not http, https or file, so the client returns true and starts an ACTION_VIEW
        // intent carrying the same URL.
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:5550100"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("tel:5550100", started.getDataString());

        // An https link returns false, which leaves it to the WebView, and no activity is started.
        assertFalse(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://example.com/"));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // A download is handed to the system.
    @Test
    public void downloadsGoToTheSystem() {
        Custompage330648 page = Robolectric.buildActivity(Custompage330648.class).setup().get();
        String url = "https://example.com/guide.pdf";
        shadowOf(page.webView).getDownloadListener().onDownloadStart(url, "", "", "application/pdf", 10);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    // A link or download that no app takes leaves the page as it is.
    @Test
    public void linksAndDownloadsNoAppTakesAreDropped() {
        Custompage330649 page = Robolectric.buildActivity(Custompage330649.class).setup().get();
        // checkActivities makes starting an activity that no app resolves throw
        // ActivityNotFoundException, which the client and the listener must catch.
        shadowOf(page.getApplication()).checkActivities(true);
        assertTrue(shadowOf(page.webView).getWebViewClient().shouldOverrideUrlLoading(page.webView, "skype:someone"));
        shadowOf(page.webView).getDownloadListener().onDownloadStart("https://example.com/a.zip", "", "", "", 1);
        // The page has not finished and no exception reached the test, so both failures were
        // absorbed.
        assertFalse(page.isFinishing());
    }

    // Each page view is tracked, and the lifecycle helper keeps the page in front,
    // also when the page that opened it stops after it started.
    @Test
    public void pageViewsAndLifecycleAreReported() {
        ActivityController<Custompage330645> opener = Robolectric.buildActivity(Custompage330645.class).setup();
        ActivityController<Custompage330649> opened = Robolectric.buildActivity(Custompage330649.class).setup();
        // Setting up two pages gives two log lines, and the second names the page started last.
        assertEquals(2, ShadowLog.getLogsForTag("AnalyticsTracker").size());
        assertTrue(ShadowLog.getLogsForTag("AnalyticsTracker").get(1).msg.contains("Custompage330649"));
        // Stopping the opener after the opened page started leaves the current activity in place,
        // because onActivityStopped clears it only for the activity it holds.
        opener.pause().stop();
        assertSame(opened.get(), ActivityLifecycleHelper.getCurrentActivity());
        opened.pause().stop();
        // Stopping the page in front clears the current activity to null.
        assertNull(ActivityLifecycleHelper.getCurrentActivity());
    }
}
