/*
 * Holds what the EV progress flow needs to build its view models and returns the roaming or the
 * regular one according to roaming. Each is built lazily, at most once, with the popover view
 * model as navigation controller and the same action, which may be null.
 */
package app.dispatch3

import app.logging2.Logger2.AutoStartLogger

import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVPopoverViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel

import torsaria.definitions.ev.EVAction

class TeldeTraHolder(
    val popoverViewModel: EVPopoverViewModel,
    val action: EVAction?,
    val roaming: Boolean,
    val progressVMFactory: EVTeldeTraViewModel.Factory,
    val roamingProgressVMFactory: EVRoamingTeldeTraViewModel.Factory
) {

    /**
     * Created on first access, so when roaming is false getViewModel never calls the roaming
     * factory.
     */
    val progressViewModel by lazy {
        progressVMFactory.create(navigationController = popoverViewModel, evAction = action)
    }

    val roamingProgressViewModel by lazy {
        roamingProgressVMFactory.create(navigationController = popoverViewModel, evAction = action)
    }

    /** Returns the roaming progress view model when roaming, otherwise the regular one. */
    fun getViewModel(): EvChargingProvider {
        AutoStartLogger.tag("[EVProgressFlow]")
        return if (roaming) roamingProgressViewModel else progressViewModel
    }
}
