/*
 * Carries the charge amount, scheduled end time and last status-update time of a charging session
 * as an EVChargingStatus2 case.
 */
package app.evcharging.model

import dk.brarono.evcharging.shared.entities.EVChargingEffect
import java.util.Date

data class ChargingDetails(
    val chargeAmount: EVChargingEffect?,
    val scheduledEnd: Date?,
    val statusUpdatedDate: Date?,
) : EVChargingStatus2()
