/*
 * Extension helpers that rebuild an EVChargingSession from an activity-ledger item's transaction.
 * The public extension takes the transaction out of the started, extended or completedSuccessfully
 * status. The private helper then copies its identifying and payment fields into a new session.
 */
@file:JvmName("EVChargingActivityLedgerSubscriberKt")

package dk.brarono.okbilistkit.components.models.ev_charging.transaction

import dk.brarono.evcharging.remote_sessions.EVChargingSession
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import torsaria.definitions.Transaction
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.definitions.ev.EVChargingTransactionActivityLedgerItem
import torsaria.flowcomponents.ActivityLedgerItemStatus

fun EVChargingTransactionActivityLedgerItem.getEvChargingSession(): EVChargingSession? {
    // Any other status yields null, as does a transaction that is not an EVChargingTransaction.
    return when(val status = activityLedgerItemStatus) {
        is ActivityLedgerItemStatus.started -> {
            getEvChargingSession(status.transaction)
        }
        is ActivityLedgerItemStatus.extended -> {
            getEvChargingSession(status.transaction)
            }
        is ActivityLedgerItemStatus.completedSuccessfully -> {
            getEvChargingSession(status.transaction)
        }
        else -> {
            null
        }
    }
}

private fun getEvChargingSession(transaction: Transaction): EVChargingSession? {
    return (transaction as? EVChargingTransaction)?.let {
        // Live state is not carried over: status is always unknown and paymentStatus is null, so
        // callers must not read current session state from the result.
        EVChargingSession(
            source = it.source,
            transactionId = it.transactionId,
            statusToken = it.statusToken,
            chargingToken = it.chargingToken,
            chargingStationId = it.chargingStationId,
            chargerId = it.chargerId,
            priceId = it.priceId,
            priceVersion = it.priceVersion,
            connector = it.connector,
            paymentToken = it.paymentToken,
            paymentMethodID = it.paymentMethodID,
            status = EVChargingStatus.SessionStatus.unknown,
            paymentStatus = null
        )
    }
}
