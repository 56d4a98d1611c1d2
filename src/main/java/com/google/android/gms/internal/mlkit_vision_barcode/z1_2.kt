package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import androidx.annotation.DrawableRes
import dk.brarono.evcharging.shared.entities.ConnectorStatus
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.R

/**
 * Text and icon of a public charger connector's status; the app's own helper, placed in this
 * package by the shrinker. The labels match the station details' status capsule.
 */
object z1_2 {
    @JvmStatic
    fun a(status: ConnectorStatus, context: Context): String = context.getString(
        when (status) {
            is EVChargingStatus.ConnectorStatus.available,
            is EVChargingStatus.ConnectorStatus.reinsertPlug,
            is EVChargingStatus.ConnectorStatus.noDocument -> R.string.EV_CONNECTOR_STATUS_AVAILABLE
            is EVChargingStatus.ConnectorStatus.preparing -> R.string.EV_CONNECTOR_STATUS_PREPARING
            is EVChargingStatus.ConnectorStatus.suspendedEV,
            is EVChargingStatus.ConnectorStatus.suspendedEVSE,
            is EVChargingStatus.ConnectorStatus.charging -> R.string.EV_CONNECTOR_STATUS_CHARGING
            is EVChargingStatus.ConnectorStatus.finishing -> R.string.EV_CONNECTOR_STATUS_FINISHING
            is EVChargingStatus.ConnectorStatus.reserved -> R.string.EV_CONNECTOR_STATUS_RESERVED
            is EVChargingStatus.ConnectorStatus.unavailable -> R.string.EV_CONNECTOR_STATUS_UNAVAILABLE
            is EVChargingStatus.ConnectorStatus.unknown -> R.string.EV_CONNECTOR_STATUS_UNKNOWN
        }
    )

    /**
     * Free connectors (the ones shown green) get the available icon, occupied ones the reserved
     * icon, and out-of-order or unknown ones the unavailable icon.
     */
    @JvmStatic
    @DrawableRes
    fun c(status: ConnectorStatus): Int = when (status) {
        is EVChargingStatus.ConnectorStatus.available,
        is EVChargingStatus.ConnectorStatus.reinsertPlug,
        is EVChargingStatus.ConnectorStatus.noDocument,
        is EVChargingStatus.ConnectorStatus.preparing,
        is EVChargingStatus.ConnectorStatus.finishing -> R.drawable.charge_status_available
        is EVChargingStatus.ConnectorStatus.suspendedEV,
        is EVChargingStatus.ConnectorStatus.suspendedEVSE,
        is EVChargingStatus.ConnectorStatus.charging,
        is EVChargingStatus.ConnectorStatus.reserved -> R.drawable.charge_status_reserve
        is EVChargingStatus.ConnectorStatus.unavailable,
        is EVChargingStatus.ConnectorStatus.unknown -> R.drawable.charge_status_unavailable
    }
}
