/*
 * Apart from the empty doNothing, each method is a single forwarding call, constructor or cast on
 * an Android class, so callers reach these APIs through one static entry point without adding
 * logic of their own.
 */
package androidx.compose.ui.graphics;

import android.adservices.adselection.AdSelectionConfig;
import android.app.ActivityOptions;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

// Small static wrappers around newer platform APIs.
public abstract class GraphicsCompatHelper {

    public static void doNothing() {
    }

    public static void setBackgroundActivityStartMode(ActivityOptions activityOptions, int i) {
        activityOptions.setPendingIntentBackgroundActivityStartMode(i);
    }

    public static AdSelectionConfig.Builder newAdSelectionConfigBuilder() {
        return new AdSelectionConfig.Builder();
    }

    public static GraphemeClusterSegmentFinder newSegmentFinder(CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    public static SegmentFinder asSegmentFinder(Object obj) {
        // A non-null object that is not a SegmentFinder throws ClassCastException here; null
        // passes the cast and is returned as null.
        return (SegmentFinder) obj;
    }
}
