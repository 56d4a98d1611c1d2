package torsaria.flowcomponents.parking.psp.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import torsaria.flowcomponents.parking.psp.extend.PSPParkingExtendRequestComponentProtocol
import torsaria.flowcomponents.parking.psp.start.PSPParkingStartRequestComponentProtocol
import torsaria.flowcomponents.parking.psp.stop.PSPParkingStopRequestComponentProtocol

/**
 * Gives code outside the injection graph access to the three PSP parking request components.
 */
interface PspParkingEntryPoint {
    fun pspParkingStartRequestComp(): PSPParkingStartRequestComponentProtocol
    fun pspParkingExtendRequestComp(): PSPParkingExtendRequestComponentProtocol
    fun pspParkingStopRequestComp(): PSPParkingStopRequestComponentProtocol

    companion object {
        // Execute when accessed for the first time, then the same value is used everywhere
        val entry: PspParkingEntryPoint by lazy { resolveEntry() }

        /**
         * Looked up through EntryPointAccessors with the app context. The lazy entry above makes
         * this run at most once per process.
         */
        fun resolveEntry(): PspParkingEntryPoint {
            return EntryPointAccessors.fromApplication(
                AppContext.get(),
                PspParkingEntryPoint::class.java
            )
        }
    }
}
