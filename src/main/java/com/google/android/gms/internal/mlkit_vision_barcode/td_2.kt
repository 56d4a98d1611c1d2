package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The app's own geometry and density helpers (placed in this package by the shrinker).
 */
object td_2 {
    /**
     * The centre of a polygon given by its [coordinates]: the mean of its corners (a closing
     * corner that repeats the first one counts once).
     */
    @JvmStatic
    fun a(coordinates: Array<LatLng>): LatLng {
        val corners = if (coordinates.size > 1 && coordinates.first() == coordinates.last()) {
            coordinates.copyOfRange(0, coordinates.size - 1)
        } else {
            coordinates
        }
        return LatLng(corners.sumOf { it.latitude } / corners.size, corners.sumOf { it.longitude } / corners.size)
    }

    /** [px] pixels as density-independent pixels on this screen. */
    @JvmStatic
    @Composable
    fun c(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

    /** [dp] in pixels on this screen. */
    @JvmStatic
    @Composable
    fun e(dp: Dp): Float = with(LocalDensity.current) { dp.toPx() }

    /** [dp] density-independent pixels in pixels on this screen. */
    @JvmStatic
    @Composable
    fun e(dp: Float): Float = e(dp.dp)

    /** A local date-time as a Date, in the device's time zone. */
    @JvmStatic
    fun b(time: LocalDateTime): Date = Date.from(time.atZone(ZoneId.systemDefault()).toInstant())

    /** A colour from its packed Compose value (Color.value as a Long). */
    @JvmStatic
    fun b(packed: Long): Color = Color(packed.toULong())
}
