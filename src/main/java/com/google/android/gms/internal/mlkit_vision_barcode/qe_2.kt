package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The charging error states the car's error screen explains, one message each; the app's own
 * type, placed in this package by the shrinker.
 */
sealed class qe_2 {
    /** The charger is taken by another car. */
    object ChargerOccupied : qe_2()

    /** The cable must be unplugged and plugged in again. */
    object UnplugCableRequested : qe_2()

    /** The charger's operator needs its own instructions followed. */
    object CleverInstructionsWarning : qe_2()
}
