/*
 * Hilt entry point that gives code outside injection the feature flags, Firebase handles, EV
 * charging backends and camera parking component from the singleton graph.
 */
package dk.brarono.okbilistkit.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import app.bindings.DebugFeatureFlags as EvChargingRoamingFeatureFlag
import com.google.firebase.FirebaseApp
import com.google.firebase.firestore.FirebaseFirestore
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dk.brarono.evcharging.remote.model.connector_status.EVConnectorStatusProviderProtocol
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.sharedapplication.featureflags.FeatureFlagRepository
import evcharging.sessions.ChargingSessionSource

@EntryPoint
@InstallIn(SingletonComponent::class)
interface OkBilistEntryPoint {
    // Feature flags
    val featureFlagComponent: FeatureFlagRepository
    /**
     * The type is DebugFeatureFlags under an import alias, so this resolves to the graph's
     * DebugFeatureFlags binding.
     */
    val evChargingRoamingFeatureAvailability: EvChargingRoamingFeatureFlag

    val firebaseApp: FirebaseApp
    val fireStore: FirebaseFirestore

    val evSessionStatusBackend: ChargingSessionSource
    val evConnectorStatusBackend: EVConnectorStatusProviderProtocol

    // Component
    val cameraParkingComponent: CameraParkingComponent

    companion object {
        /**
         * Unlike the eager camera parking accessor, the lookup waits until first use. Kotlin's
         * default synchronized lazy runs it once, even when several threads read it first at the
         * same time.
         */
        val entry: OkBilistEntryPoint by lazy {
            EntryPointAccessors.fromApplication(AppContext.get(), OkBilistEntryPoint::class.java)
        }
    }
}
