/*
 * Static helpers the pages share for their action bar: display options, a drop-down list for
 * moving between pages, and the common options menu. setupNavigation must run first, because it
 * fills the static pages list that updateActionBar walks to find the position of the activity in
 * front. The activity in front comes from ActivityLifecycleHelper. Picking an entry in the list
 * starts that entry's activity by class name from the activity in front.
 */
package com.calderen.videocalls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.util.List;

public class ActionBarHelper {
    /**
     * Pages in drop-down order, shared by all pages. Each setupNavigation call replaces it, and
     * updateActionBar reads it.
     */
    private static List<ActivityInfo> pages;

    // The action bar display options (ActionBar.DISPLAY_* flags) that the app turns on.
    public static int getActionBarStyle(Context context) {
        return context.getResources().getInteger(R.integer.action_bar_style);
    }

    public static void applyStyle(Activity activity, ActionBar ab, int style) {
        // The mask equals the options, so only the flags present in style are switched on. Flags
        // not in style keep their current state.
        ab.setDisplayOptions(style, style);
    }

    // Puts the app's pages into the action bar's drop-down list; choosing one opens it.
    public static void setupNavigation(ActionBar ab, boolean showTitle, final List<ActivityInfo> list) {
        pages = list;
        ab.setDisplayShowTitleEnabled(showTitle);
        ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        Context context = ab.getThemedContext();
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(context, R.layout.sherlock_spinner_item);
        adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
        for (ActivityInfo page : list) {
            adapter.add(page.loadLabel(context.getPackageManager()));
        }
        ab.setListNavigationCallbacks(adapter, new ActionBar.OnNavigationListener() {
            @Override
            public boolean onNavigationItemSelected(int itemPosition, long itemId) {
                Activity current = ActivityLifecycleHelper.getCurrentActivity();
                String name = list.get(itemPosition).name;
                // Selecting the entry for the page already in front starts nothing. This lets
                // updateActionBar select that entry without reopening the page.
                if (current != null && !current.getClass().getName().equals(name)) {
                    current.startActivity(new Intent().setClassName(current, name));
                }
                return true;
            }
        });
    }

    // Selects the page in front in the drop-down list.
    public static void updateActionBar(ActionBar ab, int style) {
        Activity current = ActivityLifecycleHelper.getCurrentActivity();
        if (ab == null || current == null || ab.getNavigationMode() != ActionBar.NAVIGATION_MODE_LIST) {
            return;
        }
        // There is no break, so if two entries share a class name, the last one is selected.
        for (int i = 0; i < pages.size(); i++) {
            if (pages.get(i).name.equals(current.getClass().getName())) {
                ab.setSelectedNavigationItem(i);
            }
        }
    }

    public static void inflateMenu(MenuInflater inflater, Menu menu) {
        inflater.inflate(R.menu.common_menu, menu);
    }

    public static boolean handleMenuItem(Activity activity, MenuItem item) {
        if (item.getItemId() == R.id.about) {
            activity.showDialog(0);
            return true;
        }
        return false;
    }
}
