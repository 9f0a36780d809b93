/*
 * Robolectric tests of the action bar's drop-down page list and the About menu item, run against
 * real page activities. findSpinner walks the decor view depth first to reach the drop-down and
 * returns the first Spinner it finds, or null.
 */
package com.calderen.videocalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static Spinner findSpinner(View view) {
        if (view instanceof Spinner) {
            return (Spinner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Spinner spinner = findSpinner(((ViewGroup) view).getChildAt(i));
                if (spinner != null) {
                    return spinner;
                }
            }
        }
        return null;
    }

    // The drop-down list holds the pages, shows the page in front, and opens the one chosen.
    @Test
    public void dropDownListMovesBetweenPages() {
        Custompage330646 page = Robolectric.buildActivity(Custompage330646.class).setup().get();
        ActionBar ab = page.getSupportActionBar();
        assertEquals(ActionBar.NAVIGATION_MODE_LIST, ab.getNavigationMode());
        // Custompage330646 is the second entry in the list, so its own page shows as selected at
        // index 1.
        assertEquals(1, ab.getSelectedNavigationIndex());
        Spinner spinner = findSpinner(page.getWindow().getDecorView());
        String[] labels = {"Home", "Getting started", "Tips", "Help"};
        // The labels are the pages' activity labels, in list order, so both the count and each
        // text must match.
        assertEquals(labels.length, spinner.getCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], spinner.getItemAtPosition(i).toString());
        }

        // Choosing index 2 starts the activity for Custompage330648, named by class.
        ab.setSelectedNavigationItem(2);
        assertEquals(Custompage330648.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // Going back to the page's own index starts nothing, because that page is already in
        // front.
        ab.setSelectedNavigationItem(1);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    // The About item opens the About dialog.
    @Test
    public void aboutItemOpensAboutDialog() {
        Custompage330648 page = Robolectric.buildActivity(Custompage330648.class).setup().get();
        shadowOf(page).clickMenuItem(R.id.about);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(page.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
    }
}
