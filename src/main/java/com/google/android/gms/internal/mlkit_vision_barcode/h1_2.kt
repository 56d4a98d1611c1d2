package com.google.android.gms.internal.mlkit_vision_barcode

import dk.brarono.evcharging.home.entities.RennoFenTransaction

/**
 * The app's own home-charging session helper (placed in this package by the shrinker).
 */
object h1_2 {
    /**
     * Whether [transaction] is under way: an active session, or a scheduled one whose start has
     * passed.
     */
    @JvmStatic
    fun b(transaction: RennoFenTransaction): Boolean =
        transaction.isActive || transaction.status.isScheduledActive()
}
