/*
 * Interface whose single method returns a current GeoLocation state.
 */
package dk.brarono.smartdirectionskit.ui.views;

import app.location2.GeoLocation;

public interface ModelProvider {
    GeoLocation getState();
}
