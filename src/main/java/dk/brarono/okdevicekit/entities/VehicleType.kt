/*
 * Maps integer vehicle type codes to a sealed set of types, each holding a name string resource
 * and header, list and payment icon drawables; fromInt turns a raw code into one of them.
 */
package dk.brarono.okdevicekit.entities

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class VehicleType(val value: Int, @StringRes val name: Int, @DrawableRes val headerIcon: Int, @DrawableRes val listIcon: Int, @DrawableRes val paymentIcon: Int) {
    /**
     * Same name and icons as Unknown; only the code 0 tells them apart.
     */
    class NA : VehicleType(0, R.string.VEHICLE_TYPE_UNKNOWN, R.drawable.drawable_koretoj_liste_personbil, R.drawable.icon_payment_vehicle_car, R.drawable.icon_payment_vehicle_car)
    class Car : VehicleType(1, R.string.VEHICLE_TYPE_CAR, R.drawable.drawable_koretoj_liste_personbil, R.drawable.icon_payment_vehicle_car, R.drawable.icon_payment_vehicle_car)
    class Van : VehicleType(3, R.string.VEHICLE_TYPE_VAN, R.drawable.drawable_koretoj_liste_transporter, R.drawable.icon_payment_vehicle_van, R.drawable.icon_payment_vehicle_van)
    class Semi : VehicleType(4, R.string.VEHICLE_TYPE_SEMI, R.drawable.drawable_koretoj_liste_truck, R.drawable.icon_payment_vehicle_truck, R.drawable.icon_payment_vehicle_truck)
    class Motorcycle : VehicleType(7, R.string.VEHICLE_TYPE_MOTORCYCLE, R.drawable.drawable_koretoj_liste_motorcycle, R.drawable.icon_payment_vehicle_motorcycle, R.drawable.icon_payment_vehicle_motorcycle)
    class Unknown : VehicleType(-1, R.string.VEHICLE_TYPE_UNKNOWN, R.drawable.drawable_koretoj_liste_personbil, R.drawable.icon_payment_vehicle_car, R.drawable.icon_payment_vehicle_car)

    companion object {
        fun fromInt(type: Int): VehicleType {
            // Each call builds a new instance of a plain class without equals, so compare results
            // with is or by value. Codes with no subclass, such as 5, give Unknown with value -1,
            // and the original code is lost.
            return when (type) {
                0 -> NA()
                1 -> Car()
                3 -> Van()
                4 -> Semi()
                7 -> Motorcycle()
                -1 -> Unknown()
                else -> Unknown()
            }
        }
    }
}
