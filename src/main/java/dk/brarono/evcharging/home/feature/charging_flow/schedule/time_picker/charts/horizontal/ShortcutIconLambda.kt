@file:JvmName("ShortcutIconLambda")

package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

/**
 * The icon of a widget shortcut button: a 40 dp round background in colorRes (resolved against
 * the context's theme, so a themed colour follows the current theme) with the 26 dp image iconRes
 * on top of it. density is the pixels per dp the background is drawn at.
 */
@Composable
fun ShortcutIconLambda(context: Context, colorRes: Int, density: Float, iconRes: Int) {
    val color = context.resources.getColor(colorRes, context.theme)
    // The background is emitted before the icon so the icon sits above it.
    Image(ImageProvider(q1_2.c(40.0f, density, color)), "")
    Image(ImageProvider(iconRes), "", GlanceModifier.size(26.dp))
}
