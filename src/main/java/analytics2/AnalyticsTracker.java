/*
 * Contract for reporting analytics: one call per tracked event and one per screen shown.
 */
package analytics2;

import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker$Event;
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker$Screen;

public interface AnalyticsTracker {
    void trackEvent(RennoFenAnalyticsTracker$Event event);

    void trackScreen(RennoFenAnalyticsTracker$Screen screen);
}
