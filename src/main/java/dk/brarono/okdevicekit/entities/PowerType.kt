/*
 * Vehicle power types, each pairing an integer code with a string resource ID for its label.
 */
package dk.brarono.okdevicekit.entities

sealed class PowerType(val value: Int, val name: Int) {
    class unknown: PowerType(-1, R.string.VEHICLE_POWER_TYPE_UNKNOWN)
    /**
     * Code 0 shares the same label resource as unknown.
     */
    class NA: PowerType(0, R.string.VEHICLE_POWER_TYPE_UNKNOWN)
    class benzin: PowerType(1, R.string.VEHICLE_POWER_TYPE_BENZIN)
    class diesel: PowerType(2, R.string.VEHICLE_POWER_TYPE_DIESEL)
    class electric: PowerType(3, R.string.VEHICLE_POWER_TYPE_ELECTRIC)
    class gas: PowerType(4, R.string.VEHICLE_POWER_TYPE_GAS)
    class hydro: PowerType(5, R.string.VEHICLE_POWER_TYPE_HYDRO)

    companion object {
        /**
         * Both -1 and any unlisted code produce unknown. Each call creates a new instance and no
         * equals is defined, so results are told apart by type, not ==.
         */
        fun fromInt(type: Int): PowerType = when (type) {
            -1 -> unknown()
            0 -> NA()
            1 -> benzin()
            2 -> diesel()
            3 -> electric()
            4 -> gas()
            5 -> hydro()
            else -> unknown()
        }
    }
}
