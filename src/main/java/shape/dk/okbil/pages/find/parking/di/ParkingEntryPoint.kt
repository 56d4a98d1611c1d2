/*
 * Exposes three parking dependencies from the application's Hilt component to code that cannot
 * take constructor injection, through one lazily resolved entry point.
 */
package shape.dk.okbil.pages.find.parking.di

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import dk.brarono.okbilistkit.components.models.parking.ParkingOnboardingComponentInterface
import dk.brarono.parkingkit.components.CameraParkingMicroOnboardingLauncher
import shape.dk.okbil.pages.find.parking.utils.ParkingAreaMarkerGenerator

interface ParkingEntryPoint {
    fun cameraParkingMicroOnboardingLauncher(): CameraParkingMicroOnboardingLauncher
    fun markerGenerator(): ParkingAreaMarkerGenerator
    fun parkingOnboardingComponent(): ParkingOnboardingComponentInterface

    companion object {
        /**
         * Resolved on first read from AppContext.get(), so the application must exist before any
         * caller touches entry; later reads reuse the cached accessor.
         */
        val entry: ParkingEntryPoint by lazy {
            EntryPointAccessors.fromApplication(
                AppContext.get(),
                ParkingEntryPoint::class.java
            )
        }
    }
}
