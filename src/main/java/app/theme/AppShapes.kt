package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Corner radii grow from ExtraSmall (4 dp) to ExtraLarge (11 dp). The RoundN shapes encode their
 * radius in the name. (Kotlin form of the decompiled AppShapes.java, which stays in
 * src/pending/java.)
 */
object AppShapes {
    /** The object itself, as the theme provides it through [LocalShapes]. */
    val Instance: AppShapes get() = this

    // A single Dp radius applies the same rounding to all four corners.
    val ExtraSmall = RoundedCornerShape(4.dp)
    val Small = RoundedCornerShape(6.dp)
    val Medium = RoundedCornerShape(8.dp)
    val Large = RoundedCornerShape(10.dp)
    val ExtraLarge = RoundedCornerShape(11.dp)

    // Additional Common Shapes
    val Round12 = RoundedCornerShape(12.dp)
    val Round15 = RoundedCornerShape(15.dp)
    val Round20 = RoundedCornerShape(20.dp)
    val Round28 = RoundedCornerShape(28.dp)

    /** The cards' shape, as the theme gives it. */
    val cardShape = Round12

    /**
     * A static composition local does not track readers. Providing a new value recomposes the
     * whole subtree under the provider, so it suits rarely changing shape sets. Without a
     * provider it gives these shapes.
     */
    val LocalShapes = staticCompositionLocalOf { AppShapes }

    /** The shapes the enclosing theme provides (these, without a provider). */
    val current: AppShapes
        @Composable
        @ReadOnlyComposable
        get() = LocalShapes.current
}
