package com.google.android.gms.internal.mlkit_vision_barcode

import android.content.Context
import app.bindingadapters.connectorStatusText
import dk.brarono.evcharging.home.entities.RennoFenConnector

/**
 * The home charger connector's status label; the app's own helper, placed in this package by the
 * shrinker.
 */
object rb_2 {
    /** The status text of [connector], as the charger cards show it. */
    @JvmStatic
    fun b(connector: RennoFenConnector, context: Context): String = connector.connectorStatusText(context)
}
