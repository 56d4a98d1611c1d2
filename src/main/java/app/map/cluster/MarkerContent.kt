/*
 * Draws the centered inside of one map marker from three constructor values, with no other state.
 * The caller invokes the instance from column content. The code branches first on kind to choose
 * the size and text style, then on whether an icon bitmap is present.
 */
package app.map.cluster

import android.graphics.Bitmap

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import text.shorten

import app.theme.OKThemeLocals

/**
 * Card content of an access group map marker: the [icon] when there is one,
 * otherwise the [label] shortened to three characters.
 * A [kind] of 0 draws the small marker, any other value the large one.
 */
class MarkerContent constructor(
    private val kind: Int,
    private val icon: Bitmap?,
    private val label: String,
) {

    /**
     * Called as column content (`{ content(this) }`); the receiver arrives as scope and is not
     * used.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Only kind 0 takes the small branch; 1, -1 or any other value takes the large one.
        when (kind) {
            0 -> {
                // Filling the space and centering keeps the icon or text in the middle of whatever
                // size the enclosing column gives.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (icon == null) {
                        // The local shadows the property, so only the shortened string reaches
                        // Text.
                        val label = shorten(3, label)
                        // The style comes from the theme's composition local, so it follows
                        // whatever typography is provided above this composable.
                        val typography = OKThemeLocals.LocalTypography.current
                        Text(
                            label,
                            style = typography.smallMarkerStyle.copy(fontWeight = FontWeight.Normal)
                        )
                    } else {
                        // The bitmap is drawn at a fixed 28 dp square, whatever its pixel size.
                        Image(
                            icon.asImageBitmap(),
                            "",
                            Modifier.size(28.dp)
                        )
                    }
                }
            }

            else -> {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    if (icon == null) {
                        val label = shorten(3, label)
                        val typography = OKThemeLocals.LocalTypography.current
                        Text(
                            label,
                            style = typography.largeMarkerStyle.copy(lineHeight = 18.sp)
                        )
                    } else {
                        // The large variant scales the bitmap to 35 dp instead of 28 dp.
                        Image(
                            icon.asImageBitmap(),
                            "",
                            Modifier.size(35.dp)
                        )
                    }
                }
            }
        }
    }
}
