/*
 * Watches one status entry per token and passes each change to the caller as an
 * EVChargingSessionStatus. freeChargingSessionStatus makes a promise, attaches a Firestore
 * listener built from the token, and hands each snapshot to handleSnapshot, which turns its fields
 * into status, effect and payment values. Every result, including listener errors and an entry
 * with no data, goes out through notify on that one promise, so a caller may receive many updates
 * over time.
 */
package dk.brarono.okbilistkit.components.models.free_ev_charging

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.i
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.evcharging.shared.entities.EVChargingEffect
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.PaymentStatus
import dk.brarono.okbilistkit.di.OkBilistEntryPoint
import app.logging2.Logger2 as Logger
import java.util.Date

class EVFreeChargingStatusComponent : EVFreeChargingStatusComponentProtocol, Component() {

    /**
     * Taken once from OkBilistEntryPoint when the component is built and shared by every call.
     */
    private val firestoreRef: FirebaseFirestore = OkBilistEntryPoint.entry.fireStore

    // Function to handle snapshot
    private fun handleSnapshot(doc: i, token: String, response: Promise<EVChargingSessionStatus, Throwable, Any?>) {
        // If reading the snapshot data throws, the method logs and returns before any notify, so
        // that snapshot sends no update.
        val data = try {
            doc.b()
        } catch (e: Exception) {
            Logger.d("Failed to parse Firestore status document")
            return
        }

        val metadata = doc.b

        try {
            // Null data is read as a finished session with no payment status, and the id then
            // comes from metadata.a.h() rather than from the token.
            if (data == null) {
                Logger.d("Firestore assuming EV session ($token) is finished")
                val data = EVChargingSessionStatus(
                    sessionId = metadata.a.h(),
                    status = EVChargingStatus.SessionStatus.finished(null),
                    paymentStatus =  null,
                )
                response.notify(data)
            } else {
                val sessionStatus = metadata.a.h()
                val sessionEnumStatus = data["status"] as? String
                // A missing or non-string status field maps to unknown, and no effect or stop
                // reason is parsed in that case.
                val eVChargingStatus = if (sessionEnumStatus == null) {
                    Logger.i("[EVTeldeTra] Failed to parse Firestore status document")
                    EVChargingStatus.SessionStatus.unknown
                } else {
                    val powerInW = data["powerInW"] as? Long
                    val chargeInWh = data["chargeInWh"] as? Double
                    val reasonString = data["stopReason"] as? String
                    val reason = reasonString?.let { EVChargingStatus.StopReason.parseStopReason(it) }
                    // An effect is built only when both fields have the exact cast types: powerInW
                    // 7400 as Long and chargeInWh 1250.0 as Double give wattCurrent 7400.0 and
                    // wattHourDelivered 1250.0, while a power stored as a Double casts to null and
                    // drops the effect. totalPrice stays null and date is the parse time.
                    val statusEffect = if (powerInW == null || chargeInWh == null) {
                        null
                    } else {
                        EVChargingEffect(
                            wattHourDelivered = chargeInWh,
                            wattCurrent = powerInW.toDouble(),
                            totalPrice = null,
                            date = Date())
                    }
                    Logger.d("[EVTeldeTra] data: $data effect: $statusEffect")
                    EVChargingStatus.parseSessionStatus(sessionEnumStatus, statusEffect,null,null,reason)
                }
                val paymentString = data["paymentStatus"] as? String
                // paymentString is null when the field is missing or not a string, and whatever
                // fromString returns for it is passed on unchanged.
                val paymentStatus = PaymentStatus.fromString(paymentString)
                // The parsed effect travels inside the session status.
                val chargingSessionStatus = EVChargingSessionStatus(
                    sessionId = sessionStatus,
                    status = eVChargingStatus,
                    paymentStatus =  paymentStatus,
                )
                response.notify(chargingSessionStatus)
            }
        } catch (e: Exception) {
            // Any exception while building the status is logged, and that snapshot sends no
            // update.
            Logger.d("Failed to parse Firestore status document")
        }
    }

    override fun freeChargingSessionStatus(token: String): Promise<EVChargingSessionStatus, Throwable, Any?> {
        Logger.d("[freeChargingSessionStatus] $token")
        val response = Promise<EVChargingSessionStatus, Throwable, Any?>()
        async {
            // The token is the last segment of the reference chain, after the "Emsp" and
            // "RemoteTransactions" names, so each call listens to one token's entry.
            val documentRef = firestoreRef
                .a()
                .e("Emsp")
                .b("RemoteTransactions")
                .e(token)
            // Attach a snapshot listener to the document
            documentRef.a { snapshot, error ->
                if (error != null) {
                    // Handle the error
                    Logger.d("[Firestore] Failed to setup Firestore sessions listener - ($error)")
                    // A listener error is reported as an unknown status keyed by the token, not as
                    // a failure of the promise.
                    val errorStatus = EVChargingSessionStatus(
                        sessionId = token,
                        status = EVChargingStatus.SessionStatus.unknown,
                        paymentStatus =  null,
                    )
                    response.notify(errorStatus)
                } else {
                    // Handle the snapshot
                    if (snapshot != null) {
                        // A callback with neither an error nor a snapshot sends nothing.
                        handleSnapshot(snapshot,token,response)
                    }
                }
            }
        }
        // The promise is never completed with returnValue here; callers get results only through
        // notify.
        return response
    }


}
