@file:JvmName("LoadingStateKt")

package app.widget2

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize

/**
 * Draws a box that fills the widget and centres its content. The content is built from the
 * Context read from the composition.
 */
@Composable
fun LoadingState() {
    val context = LocalContext.current
    Box(GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        LoadingStateText(context)
    }
}
