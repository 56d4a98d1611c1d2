package components.header

import android.graphics.drawable.Drawable

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

class DrawableDrawer(private val drawable: Drawable) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Save the current bounds so that stretching to this draw area does not stay on the
        // drawable after the call.
        val originalBounds = drawable.copyBounds()

        // Set the drawable to the size of the drawing area
        drawable.setBounds(0, 0, scope.size.width.toInt(), scope.size.height.toInt())

        // Draw the drawable onto the canvas
        drawable.draw(scope.drawContext.canvas.nativeCanvas)

        drawable.bounds = originalBounds
    }
}
