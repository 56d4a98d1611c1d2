package com.google.android.gms.internal.mlkit_vision_barcode

import dk.brarono.evcharging.shared.entities.EVConnector
import dk.brarono.evcharging.shared.entities.EVPrice
import evstation.EVChargingProductProvider

/**
 * The price a connector can be charged at; the app's own helper, placed in this package by the
 * shrinker.
 */
object pc_2 {

    /** The connector's price package and version, or null when the connector has no price. */
    @JvmStatic
    fun b(connector: EVConnector): EVChargingProductProvider? {
        val price = connector.price
        if (price == EVPrice.EMPTY) {
            return null
        }
        return EVChargingProductProvider(price.id, price.version)
    }
}
