package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Ten shadow levels, created fresh per instance (Kotlin form of the decompiled ElevationTokens.java,
 * which stays in src/pending/java). Levels compare by value through ShadowProperties, so two token
 * sets built here are equal level by level. [Level0] is no shadow at all.
 */
class ElevationTokens {
    // Arguments are colour, alpha, corner radius and blur radius. Levels 2 to 5 share 8% alpha
    // and shrink both radii from 12 to 6 dp. Alpha then rises through Levels 6 to 9.
    val Level1 = ShadowProperties(Color(0xFF000000), 0.04f, 12.dp, 12.dp)
    val Level2 = ShadowProperties(Color(0xFF000000), 0.08f, 12.dp, 12.dp)
    val Level3 = ShadowProperties(Color(0xFF000000), 0.08f, 10.dp, 10.dp)
    val Level4 = ShadowProperties(Color(0xFF000000), 0.08f, 8.dp, 8.dp)
    val Level5 = ShadowProperties(Color(0xFF000000), 0.08f, 6.dp, 6.dp)
    val Level6 = ShadowProperties(Color(0xFF000000), 0.10f, 12.dp, 15.dp)
    val Level7 = ShadowProperties(Color(0xFF000000), 0.14f, 12.dp, 16.dp)
    val Level8 = ShadowProperties(Color(0xFF000000), 0.20f, 8.dp, 16.dp)

    // Level9 is the only level whose shadow colour is not pure black.
    val Level9 = ShadowProperties(Color(0xFF1A2740), 0.25f, 10.dp, 12.5.dp)

    // The 50 dp corner radius far exceeds the 8 dp blur, unlike the other levels.
    val Level10 = ShadowProperties(Color(0xFF000000), 0.2f, 50.dp, 8.dp)

    companion object {
        /**
         * A static local recomposes everything under its provider when the value changes, rather
         * than only the readers.
         */
        val LocalElevation = staticCompositionLocalOf { ElevationTokens() }

        /** No shadow: the elevation outside any provider. */
        val Level0 = ShadowProperties(Color(0xFF000000), 0f, 0.dp, 0.dp)
    }
}
