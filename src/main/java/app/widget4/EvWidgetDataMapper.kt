/*
 * Packs the EV widget's state code and seven text fields into a WorkManager Data map under fixed
 * string keys, so they can serve as a worker's input.
 */
package app.widget4

import androidx.work.Data
import androidx.work.workDataOf

object EvWidgetDataMapper {
	/**
	 * Transforms EV widget-related properties into a [Data] object that can be used
	 * for WorkManager input.
	 *
	 */
	fun toWorkData(
		evWidgetState: Int,
		evChargingLocationId: String,
		evStatusToken: String,
		evStreetNumber: String,
		evPrettyStatusText: String,
		evPower: String,
		evChargedInKWh: String,
		evUpdateTime: String
	): Data {
		// The receiving worker must read these exact key strings; each value is an Int or String,
		// both types Data accepts.
		return workDataOf(
			"widgetStateKey" to evWidgetState,
			"widgetEvChargingLocationIdKey" to evChargingLocationId,
			"widgetEvStatusTokenKey" to evStatusToken,
			"widgetEvStreetNumberKey" to evStreetNumber,
			"widgetEvPrettyStatusTextKey" to evPrettyStatusText,
			"widgetEvPowerKey" to evPower,
			"widgetEvChargedInKWhKey" to evChargedInKWh,
			"widgetEvUpdateTimeKey" to evUpdateTime
		)
	}
}
