package app.analytics2

import dk.brarono.okbilistkit.components.models.application.configuration.entities.LocalSettings
import dk.brarono.okbilistkit.entities.find.MapFilter

// Keeps the map filter in sync with the local settings, falling back to the default fuel filter.
class LocalSettingsLambda(
    private val contextComponent: ContextComponent,
) : suspend (LocalSettings) -> Unit {

    override suspend fun invoke(p1: LocalSettings) {
        // A null map filter resets the filter to the default fuel filter on every emission.
        contextComponent.currentMapFilter = p1.mapFilter ?: MapFilter.stations.fuel()
    }
}
