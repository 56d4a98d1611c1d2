package coredi

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import dk.brarono.okbilistkit.components.models.application.configuration.AppConfigurationModule
import dk.brarono.okbilistkit.components.models.application.demo.AppDemoEnabledInterface
import dk.brarono.okbilistkit.components.models.location.LocationComponentInterface
import dk.brarono.okbilistkit.components.models.location.LocationPermissionComponentInterface
import kotlinx.coroutines.CoroutineScope
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesComponent
import torsaria.ParkingTrackingProviderInterface

/**
 * Gives code that cannot take constructor injection the core app components: location and its
 * permission, the app configuration, the app-wide scope, the find map's nearby services, the demo
 * mode and the parking tracking.
 */
interface CoreEntryPoint {
    fun locationComponent(): LocationComponentInterface
    fun locationPermissionComponent(): LocationPermissionComponentInterface
    fun appConfigurationModule(): AppConfigurationModule
    fun applicationScope(): CoroutineScope
    fun findMapServices(): NearbyServicesComponent.Factory
    fun demoModeStatus(): AppDemoEnabledInterface
    fun parkingTrackingProvider(): ParkingTrackingProviderInterface

    companion object {
        /**
         * No backing field: every read looks the entry point up through the application context.
         */
        val entrypoint: CoreEntryPoint
            get() = EntryPointAccessors.fromApplication(AppContext.application, CoreEntryPoint::class.java)
    }
}
