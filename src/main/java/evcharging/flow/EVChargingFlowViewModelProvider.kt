package evcharging.flow

import evstation.EVChargingFlowComponentProtocol
import torsaria.flowcomponents.ev2.EVChargingFlowInput

/**
 * Creates the EV charging flow component that a station popover observes, one for each flow input.
 */
interface EVChargingFlowViewModelProvider {
    fun createComponent(inputData: EVChargingFlowInput): EVChargingFlowComponentProtocol
}
