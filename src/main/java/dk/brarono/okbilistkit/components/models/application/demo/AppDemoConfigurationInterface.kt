package dk.brarono.okbilistkit.components.models.application.demo

import app.location2.GeoLocation

/**
 * Settings used while demo mode runs. The given location is replayed, not read live.
 */
interface AppDemoConfigurationInterface {

    /**
     * Method for providing a location to be used in demo mode, null stops the location replay
     */
    fun setLocation(location: GeoLocation?)
}
