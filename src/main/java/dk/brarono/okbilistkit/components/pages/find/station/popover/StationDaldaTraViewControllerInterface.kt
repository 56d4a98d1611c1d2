/*
 * Contract for a station popover controller. It exposes a changeable popover identifier, the
 * station shown, purchase-ongoing state, whether it is presented, and a way to move to an
 * at-station state.
 */
package dk.brarono.okbilistkit.components.pages.find.station.popover

import dk.brarono.okbilistkit.entities.station.AtStationState
import dk.brarono.okbilistkit.entities.station.StationPopoverIdentifier
import dk.brarono.okstationskit.entities.StationProtocol

interface StationDaldaTraViewControllerInterface {
    var identifier: StationPopoverIdentifier

    val station: StationProtocol

    var didUpdatePurchaseOngoing: Boolean

    fun purchaseOngoing(): Boolean

    fun transitionTo(state: AtStationState)

    val isPresented: Boolean
}
