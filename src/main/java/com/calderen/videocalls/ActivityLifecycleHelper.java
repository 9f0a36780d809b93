package com.calderen.videocalls;

import android.app.Activity;
import android.widget.LinearLayout;

// Gets every lifecycle step of every page and keeps the page in front.
// The other steps are the ad network's hooks: this build has no ad network, so they do nothing
// and no ad banner is ever placed (stand-in for the ad service).
public class ActivityLifecycleHelper {
    private static Activity currentActivity;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    // Where an ad banner would be put into the page's layout; with AdPosition.NONE none is placed.
    public static void onActivityCreated(Activity activity, LinearLayout layout, AdPosition position) {
    }

    public static void onActivityStarted(Activity activity) {
        // The newly started page takes over at once, even before the page it covered has stopped.
        currentActivity = activity;
    }

    public static void onActivityStopped(Activity activity) {
        // Cleared only if the stopping page is still the one in front, so an opener that stops
        // after the opened page started leaves the opened page in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    public static void onActivityResumed(Activity activity) {
    }

    public static void onActivityPaused(Activity activity) {
    }

    public static void onActivityBackPressed(Activity activity) {
    }

    public static void onActivityDestroyed(Activity activity) {
    }
}
