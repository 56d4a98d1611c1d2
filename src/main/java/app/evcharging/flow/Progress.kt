package app.evcharging.flow

import torsaria.definitions.ev.EVChargingTransaction

/**
 * Shows the charging progress of the given transaction.
 */
internal data class Progress(
    val transaction: EVChargingTransaction
) : ChargingFlowEvent()
