package app.map3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import com.google.android.gms.maps.model.Marker

/**
 * A marker's info-window entry: the composition its contents join ([a]), and the composables of
 * the whole window ([h]) and of the contents inside the default frame ([i]); null draws the
 * default.
 */
class a1_2(
    @JvmField val a: CompositionContext,
    @JvmField val h: (@Composable (Marker) -> Unit)?,
    @JvmField val i: (@Composable (Marker) -> Unit)?,
)
