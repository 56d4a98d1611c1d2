package app.dispatch5;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

/**
 * A player's list of media sources: the analytics collector that hears the load and DRM events of
 * its sources, forwarded to it by each source's CallbackHolder.
 */
public final class ResponseHolder {
    public final AnalyticsCollector listener;

    public ResponseHolder(AnalyticsCollector listener) {
        this.listener = listener;
    }
}
