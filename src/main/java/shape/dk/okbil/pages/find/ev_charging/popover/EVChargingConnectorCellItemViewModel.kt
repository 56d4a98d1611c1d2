/*
 * Turns one EVChargingCell into a display configuration and passes it, with the connector, status
 * and payment flag, to a square button and a details view at construction. The configuration
 * getter is recomputed on every read, so both views get the same result only because the cell is
 * immutable.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import dk.brarono.evcharging.shared.entities.EVChargingStatus.ConnectorStatus.unknown

class EVChargingConnectorCellItemViewModel(val evChargingCell: EVChargingCell) {

    /**
     * These are declared above init, so Kotlin creates both views before the init block uses them.
     */
    val button: EVChargingSquareButton = EVChargingSquareButton(evChargingCell)
    val detailsView: EVChargingDetailsView = EVChargingDetailsView()

    // Still loading while the cell is loading or the connector status is not yet known
    val configuration: EVConnectorItemConfiguration
        get() {
            // when(true) takes the first branch equal to true. With hasArrived=false the result is
            // notArrived even while loading; with hasArrived=true, isLoading=false and a known
            // status it is arrived(...).
            return when (true) {
                evChargingCell.hasArrived -> {
                    when {
                        evChargingCell.isLoading -> EVConnectorItemConfiguration.loading
                        evChargingCell.status is unknown -> EVConnectorItemConfiguration.loading
                        else -> {
                            EVConnectorItemConfiguration.arrived(
                                evChargingCell.isAvailable,
                                evChargingCell.isFinishing,
                                evChargingCell.isSelectable,
                                evChargingCell.isPaymentPermitted
                            )
                        }
                    }
                }
                else -> EVConnectorItemConfiguration.notArrived
            }
        }

    init {
        button.setupConfiguration(configuration)
        button.setupContent(
            evChargingCell.connector,
            evChargingCell.status,
            evChargingCell.isPaymentPermitted
        )
        detailsView.setupContent(
            evChargingCell.connector,
            evChargingCell.status,
            evChargingCell.isPaymentPermitted,
            configuration,
            evChargingCell.price,
            evChargingCell.isRoaming
        )
    }
}
