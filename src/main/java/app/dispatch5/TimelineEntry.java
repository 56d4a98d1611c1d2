/*
 * Pairs a fixed uid with a Timeline and exposes both through ChartSelectionContent.
 */
package app.dispatch5;

import com.google.android.exoplayer2.Timeline;

public final class TimelineEntry implements ChartSelectionContent {
    public final Object uid;
    /**
     * Public and non-final, so the timeline can be replaced while the uid stays fixed.
     */
    public Timeline timeline;

    public TimelineEntry(Object obj, Timeline timeline) {
        this.uid = obj;
        this.timeline = timeline;
    }

    @Override
    public final Timeline getTimeline() {
        return this.timeline;
    }

    @Override
    public final Object getUid() {
        return this.uid;
    }
}
