/*
 * Hilt entry point that hands out the connectors cell view model to code that is not injected.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.di

import dagger.hilt.android.EntryPointAccessors
import app.bindings.AppContext
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingConnectorsFilteredCellViewModel

/**
 * Resolved lazily through [EntryPointAccessors].
 */
interface EVChargingStationEntryPoint {

  companion object {
    /**
     * Resolved once, on first access, so AppContext must already hold a context by then.
     */
    val entry: EVChargingStationEntryPoint by lazy {
      EntryPointAccessors.fromApplication(AppContext.getContext(), EVChargingStationEntryPoint::class.java)
    }
  }

  fun createBrameZaCellVM(): EVChargingConnectorsFilteredCellViewModel
}
