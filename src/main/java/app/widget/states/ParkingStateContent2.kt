/*
 * Lays out the large widget's parking state: a full-size padded box whose contents come from
 * ParkingStateContent variant 0.
 */
@file:JvmName("ParkingStateContent2")

package app.widget.states

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

import app.widget.data.BraleTorData

/**
 * The composable for the parking state of the large widget.
 */
@Composable
fun parkingState(braleTorData: BraleTorData) {
    val context = LocalContext.current
    Box(GlanceModifier.fillMaxSize().padding(start = 6.dp, top = 14.dp, end = 4.dp, bottom = 4.dp)) {
        // Builds ParkingStateContent with the current Glance context and invokes it at once inside
        // the box.
        ParkingStateContent(braleTorData, context, 0).invoke()
    }
}
