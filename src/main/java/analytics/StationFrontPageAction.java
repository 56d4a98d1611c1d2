/*
 * Runs a click callback and then reports a front-page station "see more" tap for analytics.
 * switchId picks the tap source. The station id goes into StationSeeMoreTapped, which is wrapped
 * in StationSelected and then in the front-page event before going to the shared EventDispatcher.
 */
package analytics;

import dk.brarono.okstationskit.entities.StationProtocol;
import dk.brarono.trackingkit.tracking.AnalyticsTracker$Event$frontPage;

import app.action.EventDispatcher;
import app.action.PrimaryTapSource;
import app.action.SecondaryTapSource;
import app.action.StationSeeMoreTapped;
import app.action.StationSelected;
import app.action.TertiaryTapSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StationFrontPageAction implements Function0 {

    public final Function0 onClick;
    public final StationProtocol station;
    public final int switchId;

    public StationFrontPageAction(Function0 onClick, StationProtocol station, int switchId) {
        this.switchId = switchId;
        this.onClick = onClick;
        this.station = station;
    }

    @Override
    public final Object invoke() {
        // Case 0 records a primary tap, case 1 a secondary tap, and any other value a tertiary
        // tap. The callback runs before the event is built, so if it throws, no event is sent.
        switch (switchId) {
            case 0:
                onClick.invoke();
                // This branch calls station.getId() without a null check, so station must be
                // non-null when switchId is 0.
                AnalyticsTracker$Event$frontPage analyticsManager = new AnalyticsTracker$Event$frontPage(new StationSelected(new StationSeeMoreTapped(station.getId(), PrimaryTapSource.INSTANCE)));
                EventDispatcher.INSTANCE.sendEvent(analyticsManager);
                return Unit.INSTANCE;
            case 1:
                onClick.invoke();
                // A null station is reported with id -1 here and in the tertiary branch.
                AnalyticsTracker$Event$frontPage analyticsManager1 = new AnalyticsTracker$Event$frontPage(new StationSelected(new StationSeeMoreTapped(station != null ? station.getId() : -1, SecondaryTapSource.INSTANCE)));
                EventDispatcher.INSTANCE.sendEvent(analyticsManager1);
                return Unit.INSTANCE;
            default:
                onClick.invoke();
                AnalyticsTracker$Event$frontPage analyticsManager2 = new AnalyticsTracker$Event$frontPage(new StationSelected(new StationSeeMoreTapped(station != null ? station.getId() : -1, TertiaryTapSource.INSTANCE)));
                EventDispatcher.INSTANCE.sendEvent(analyticsManager2);
                return Unit.INSTANCE;
        }
    }
}
