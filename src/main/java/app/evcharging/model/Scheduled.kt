/*
 * Scheduled charging status with optional start, end and charge amount.
 */
package app.evcharging.model

import dk.brarono.evcharging.shared.entities.EVChargingEffect
import java.util.Date

data class Scheduled(
    val scheduledStart: Date?,
    val scheduledEnd: Date?,
    val chargeAmount: EVChargingEffect?,
) : EVChargingStatusSingleton()
