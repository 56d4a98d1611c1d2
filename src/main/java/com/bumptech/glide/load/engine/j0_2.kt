package com.bumptech.glide.load.engine

import com.google.android.gms.common.api.ResolvableApiException

/**
 * What a location source does with a [ResolvableApiException] from the location settings check:
 * the observer that builds the source passes one that lets the user resolve it in the current
 * activity.
 */
fun interface j0_2 {
    fun resolve(exception: ResolvableApiException)
}
