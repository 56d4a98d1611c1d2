/*
 * Exposes the wash-request component through a single accessor that is looked up from the
 * application.
 */
package torsaria.flowcomponents.station.wash.psp.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import torsaria.flowcomponents.station.wash.psp.PSPWashRequestComponentProtocol

interface PSPWashEntryPoint {
    fun pspStartWashRequestComp(): PSPWashRequestComponentProtocol

    companion object {
        /**
         * Lazy, so the lookup runs once on first read, and AppContext must already hold the
         * application by then.
         */
        val entry: PSPWashEntryPoint by lazy {
            val app = AppContext.get()
            EntryPointAccessors.fromApplication(app, PSPWashEntryPoint::class.java)
        }
    }
}
