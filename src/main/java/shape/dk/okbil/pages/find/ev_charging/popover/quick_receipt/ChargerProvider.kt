/*
 * Tells an OKCharger apart from a RoamingCharger that carries its operator code, and ofRoaming
 * picks one of them from a boolean flag.
 */
package shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt

sealed interface ChargerProvider {

    data object OKCharger : ChargerProvider

    data class RoamingCharger(val operatorCode: String) : ChargerProvider

    companion object {
        fun ofRoaming(isRoaming: Boolean, operatorCode: String) =
            if (isRoaming) RoamingCharger(operatorCode) else OKCharger
    }

}
