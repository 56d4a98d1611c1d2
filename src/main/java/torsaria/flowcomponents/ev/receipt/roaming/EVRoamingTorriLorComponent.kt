/*
 * Builds the receipt data for a roaming charge from locally stored state instead of polling.
 * storeRoamingChargeReceiptInfo saves the charging token and its start date as JSON under one key
 * in private SharedPreferences. roamingTorriLor later reads that entry back and joins the date
 * with the operator name and code resolved for the station. A start date appears only if the store
 * call ran earlier for the same token; otherwise startDate is null.
 */
package torsaria.flowcomponents.ev.receipt.roaming

import android.content.Context
import android.content.SharedPreferences

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

import java.util.Date

import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

import torsaria.definitions.PaymentTransactionData
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponentProtocol
import torsaria.flowcomponents.ev.receipt.roaming.station_resolver.EVRoamingStationResolver

import app.common.FallbackDateSerializer
import app.evcharging.model.EVIdentifier

class EVRoamingTorriLorComponent(
    private val resolver: EVRoamingStationResolver,
    private val context: Context
) : Component(), EVTorriLorComponentProtocol {

    /**
     * Roaming receipts come from roamingTorriLor instead, so this always throws.
     */
    override fun monitorReceipt(chargingToken: String): Promise<PaymentTransactionData, Throwable, Any?> {
        throw UnsupportedOperationException("Roaming quick receipt does not need to monitor (poll)")
    }

    /**
     * Throws for the same reason as monitorReceipt.
     */
    override fun stopMonitoring() {
        throw UnsupportedOperationException("Roaming quick receipt does not need to monitor (poll)")
    }

    /**
     * The file holds a single key, so only one token and date pair is kept at a time.
     */
    private val sharedPreferences = context.getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE)

    @Serializable
    data class ChargingTokenAndStartChargeDate(val token: String, @Serializable(FallbackDateSerializer::class) val date: Date)


    override suspend fun roamingTorriLor(chargingToken: String, chargingStationId: EVIdentifier): Promise<PaymentTransactionData, Throwable, Any?> {
        val promise = Promise<PaymentTransactionData, Throwable, Any?>()

        // This runs before the promise is filled, so an exception from the resolver leaves this
        // suspend function directly and never reaches the promise.
        val roamingOperatorInfo = resolver.operatorInfo(chargingStationId)
        // The date is null when nothing is stored, decoding fails or the entry belongs to another token.
        val date = chargingTokenAndDate(chargingToken)?.takeIf { it.token == chargingToken }?.date

        // The value is set before the promise is returned, so callers get a promise that already
        // holds its result.
        promise.returnValue(
            PaymentTransactionData.EVRoamingChargingPaymentTransactionData(
                startDate = date,
                operatorName = roamingOperatorInfo.name,
                operatorCode = roamingOperatorInfo.code
            )
        )

        return promise
    }

    private fun chargingTokenAndDate(chargingToken: String): ChargingTokenAndStartChargeDate? {
        // A missing key yields null, and runCatching turns malformed JSON into null too, so a
        // corrupt entry acts like no entry.
        return sharedPreferences.getString(dataKey, null)?.let {
            kotlin.runCatching { Json.decodeFromString<ChargingTokenAndStartChargeDate>(it) }.getOrNull()
        }
    }

    private fun setChargingTokenAndDate(chargingTokenAndStartChargeDate: ChargingTokenAndStartChargeDate) {
        // Encoding or write failures are swallowed, so the previous entry stays and the caller is
        // not told.
        kotlin.runCatching {
            sharedPreferences.edit().also {
                val stringValue = Json.encodeToString(chargingTokenAndStartChargeDate)
                it.putString(dataKey, stringValue)
                it.commit()
                it.apply()
            }
        }
    }

    override fun storeRoamingChargeReceiptInfo(date: Date, chargingToken: String) {
        // Storing token A at 10:00 and then A at 10:30 keeps 10:00; storing B afterwards replaces
        // the entry with B's date.
        chargingTokenAndDate(chargingToken).let {
            if (it != null) {
                if (it.token != chargingToken) {
                    // Stored data belongs to another charging token, so replace it
                    setChargingTokenAndDate(ChargingTokenAndStartChargeDate(chargingToken, date))
                }
            } else {
                setChargingTokenAndDate(ChargingTokenAndStartChargeDate(chargingToken, date))
            }
        }
    }

    companion object {
        private const val sharedPrefName = "EVRoamingTorriLorComponent_sharedPref"
        private const val dataKey = "chargingTokenDataKey"
    }
}
