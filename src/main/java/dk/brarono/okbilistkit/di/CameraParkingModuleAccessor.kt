/*
 * Exposes camera parking bindings from the Hilt singleton graph to code that cannot receive
 * injection.
 */
package dk.brarono.okbilistkit.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import dk.brarono.cachekit.OKCacheProtocol
import dk.brarono.parkingkit.components.CameraParkingAgreementRequestComponent
import dk.brarono.parkingkit.components.CameraParkingComponent
import dk.brarono.parkingkit.entities.camera_parking.CameraParkingSettings
import torsaria.flowcomponents.parking.Start.CameraParkingStartRequestComponent

interface CameraParkingModuleAccessor {
    val cameraParkingComponent: CameraParkingComponent
    val cameraParkingAgreementRequestComponent: CameraParkingAgreementRequestComponent
    val cameraParkingCache: OKCacheProtocol<CameraParkingSettings>

    val startCameraParkingRequestComponent: CameraParkingStartRequestComponent

    companion object {
        /**
         * Looked up once, when the companion object is first initialized, through the context from
         * AppContext.get(). That context must already exist then, and every later read reuses the
         * same accessor.
         */
        val entryPoint: CameraParkingModuleAccessor =
            EntryPointAccessors.fromApplication(AppContext.get(), CameraParkingModuleAccessor::class.java)
    }
}
