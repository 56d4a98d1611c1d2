/*
 * Outlines a tooltip bubble as a rounded rectangle with a small curved arrow, and the anchor
 * decides which edge the arrow sits on. The top and bottom paths are built here from fixed values:
 * corner radius 20, and an arrow 60 wide and 20 deep centred 60 in from the right edge. For topEnd
 * and bottomEnd the path comes from l1_2.a. Only the anchor is kept, so one instance can outline
 * any size.
 */
package app.tooltip

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.google.android.gms.internal.mlkit_vision_barcode.l1_2
import dk.brarono.common.ui.components.tooltip.TooltipAnchor

internal class TooltipShape(private val anchor: TooltipAnchor) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density,
    ): Outline {
        val width = size.width
        val height = size.height
        return Outline.Generic(
            path = when (anchor) {
                // The arrow hangs below the bottom edge. With width 200 and height 80, its base
                // runs from x 170 to 110 and its tip sits at (140, 100), 20 beyond the given size.
                TooltipAnchor.top -> {
                    Path().apply {
                        val arrowSizeWidth = 30f
                        val arrowSizeHeight = 20f

                        reset()
                        // The path runs clockwise from the top right. Each straight side stops 20
                        // short of a corner so a quadratic curve can round it.
                        moveTo(width - 20f, 0f) // to TopRight
                        quadraticBezierTo(width, 0f, width, 20f) // Bounding corner radius
                        lineTo(width, height - 20f)
                        quadraticBezierTo(width, height, width - 20f, height) // Bounding corner radius
                        // The path stays simple only if width is at least 110, which keeps the
                        // arrow's left foot at width - 90 right of the bottom-left corner at 20.
                        // Height must also be at least 40.
                        lineTo(width - arrowSizeWidth * 2 + arrowSizeWidth, height)
                        // The first cubic bends from width - 30 down to the tip at width - 60, and
                        // the second mirrors it back up to width - 90.
                        cubicTo(
                            width - arrowSizeWidth * 2 + arrowSizeWidth / 2f,
                            height,
                            width - arrowSizeWidth * 2 + arrowSizeWidth / 4f,
                            height + arrowSizeHeight,
                            width - arrowSizeWidth * 2,
                            height + arrowSizeHeight
                        )
                        cubicTo(
                            width - arrowSizeWidth * 2 - arrowSizeWidth / 4f,
                            height + arrowSizeHeight,
                            width - arrowSizeWidth * 2 - arrowSizeWidth / 2f,
                            height,
                            width - arrowSizeWidth * 3,
                            height
                        )
                        lineTo(20f, height)
                        quadraticBezierTo(0f, height, 0f, height - 20f) // Bounding corner radius
                        lineTo(0f, 20f)
                        quadraticBezierTo(0f, 0f, 20f, 0f) // Bounding corner radius
                        close()
                    }
                }
                TooltipAnchor.bottom -> {
                    Path().apply {
                        val arrowSizeWidth = 30f
                        val arrowSizeHeight = 20f

                        reset()
                        // Mirror of the top case: it starts at the arrow's left foot, and the tip
                        // reaches y -20, above the bounds.
                        moveTo(width - arrowSizeWidth * 2 - arrowSizeWidth, 0f)
                        cubicTo(
                            width - arrowSizeWidth * 2 - arrowSizeWidth / 2f,
                            0f,
                            width - arrowSizeWidth * 2 - arrowSizeWidth / 4f,
                            -(arrowSizeHeight),
                            width - arrowSizeWidth * 2,
                            -(arrowSizeHeight)
                        )
                        cubicTo(
                            width - arrowSizeWidth * 2 + arrowSizeWidth / 4f,
                            -(arrowSizeHeight),
                            width - arrowSizeWidth * 2 + arrowSizeWidth / 2f,
                            0f,
                            width - arrowSizeWidth * 2 + arrowSizeWidth,
                            0f
                        )
                        lineTo(width - 20f, 0f)
                        quadraticBezierTo(width, 0f, width, 20f)
                        lineTo(width, height - 20f)
                        quadraticBezierTo(width, height, width - 20f, height)
                        lineTo(20f, height)
                        quadraticBezierTo(0f, height, 0f, height - 20f)
                        lineTo(0f, 20f)
                        quadraticBezierTo(0f, 0f, 20f, 0f)
                        // Closing joins (20, 0) to the start at width - 90, which draws the top
                        // edge to the left of the arrow.
                        close()
                    }
                }
                // topEnd and bottomEnd both pass the anchor and packed size to l1_2.a.
                TooltipAnchor.topEnd -> l1_2.a(anchor, size.packedValue)
                TooltipAnchor.bottomEnd -> l1_2.a(anchor, size.packedValue)
            },
        )
    }
}
