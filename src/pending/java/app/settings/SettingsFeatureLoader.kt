package app.settings

import dk.brarono.okbilistkit.features.AppFeature
import dk.brarono.okbilistkit.features.features.SettingsFeature
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class SettingsFeatureLoader(private val sessionStore: SettingsViewModel) {

    fun observe(): Flow<SettingsFeature?> = callbackFlow {
        // The current value goes out first, so collectors get it before any change fires.
        trySend(get())
        val observeListener = object : Listener {
            // Single-feature changes are ignored; only onFeaturesChanged re-emits.
            override fun onFeatureChanged() {}

            override fun onFeaturesChanged() {
                trySend(get())
            }
        }
        sessionStore.appFeatureObserver.addListener(observeListener)
        awaitClose { }
    }

    private fun get() = with(sessionStore.appFeatureObserver.get() as AppFeature) {
        // Null when the settings feature is absent.
        this.settings?.get() as SettingsFeature?
    }
}
