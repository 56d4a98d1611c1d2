/*
 * Exposes a fixed destination as the GeoLocation state of a ModelProvider.
 */
package dk.brarono.smartdirectionskit.ui.views

import app.location2.GeoLocation

class DestinationHolder(val destination: GeoLocation) : ModelProvider {
    override fun getState(): GeoLocation {
        return destination
    }
}
