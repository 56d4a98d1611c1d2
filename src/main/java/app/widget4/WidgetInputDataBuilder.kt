/*
 * Packs a widget's shared state, parking fields and EV charging fields into a WorkManager Data
 * object under fixed string keys. This lets a worker receive the whole widget state as input.
 */
package app.widget4

import androidx.work.Data
import androidx.work.workDataOf

object WidgetInputDataBuilder {
    /**
     * Every parameter is required and non-null, so callers must pass empty strings or defaults for
     * sections with no data.
     */
    fun buildInputData(
        widgetState: Int,
        shortcutCarTypeIsTruck: Boolean,
        parkingToken: String,
        parkingExpirationText: String,
        parkingAreaText: String,
        parkingAreaCode: String,
        parkingAreaColor: Int,
        evChargingLocationId: String,
        evStatusToken: String,
        evStreetNumber: String,
        evPrettyStatusText: String,
        evPower: String,
        evChargedInKWh: String,
        evUpdateTime: String,
        evIsRoaming: Boolean,
    ): Data {
        // workDataOf builds through Data.Builder, which throws if the serialized data exceeds
        // WorkManager's size limit. Any code reading this Data must use these exact key strings,
        // including the roaming key that departs from the widget prefix used by the others.
        return workDataOf(
            // Widget Data
            "widgetStateKey" to widgetState,
            "widgetShortcutsCarTypeKey" to shortcutCarTypeIsTruck,

            // Parking Data
            "widgetParkingTokenKey" to parkingToken,
            "widgetParkingExpirationTextKey" to parkingExpirationText,
            "widgetParkingAreaTextKey" to parkingAreaText,
            "widgetParkingAreaCodeKey" to parkingAreaCode,
            "widgetParkingAreaColorKey" to parkingAreaColor,

            // EV Charging Data
            "widgetEvChargingLocationIdKey" to evChargingLocationId,
            "widgetEvStatusTokenKey" to evStatusToken,
            "widgetEvStreetNumberKey" to evStreetNumber,
            "widgetEvPrettyStatusTextKey" to evPrettyStatusText,
            "widgetEvPowerKey" to evPower,
            "widgetEvChargedInKWhKey" to evChargedInKWh,
            "widgetEvUpdateTimeKey" to evUpdateTime,
            "evWidgetIsRoaming" to evIsRoaming,
        )
    }
}
