package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVSource
import dk.brarono.okbilistkit.R

/**
 * A connector's title; the app's own helper, placed in this package by the shrinker. Like the
 * connector rows of the station popover: a roaming connector is named by its charger id in upper
 * case, any other by the charger label and its effective station number.
 */
object sb_2 {
    @JvmStatic
    fun a(connector: EVConnector, context: Context, source: EVSource): String =
        if (source == EVSource.Roaming) {
            connector.chargerId.value.uppercase()
        } else {
            "${context.getString(R.string.EV_CHARGER)} ${connector.effectiveStationNumber}"
        }
}
