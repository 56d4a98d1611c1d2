package app.settings

import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.features.SettingsFeature
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SettingsFeatureLoader(private val sessionStore: SettingsViewModel) {

    fun observe(): Flow<SettingsFeature?> = callbackFlow {
        // The holder hands over the current features at once, so collectors get them before any
        // change, and again each time the app's features change.
        sessionStore.appFeatureObserver.observe { trySend(get()) }
        awaitClose { }
    }

    private fun get() = with(sessionStore.appFeatureObserver.get() as AppFeature) {
        // Null when the settings feature is absent.
        this.settings?.get() as SettingsFeature?
    }
}
