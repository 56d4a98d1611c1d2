/*
 * Lets code outside constructor injection reach the pump request component by asking Hilt's
 * EntryPointAccessors for this entry point from the application context.
 */
package torsaria.flowcomponents.station.pump.psp.di

import app.bindings.AppContext
import dagger.hilt.android.EntryPointAccessors
import torsaria.flowcomponents.station.pump.psp.PSPPumpRequestComponentProtocol

interface PspPumpEntryPoint {
    fun pspPumpRequestComponent(): PSPPumpRequestComponentProtocol

    companion object {
        fun resolveEntry(): PspPumpEntryPoint {
            val appCtx = AppContext.get()
            return EntryPointAccessors.fromApplication(
                appCtx,
                PspPumpEntryPoint::class.java
            ) as PspPumpEntryPoint
        }

        /**
         * Resolved on first access and reused afterwards, so the context lookup and entry point
         * creation run only once.
         */
        val entry: PspPumpEntryPoint by lazy { resolveEntry() }
    }
}
