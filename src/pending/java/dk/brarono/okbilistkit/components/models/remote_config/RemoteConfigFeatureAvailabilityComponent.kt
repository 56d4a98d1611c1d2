package dk.brarono.okbilistkit.components.models.remote_config

import com.google.android.gms.internal.mlkit_vision_barcode.za_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import dk.brarono.componentkit3.Component
import dk.brarono.okbilistkit.di.OkBilistEntryPoint
import dk.brarono.sharedapplication.featureflags.FeatureFlag
import kz.Flow
import kz.MutableSharedFlow
import kz.map
import kz.y
import w8.j
import w8.l_2
import w8.r_2
import yb.b_2
import yb.c_2
import yb.e_2
import yb.i
import java.util.LinkedHashSet

class RemoteConfigFeatureAvailabilityComponent :
    Component(),
    RemoteConfigFeatureAvailabilityComponentProtocol {

    private val firebaseApp = OkBilistEntryPoint.getEntry().firebaseApp

    private val remoteConfig: e_2 by lazy {
        (firebaseApp.b(i::class.java) as i).a("firebase")
    }

    private val remoteConfigUpdatedFlow: MutableSharedFlow<Unit> = y.b(1, 0, null, 6)

    override val featureFlagsFlow: Flow<List<FeatureFlag>> =
        y.m(
            remoteConfigUpdatedFlow
                .map {
                    // The signal carries no data; every flag is re-read on each one, and the list
                    // keeps FeatureFlag.values() order.
                    FeatureFlag.values().toList().filter { featureFlag ->
                        isFeatureFlagEnabled(featureFlag)
                    }
                }
        )

    init {
        // setup runs outside the constructor, so featureFlagsFlow emits nothing until a fetch or
        // realtime update sends a signal.
        async { setup() }
    }

    private fun setup() {
        val r: r_2 = remoteConfig.a()
        r.f(l_2.a) { remoteConfigUpdatedFlow.tryEmit(Unit) }
        // Fetch failures are only logged and send no signal, so subscribers keep the last list
        // they received.
        r.e { exception ->
            g20.e_2.a.e(
                exception,
                "[RemoteConfigFeatureAvailabilityComponent] Error fetching remote config"
            )
        }
        val listener = object : c_2 {
            override fun onError(error: FirebaseRemoteConfigException) {
                g20.e_2.a.e(
                    error,
                    "[RemoteConfigFeatureAvailabilityComponent] Error updating remote config"
                )
            }

            override fun onUpdate(configUpdate: b_2) {
                // Activate the fetched config once both cached config tasks have completed
                val config = remoteConfig
                val firstConfigTask: j = config.c.b()
                val secondConfigTask: j = config.d.b()
                val activateTask: r_2 = za_2.i(arrayOf(firstConfigTask, secondConfigTask))
                    .h(config.b, ac.b_2(config, firstConfigTask, 21, secondConfigTask))
                // Signalling only after this task completes lets featureFlagsFlow re-read the
                // activated values.
                activateTask.g { remoteConfigUpdatedFlow.tryEmit(Unit) }
            }
        }
        // Register the listener for realtime config updates
        val realtimeHandler = remoteConfig.h_2
        // The listener is added and g() is called under the handler's own lock.
        synchronized(realtimeHandler) {
            @Suppress("UNCHECKED_CAST")
            (realtimeHandler.b as LinkedHashSet<c_2>).add(listener)
            realtimeHandler.g()
        }
    }

    private fun FeatureFlag.toRemoteConfigValue(): String {
        // Remote keys use underscores: "new-login" becomes "new_login".
        return this.stringValue.replace("-", "_")
    }

    override fun isFeatureFlagEnabled(featureFlag: FeatureFlag): Boolean {
        val key = featureFlag.toRemoteConfigValue()
        // Any exception or non-Boolean value counts as disabled.
        return runCatching { remoteConfig.f.b(key).a() }.getOrNull() as? Boolean ?: false
    }
}
