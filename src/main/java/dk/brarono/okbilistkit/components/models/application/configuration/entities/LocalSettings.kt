package dk.brarono.okbilistkit.components.models.application.configuration.entities

import dk.brarono.okbilistkit.entities.find.MapFilter

/**
 * Defines locally stored settings
 */
data class LocalSettings(
    //The set map-filter type
    var mapFilter: MapFilter?
)
