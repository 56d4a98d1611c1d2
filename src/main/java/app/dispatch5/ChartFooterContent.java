package app.dispatch5;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * The player's queue of media periods, as far as its queue-update notice reads it: the analytics
 * collector ({@link #tracker}) that hears each new period queue.
 */
public final class ChartFooterContent {
    public final AnalyticsCollector tracker;

    public ChartFooterContent(AnalyticsCollector tracker) {
        this.tracker = tracker;
    }
}
