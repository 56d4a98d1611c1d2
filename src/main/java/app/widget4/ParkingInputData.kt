/*
 * Packs six parking-widget values into a WorkManager Data object under fixed string keys, two of
 * them Int and the rest String.
 */
package app.widget4

import androidx.work.Data

object ParkingInputData {
    fun toWorkData(
        parkingToken: String,
        widgetState: Int,
        widgetColor: Int,
        parkingExpirationText: String,
        parkingAreaText: String,
        parkingAreaCode: String
    ): Data {
        val data = arrayOf(
            "widgetStateKey" to widgetState,
            "widgetParkingTokenKey" to parkingToken,
            "widgetParkingExpirationTextKey" to parkingExpirationText,
            "widgetParkingAreaTextKey" to parkingAreaText,
            "widgetParkingAreaCodeKey" to parkingAreaCode,
            "widgetParkingAreaColorKey" to widgetColor
        )
        val builder = Data.Builder()
        // Each pair goes into the builder under its key, so a repeated key would keep only the
        // last value.
        data.forEach { pair -> builder.put(pair.first, pair.second) }
        return builder.build()
    }
}
