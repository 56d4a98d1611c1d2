package androidx.compose.material3

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID

/**
 * The app's shared Compose and value helpers (the shrinker placed them in this package): corner
 * clipping, a horizontal gap, a fresh random id, and one hashCode step.
 */
object l5_2 {

    /** One hashCode step: (acc + hash of value) * multiplier. */
    @JvmStatic
    fun a(acc: Int, multiplier: Int, value: Double): Int = (acc + value.hashCode()) * multiplier

    /** The modifier clipped to rounded corners of the given radius in dp. */
    @JvmStatic
    fun g(modifier: Modifier, radius: Int): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    @JvmStatic
    fun g(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    fun g(modifier: Modifier, radius: Dp): Modifier = modifier.clip(RoundedCornerShape(radius))

    /** A new random id (UUID text); message names the value for the null check. */
    @JvmStatic
    fun p(message: String): String {
        val id = UUID.randomUUID().toString()
        checkNotNull(id) { message }
        return id
    }

    /** A horizontal gap of the given width in dp. */
    @Composable
    fun w(width: Float, modifier: Modifier) {
        Spacer(modifier.width(width.dp))
    }
}
