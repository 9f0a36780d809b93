/*
 * Robolectric tests of the page activities: which page the launcher opens, which asset file each
 * page loads, and how a sub-page named in the Intent is resolved. They also check that recreate,
 * refresh and back act on the page's WebView. loadedUrl reads, through the shadow of the WebView
 * with id webView1, the last URL the page asked it to load, so the checks cover requested URLs,
 * not rendered content.
 */
package com.calderen.videocalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PageTest {
    /**
     * The Intent extra key through which a page is given a sub-page path relative to its asset
     * folder.
     */
    private static final String NAVIGATION_PAGE = "com.calderen.videocalls.NAVIGATION_PAGE";

    private static String loadedUrl(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
    }

    // The README's start command: the launcher opens the home page, which shows its content.
    @Test
    public void launcherOpensHomePage() throws Exception {
        // The launch intent comes from the package manager, so the page opened is whichever
        // activity the manifest marks as launcher, not one the test names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.calderen.videocalls");
        Activity page = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Printed so the test run shows which page the launcher started and what it loaded.
        System.out.println("Started " + page.getClass().getSimpleName() + ", showing " + loadedUrl(page));
        assertTrue(page instanceof Custompage330645);
        assertEquals("file:///android_asset/Custompage330645/index.html", loadedUrl(page));
    }

    // Every page loads its own content, an HTML file shipped in its asset folder.
    @Test
    public void eachPageShowsItsOwnContent() throws Exception {
        Class<?>[] pages = {Custompage330645.class, Custompage330646.class, Custompage330648.class, Custompage330649.class};
        for (Class<?> pageClass : pages) {
            Activity page = Robolectric.buildActivity(pageClass.asSubclass(Activity.class)).setup().get();
            String folder = pageClass.getSimpleName();
            assertEquals("file:///android_asset/" + folder + "/index.html", loadedUrl(page));
            // Opening and closing the asset proves the file is shipped: a missing file throws an
            // IOException and fails the test.
            page.getAssets().open(folder + "/index.html").close();
        }
    }

    // A sub-page from the Intent loads from the page's folder; one that leaves the folder is refused.
    @Test
    public void opensSubPageWithinItsFolderOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Custompage330646.class);
        Activity page = Robolectric.buildActivity(Custompage330646.class,
                intent.putExtra(NAVIGATION_PAGE, "/second.html")).setup().get();
        assertEquals("file:///android_asset/Custompage330646/second.html", loadedUrl(page));

        // The same Intent is reused, and putExtra replaces the earlier value under the same key.
        page = Robolectric.buildActivity(Custompage330646.class,
                intent.putExtra(NAVIGATION_PAGE, "/../x.html")).setup().get();
        // A path that climbs out of the folder with .. falls back to the page's index.html.
        assertEquals("file:///android_asset/Custompage330646/index.html", loadedUrl(page));
    }

    // The page the user was on comes back when the activity is recreated.
    @Test
    public void recreationKeepsThePage() {
        ActivityController<Custompage330648> controller = Robolectric.buildActivity(Custompage330648.class).setup();
        String url = "file:///android_asset/Custompage330648/index.html";
        // One history entry is pushed so that there is a current item to restore after recreate.
        shadowOf(controller.get().webView).pushEntryToHistory(url);
        controller.recreate();
        assertEquals(url, controller.get().webView.copyBackForwardList().getCurrentItem().getUrl());
    }

    // The refresh item reloads the page.
    @Test
    public void refreshReloadsThePage() {
        Custompage330649 page = Robolectric.buildActivity(Custompage330649.class).setup().get();
        shadowOf(page).clickMenuItem(R.id.refresh);
        assertEquals(1, shadowOf(page.webView).getReloadInvocations());
    }

    // Back goes back in the page's history, else leaves the page.
    @Test
    public void backGoesBackInHistoryElseLeaves() {
        Custompage330645 page = Robolectric.buildActivity(Custompage330645.class).setup().get();
        // With history to go back to, back calls goBack once and the page stays open.
        shadowOf(page.webView).setCanGoBack(true);
        pressBack(page);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertFalse(page.isFinishing());

        shadowOf(page.webView).setCanGoBack(false);
        // With no history, goBack is not called again, so the count stays at 1, and the page
        // finishes instead.
        pressBack(page);
        assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
        assertTrue(page.isFinishing());
    }

    /**
     * Sends a full press, key down then key up, as the device's back key would.
     */
    private static void pressBack(Activity page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
