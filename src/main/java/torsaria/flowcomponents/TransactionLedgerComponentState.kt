/*
 * Names the stages a transaction ledger can be in, from initial through payment authorization,
 * pump, wash and parking steps to the completed, error or cancelled ends. Each stage subclasses
 * HandleableException and holds no fields. They are plain classes rather than objects, so two
 * instances of one stage are not equal, and stages should be checked with is.
 */
package torsaria.flowcomponents

import dk.brarono.handleable.exception.HandleableException

sealed class TransactionLedgerComponentState : HandleableException() {
    class initial : TransactionLedgerComponentState()
    class policy : TransactionLedgerComponentState()
    class authorizePayment : TransactionLedgerComponentState()
    class reauthorizePayment : TransactionLedgerComponentState()
    class startingWash : TransactionLedgerComponentState()
    class openingPump : TransactionLedgerComponentState()
    class pumpOpen : TransactionLedgerComponentState()
    class registerActivityItem : TransactionLedgerComponentState()
    class parkingStarted : TransactionLedgerComponentState()
    class washStarted : TransactionLedgerComponentState()
    class completedWithTransaction : TransactionLedgerComponentState()
    class completedWithoutTransaction : TransactionLedgerComponentState()
    class startingParking : TransactionLedgerComponentState()
    class error : TransactionLedgerComponentState()
    class cancelled : TransactionLedgerComponentState()
}
