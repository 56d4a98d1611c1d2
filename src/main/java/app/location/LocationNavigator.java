/*
 * Opens a charging location through the dialog component. The navigator must actually be an
 * EVChargingDialogComponent, or the cast throws. The middle argument is always passed as null.
 */
package app.location;

import dk.brarono.evcharging.shared.entities.EVChargingLocation;

import evcharging.flow.EVChargingDialogComponent;

public interface LocationNavigator {

    static void openLocation(LocationNavigator navigator, EVChargingLocation evChargingLocation, boolean reportAnalytics) {
        EVChargingDialogComponent dialogs = (EVChargingDialogComponent) navigator;
        dialogs.presentChargingLocation(evChargingLocation, null, reportAnalytics);
    }
}
