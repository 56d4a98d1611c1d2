@file:JvmName("SmallWidgetIcon")

package app.widget.small

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.size

import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

/**
 * Draws the small widget icon: a round background iconSize dp across (at density pixels per dp)
 * in colorResource, then the icon itself on top of it.
 */
@Composable
fun SmallWidgetIconContent(context: Context, colorResource: Int, iconSize: Float, density: Float, icon: Int) {
    // The color is resolved against the context's theme, so a themed color resource follows the
    // current theme.
    val color = context.resources.getColor(colorResource, context.theme)
    // The background is emitted before the icon so the icon sits above it.
    Image(ImageProvider(q1_2.c(iconSize, density, color)), "")
    // The icon image is drawn smaller when the icon size is below 52.
    Image(ImageProvider(icon), "", if (iconSize < 52.0f) GlanceModifier.size(28.dp) else GlanceModifier.size(38.dp))
}
