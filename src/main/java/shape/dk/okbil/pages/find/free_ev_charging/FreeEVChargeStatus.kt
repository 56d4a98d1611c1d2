/*
 * Models the free-charging session lifecycle; only the started state carries data, holding the
 * status and charging tokens.
 */
package shape.dk.okbil.pages.find.free_ev_charging

sealed class FreeEVChargeStatus {
    object readyToStart : FreeEVChargeStatus()
    object starting : FreeEVChargeStatus()
    object stopping : FreeEVChargeStatus()
    data class started(val statusToken: String, val chargingToken: String) : FreeEVChargeStatus()
    object stopped : FreeEVChargeStatus()
}
