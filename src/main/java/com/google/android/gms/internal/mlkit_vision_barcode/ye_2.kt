package com.google.android.gms.internal.mlkit_vision_barcode

import android.graphics.Point

/**
 * The app's own record of one detected barcode (shrunk name): its format [a], the rotation of the
 * frame it was found in [d], its corner points [e] (null when the detector gave none) and its link
 * [j] when the barcode holds one.
 */
class ye_2(
    @JvmField val a: Int,
    @JvmField val d: Int,
    @JvmField val e: Array<Point>?,
    @JvmField val j: Url?,
) {
    /** A link held by a barcode: its title [a] and its address [b]. */
    class Url(@JvmField val a: String?, @JvmField val b: String?)
}
