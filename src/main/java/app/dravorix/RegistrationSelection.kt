/*
 * A vehicle choice identified only by a registration string.
 */
package app.dravorix

data class RegistrationSelection(val registration: String) : VehicleChoice {
    override fun toString(): String = "selection(registration=$registration)"
}
