package app.widget.small

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.padding

import dk.ok.android.obrono.R

/**
 * Shared composables of the small widgets.
 */
object WidgetComposables {
    /** The app's logo, inset 8 dp from the top and start edges. */
    @Composable
    fun BrandLogo() {
        Image(ImageProvider(R.drawable.icon_navbar_logo), "", GlanceModifier.padding(start = 8.dp, top = 8.dp))
    }
}
