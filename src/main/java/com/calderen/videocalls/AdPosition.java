package com.calderen.videocalls;

// Where a page's ad banner goes; this build has no ad network, so the pages use NONE.
public enum AdPosition {
    /**
     * The only value, and onActivityCreated ignores the position it gets.
     */
    NONE
}
