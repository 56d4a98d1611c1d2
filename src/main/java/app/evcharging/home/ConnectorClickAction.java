/*
 * Wraps a click callback so that invoking it first runs the callback and then sends a front-page
 * home-charging analytics event for the captured charger. The event carries the charger's id value
 * and the id of its first connector, or null when the charger has no connectors. The kind value
 * decides whether a see-more, schedule or charge tap is reported.
 */
package app.evcharging.home;

import dk.brarono.evcharging.home.entities.RennoFenCharger;
import dk.brarono.evcharging.home.entities.RennoFenConnector;
import dk.brarono.trackingkit.tracking.AnalyticsTracker$Event$frontPage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.action.EventDispatcher;
import app.action.HomeCharging;
import app.action.ChargeTapped;
import app.action.ScheduleTapped;
import app.action.SeeMoreTapped;

import collections.CollectionUtils;

/**
 * Implements Function0 so an instance can be remembered by Compose and passed wherever a plain
 * no-argument click handler is expected.
 */
public final class ConnectorClickAction implements Function0 {
    public final Function0 onClick;
    public final RennoFenCharger charger;

    // selects which tracking event is sent after the click
    public final int kind;

    public ConnectorClickAction(Function0 onClick, RennoFenCharger charger, final int kind) {
        this.kind = kind;
        this.onClick = onClick;
        this.charger = charger;
    }

    @Override
    public final Object invoke() {
        // The three branches differ only in which event type wraps the charger and connector ids.
        switch (this.kind) {
            case 0: {
                // The caller's handler runs before tracking, so if the handler throws, no event is
                // sent.
                this.onClick.invoke();
                RennoFenCharger homeCharger;
                RennoFenConnector connector;
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(new HomeCharging(new SeeMoreTapped((homeCharger = this.charger).getId().getValue(),
                        (connector = CollectionUtils.firstOrNull(homeCharger.getConnectors())) != null ? Integer.valueOf(connector.getConnectorId()) : null))));
                return Unit.INSTANCE;
            }
            case 1: {
                this.onClick.invoke();
                RennoFenCharger homeCharger;
                RennoFenConnector connector;
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(new HomeCharging(new ScheduleTapped((homeCharger = this.charger).getId().getValue(),
                        (connector = CollectionUtils.firstOrNull(homeCharger.getConnectors())) != null ? Integer.valueOf(connector.getConnectorId()) : null))));
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here and reports a charge tap; for example, kind 2
            // sends ChargeTapped.
            default: {
                this.onClick.invoke();
                RennoFenCharger homeCharger;
                RennoFenConnector connector;
                EventDispatcher.INSTANCE.sendEvent(new AnalyticsTracker$Event$frontPage(new HomeCharging(new ChargeTapped((homeCharger = this.charger).getId().getValue(),
                        (connector = CollectionUtils.firstOrNull(homeCharger.getConnectors())) != null ? Integer.valueOf(connector.getConnectorId()) : null))));
                return Unit.INSTANCE;
            }
        }
    }
}
