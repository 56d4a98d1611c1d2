/*
 * Gives the chart bars a shape taken from one fixed vector path, stretched to whatever size
 * Compose asks for. The path string is parsed once, lazily, on first use and then reused by every
 * outline request. Each call converts the parsed nodes into a new Path, works out separate
 * horizontal and vertical scale factors from that path's bounds, and transforms the underlying
 * Android path. The result is returned as a generic outline.
 */
package dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal

import android.graphics.Matrix
import android.graphics.RectF
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.asComposePath
import androidx.compose.ui.graphics.toAndroidRectF
import androidx.compose.ui.graphics.vector.PathParser
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

object ScaledPathShape : Shape {

    /**
     * The path spans x from 0 to 57 and y from 0 to 39, so its bounds are 57 by 39 before scaling.
     */
    private val barPath: Lazy<PathParser> = lazy {
        PathParser().parsePathString(
            "M39,0H18c-9.941,0-18,8.059-18,18v21h57V18C57,8.059,48.941,0,39,0z"
        )
    }

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        // Root node of structural hierarchy of a Path.
        val rootNode = Path()
        rootNode.reset()

        // Detect bounding of the selected vector.
        val pathData = barPath.value.toPath(rootNode)
        // These bounds are the divisor for both scale factors. For a 114 by 78 size, both factors
        // come out as 2.
        val pathBounds = pathData.getBounds().toAndroidRectF()

        // Calculate the horizontal scale factor.
        val horizontalScaleFactor = size.width / pathBounds.width()

        // Calculate the vertical scale factor.
        val verticalScaleFactor = size.height / pathBounds.height()

        // Only the Android-backed Path implementation exposes a native path that can be
        // transformed with a Matrix. Any other implementation makes the outline request throw.
        if (pathData is AndroidPath) {
            val nativePath = pathData.internalPath
            val scaleMatrix = Matrix()
            val pathRect = RectF()

            // Scaling the content to the preferred size with Matrix.
            scaleMatrix.setScale(
                horizontalScaleFactor,
                verticalScaleFactor,
                pathRect.centerX(),
                pathRect.centerY()
            )
            nativePath.computeBounds(
                pathRect,
                true
            )
            nativePath.transform(scaleMatrix)
            nativePath.asComposePath()
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        // The outline is built from rootNode, the same path that received the parsed nodes.
        rootNode.close()
        return Outline.Generic(rootNode)
    }
}
