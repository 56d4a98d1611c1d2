/*
 * Scripts mock charging sessions: each constant names a scenario, and statuses turns it into an
 * ordered list of EVChargingSessionStatus values for one session id. A scenario's list moves
 * through SessionStatus cases such as pending, waitingForCharge, charging, suspension,
 * removeCable, finished, error or unavailable, and charging entries may carry an EVChargingEffect
 * reading. Reading timestamps come either from nd_2.a applied to the current Date and an integer
 * offset, or from Date() directly, so they are set when statuses is called. The none constant
 * yields an empty list.
 */
package dk.brarono.evcharging.shared.model.mocks

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.evcharging.shared.entities.EVChargingEffect
import dk.brarono.evcharging.shared.entities.EVChargingSessionStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.evcharging.shared.entities.PaymentStatus
import java.util.Date
import kotlin.math.roundToInt

enum class EVFlow {
    startToFinish,
    charging,
    chargingNokWh,
    instantlyFinished,
    waitingForCable,
    waitingForCharge,
    plugInsertTimeout,
    suspendedToCharging,
    cancelled,
    unknownError,
    unavailable,
    none;

    /**
     * Builds a fresh list on every call, so results from separate calls share no state. Every
     * entry gets the given sessionId and a null third constructor argument, and only finished
     * entries in some branches carry a PaymentStatus. Because Date() is read while the list is
     * built, timestamps are fixed at call time, not when an entry is later consumed.
     */
    fun statuses(sessionId: String): List<EVChargingSessionStatus> {
        return when (this) {
            // Full path in ten steps: pending; waitingForCharge; a charging entry with no reading;
            // four charging readings whose first EVChargingEffect value rises 5140, 8554, 11250,
            // 15541 and second 5541, 10123, 11431, 12567 at offsets 0, 30, 60 and 120;
            // chargingSuspendedAwaitingAutomaticUnlock repeating the last reading; removeCable;
            // and finished with transactionStopped and PaymentStatus.Concluded.
            startToFinish -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.waitingForCharge, null, null),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.charging(null, null), null, null),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(5140.0, 5541.0, null, nd_2.a(Date(), 0)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(8554.0, 10123.0, null, nd_2.a(Date(), 30)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(11250.0, 11431.0, null, nd_2.a(Date(), 60)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(15541.0, 12567.0, null, nd_2.a(Date(), 120)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock(
                            EVChargingEffect(15541.0, 12567.0, null, nd_2.a(Date(), 120))
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.removeCable, null, null),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.finished(EVChargingStatus.StopReason.transactionStopped),
                        null,
                        PaymentStatus.Concluded
                    )
                )
            }
            // Stops at a single pending entry, so this scenario never advances past pending.
            waitingForCable -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null)
                )
            }
            // One charging entry without a reading, followed by 1000 generated readings, gives
            // 1001 entries in all. The second EVChargingEffect value stays 12000.0 throughout.
            charging -> {
                val list = mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.charging(null, null), null, null)
                )

                // For it = 3 the reading is EVChargingEffect(3000.0, 12000.0, null, nd_2.a(Date(),
                // 90)). 30.0.roundToInt() is 30, so the offset steps by 30 per entry and reaches
                // 30000 at it = 1000, while the first value grows by 1000.0 per entry up to
                // 1000000.0.
                list.addAll((1..1000).map {
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(1000.0 * it, 12000.0, null, nd_2.a(Date(), 30.0.roundToInt() * it)),
                            null
                        ),
                        null,
                        null
                    )
                })

                list
            }
            // Same length as charging, 1001 entries, but every one is charging(null, null), so no
            // EVChargingEffect reading ever appears; the map ignores its index.
            chargingNokWh -> {
                val list = mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.charging(null, null), null, null)
                )

                list.addAll((1..1000).map {
                    EVChargingSessionStatus(
                            sessionId,
                            EVChargingStatus.SessionStatus.charging(null, null),
                            null,
                            null
                    )
                })

                list
            }
            // Eight entries. The list opens with the finished status (transactionStopped,
            // Concluded). It then replays the charging part of startToFinish: a charging entry
            // with no reading, the same four readings and the suspended-awaiting-unlock entry. It
            // ends with finished again. pending, waitingForCharge and removeCable are left out.
            instantlyFinished -> {
                mutableListOf(
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.finished(EVChargingStatus.StopReason.transactionStopped),
                        null,
                        PaymentStatus.Concluded
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(null, null),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(5140.0, 5541.0, null, nd_2.a(Date(), 0)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(8554.0, 10123.0, null, nd_2.a(Date(), 30)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(11250.0, 11431.0, null, nd_2.a(Date(), 60)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(
                            EVChargingEffect(15541.0, 12567.0, null, nd_2.a(Date(), 120)),
                            null
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.chargingSuspendedAwaitingAutomaticUnlock(
                            EVChargingEffect(15541.0, 12567.0, null, nd_2.a(Date(), 120))
                        ),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.finished(EVChargingStatus.StopReason.transactionStopped),
                        null,
                        PaymentStatus.Concluded
                    )
                )
            }
            // Two entries, pending then waitingForCharge, and no charging entry follows.
            waitingForCharge -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.waitingForCharge, null, null)
                )
            }
            // Pending then finished with StopReason.plugInsertTimeout; unlike every other finished
            // entry in this enum, its PaymentStatus is null.
            plugInsertTimeout -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.finished(EVChargingStatus.StopReason.plugInsertTimeout),
                        null,
                        null
                    )
                )
            }
            // Starts already in chargingSuspended, not the awaiting-unlock variant, carrying the
            // 15541.0/12567.0 reading at offset 120. Three charging readings follow (1000/10000,
            // 5000/20000, 10000/30000), stamped with plain Date() rather than nd_2.a, so all three
            // hold the time the list was built. There is no pending entry.
            suspendedToCharging -> {
                mutableListOf(
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.chargingSuspended(EVChargingEffect(15541.0, 12567.0, null, nd_2.a(Date(), 120))),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(EVChargingEffect(1000.0, 10000.0, null, Date()), null),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(EVChargingEffect(5000.0, 20000.0, null, Date()), null),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(EVChargingEffect(10000.0, 30000.0, null, Date()), null),
                        null,
                        null
                    )
                )
            }
            // Pending then finished with StopReason.cancelled, still marked
            // PaymentStatus.Concluded.
            cancelled -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.finished(EVChargingStatus.StopReason.cancelled),
                        null,
                        PaymentStatus.Concluded
                    )
                )
            }
            // Pending then error(null), so no error detail is attached.
            unknownError -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.error(null), null, null)
                )
            }
            // Pending, then one charging reading of 10000.0/15000.0 stamped with Date(), then
            // unavailable as the last status.
            unavailable -> {
                mutableListOf(
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.pending, null, null),
                    EVChargingSessionStatus(
                        sessionId,
                        EVChargingStatus.SessionStatus.charging(EVChargingEffect(10000.0, 15000.0, null, Date()), null),
                        null,
                        null
                    ),
                    EVChargingSessionStatus(sessionId, EVChargingStatus.SessionStatus.unavailable, null, null)
                )
            }
            else -> {
                // Reached only by none, since every other constant has its own branch; returns an
                // empty ArrayList.
                arrayListOf()
            }
        }
    }
}
