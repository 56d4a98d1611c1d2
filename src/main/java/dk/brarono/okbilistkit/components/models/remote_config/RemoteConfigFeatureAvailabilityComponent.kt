/*
 * Reports which FeatureFlag values are on in Firebase Remote Config, either by direct check or as
 * a stream. Construction starts a fetch-and-activate and registers a realtime update listener. A
 * successful fetch or a finished activation pushes a Unit signal into a replayed shared flow. The
 * flags flow maps each signal to all flags filtered by isFeatureFlagEnabled, reading the config
 * that is active at that moment.
 */
package dk.brarono.okbilistkit.components.models.remote_config

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.di.OkBilistEntryPoint
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map
import kz.y

class RemoteConfigFeatureAvailabilityComponent :
    Component(),
    RemoteConfigFeatureAvailabilityComponentProtocol {

    private val firebaseApp = OkBilistEntryPoint.entry.firebaseApp

    private val remoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance(firebaseApp)
    }

    /**
     * A replay of 1 lets late collectors still get the latest signal, and before the first signal
     * the flags flow emits nothing.
     */
    private val remoteConfigUpdatedFlow: MutableSharedFlow<Unit> = MutableSharedFlow(replay = 1)

    override val featureFlagsFlow: Flow<List<FeatureFlag>> =
        y.m(
            remoteConfigUpdatedFlow
                .map {
                    FeatureFlag.values().toList().filter { featureFlag ->
                        isFeatureFlagEnabled(featureFlag)
                    }
                }
        )

    init {
        async { setup() }
    }

    private fun setup() {
        val r = remoteConfig.fetchAndActivate()
        // The activated Boolean is ignored, so a signal is sent even when nothing new was
        // activated.
        r.addOnSuccessListener { emitRemoteConfigUpdate(this, it) }
        r.addOnFailureListener { exception ->
            g20.e_2.a.e(
                exception,
                "[RemoteConfigFeatureAvailabilityComponent] Error fetching remote config"
            )
        }
        val listener = object : ConfigUpdateListener {
            override fun onError(error: FirebaseRemoteConfigException) {
                g20.e_2.a.e(
                    error,
                    "[RemoteConfigFeatureAvailabilityComponent] Error updating remote config"
                )
            }

            override fun onUpdate(configUpdate: ConfigUpdate) {
                // Activate the fetched config
                val activateTask = remoteConfig.activate()
                // Signals whether activation succeeded or failed, so collectors recompute from
                // whatever config is active.
                activateTask.addOnCompleteListener { remoteConfigUpdatedFlow.tryEmit(Unit) }
            }
        }
        // Register the listener for realtime config updates
        remoteConfig.addOnConfigUpdateListener(listener)
    }

    companion object {
        /**
         * The fetch's success listener: signals that the flags may have changed.
         */
        @JvmStatic
        fun emitRemoteConfigUpdate(component: RemoteConfigFeatureAvailabilityComponent, activated: Boolean?) {
            component.remoteConfigUpdatedFlow.tryEmit(Unit)
        }
    }

    private fun FeatureFlag.toRemoteConfigValue(): String {
        // Example: a stringValue "a-b-c" is looked up as the key "a_b_c".
        return this.stringValue.replace("-", "_")
    }

    override fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean {
        val key = featureFlag.toRemoteConfigValue()
        // An exception or a non-Boolean result yields false, so unreadable flags count as off.
        return runCatching { remoteConfig.getBoolean(key) }.getOrNull() as? Boolean ?: false
    }
}
