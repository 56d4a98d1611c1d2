/*
 * Wraps an Android Drawable with explicit width and height as a SizedImage.
 */
package confetti.drawable

import android.graphics.drawable.Drawable

data class DrawableImage(val drawable: Drawable, override val width: Int, override val height: Int) : SizedImage
