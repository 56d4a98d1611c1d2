package torsaria.flowcomponents.station.wash

import dk.brarono.componentkit3.Promise

import torsaria.flowcomponents.station.wash.transaction.WashStartedTransaction

interface WashStartedComponentInterface {
    /**
     * Resolves to how the started wash ended, with or without a payment transaction.
     */
    val transaction: Promise<WashStartedTransaction, Throwable, Any?>
}
