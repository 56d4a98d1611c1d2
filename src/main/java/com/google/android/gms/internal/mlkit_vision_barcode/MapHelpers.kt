package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.location2.GeoLocation
import com.google.android.gms.maps.model.LatLng
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The app's own map and distance helpers (placed in this package by the shrinker).
 */

/** This length in pixels at the current screen density (12.dp is 24 px at density 2). */
@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }

/** A distance in meters as shown to the user ("350 m", "1,2 km"), as [ud_2.b] formats it. */
fun Int.formatDistance(): String = ud_2.b(this)

/** The map position of this location. */
fun GeoLocation.toLatLng(): LatLng = LatLng(latitude, longitude)

/** This list as an immutable list, which Compose treats as stable. */
fun <T> List<T>.toStableList(): ImmutableList<T> = toImmutableList()
