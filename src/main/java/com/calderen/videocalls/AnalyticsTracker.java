package com.calderen.videocalls;

import android.app.Activity;
import android.util.Log;

// Stand-in for the analytics service, which this build does not have:
// each page view is recorded as one log line naming the page.
public class AnalyticsTracker {
    private static final String TAG = "AnalyticsTracker";

    /**
     * Uses the class's simple name, e.g. "page view: Custompage330645".
     */
    public static void track(Activity activity) {
        Log.i(TAG, "page view: " + activity.getClass().getSimpleName());
    }
}
