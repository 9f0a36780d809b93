/*
 * Resolves a string-array resource of activity class names into ActivityInfo records, looked up
 * with flags 0, and caches the result in this instance.
 */
package com.calderen.videocalls;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class ListProvider {
    private List<ActivityInfo> list;

    // Returns the pages named by the string-array resource, in its order, loaded once.
    public List<ActivityInfo> loadList(Context context, String name) {
        // The list is built only on the first call. Later calls return the same list, even if they
        // pass another name.
        if (list == null) {
            list = new ArrayList<ActivityInfo>();
            int id = context.getResources().getIdentifier(name, "array", context.getPackageName());
            // A class the package manager does not know is skipped, so the list can hold fewer
            // entries than the array.
            for (String className : context.getResources().getStringArray(id)) {
                try {
                    list.add(context.getPackageManager().getActivityInfo(new ComponentName(context, className), 0));
                }
                catch (PackageManager.NameNotFoundException e) {}
            }
        }
        return list;
    }
}
