/*
 * Holds one vehicle's display data and registration progress for a selection list, with checks
 * that derive from that state whether it may be registered.
 */
package shape.dk.okbil.pages.find.parking.micro_onboarding.select_vehicle

import androidx.compose.runtime.Immutable
import dk.brarono.okdevicekit.entities.PaymentMethod

@Immutable
data class CameraParkingSelectableVehicle(
    val id: String = "",
    val brand: String = "",
    val model: String = "",
    val licensePlate: String = "",
    val paymentMethod: PaymentMethod? = null,
    val isSelected: Boolean = false,
    val isRegisteredAlready: Boolean = false,
    val registerState: RegisterState = RegisterState.NotRegistered
) {

    /**
     * True only when selected, with a payment method, and neither Loading nor Registered, so a
     * pending request blocks a repeat.
     */
    fun canBeRegistered(): Boolean {
        return isSelected && paymentMethod != null && registerState == RegisterState.NotRegistered
    }

    /**
     * Reads registerState alone; isRegisteredAlready is not consulted.
     */
    fun isRegistered(): Boolean {
        return registerState == RegisterState.Registered
    }

    enum class RegisterState {
        NotRegistered,
        Loading,
        Registered
    }
}
