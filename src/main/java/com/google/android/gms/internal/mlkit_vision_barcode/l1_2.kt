package com.google.android.gms.internal.mlkit_vision_barcode

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import dk.brarono.common.ui.components.tooltip.TooltipAnchor

/**
 * The app's own tooltip outline helper (placed in this package by the shrinker): the outline of
 * the end-aligned tooltips. They are the top and bottom outlines mirrored, so the arrow sits near
 * the start edge (its tip 60f from it) instead of near the end edge.
 */
object l1_2 {
    @JvmStatic
    fun a(anchor: TooltipAnchor, packedSize: Long): Path {
        val size = Size(Float.fromBits((packedSize ushr 32).toInt()), Float.fromBits(packedSize.toInt()))
        val width = size.width
        val height = size.height
        val arrowSizeWidth = 30f
        val arrowSizeHeight = 20f
        return Path().apply {
            reset()
            if (anchor == TooltipAnchor.topEnd) {
                // The arrow hangs below the box, as for top.
                moveTo(20f, 0f)
                quadraticBezierTo(0f, 0f, 0f, 20f)
                lineTo(0f, height - 20f)
                quadraticBezierTo(0f, height, 20f, height)
                lineTo(arrowSizeWidth, height)
                cubicTo(
                    arrowSizeWidth * 2 - arrowSizeWidth / 2f, height,
                    arrowSizeWidth * 2 - arrowSizeWidth / 4f, height + arrowSizeHeight,
                    arrowSizeWidth * 2, height + arrowSizeHeight
                )
                cubicTo(
                    arrowSizeWidth * 2 + arrowSizeWidth / 4f, height + arrowSizeHeight,
                    arrowSizeWidth * 2 + arrowSizeWidth / 2f, height,
                    arrowSizeWidth * 3, height
                )
                lineTo(width - 20f, height)
                quadraticBezierTo(width, height, width, height - 20f)
                lineTo(width, 20f)
                quadraticBezierTo(width, 0f, width - 20f, 0f)
                close()
            } else {
                // The arrow rises above the box, as for bottom.
                moveTo(arrowSizeWidth * 3, 0f)
                cubicTo(
                    arrowSizeWidth * 2 + arrowSizeWidth / 2f, 0f,
                    arrowSizeWidth * 2 + arrowSizeWidth / 4f, -arrowSizeHeight,
                    arrowSizeWidth * 2, -arrowSizeHeight
                )
                cubicTo(
                    arrowSizeWidth * 2 - arrowSizeWidth / 4f, -arrowSizeHeight,
                    arrowSizeWidth * 2 - arrowSizeWidth / 2f, 0f,
                    arrowSizeWidth, 0f
                )
                lineTo(20f, 0f)
                quadraticBezierTo(0f, 0f, 0f, 20f)
                lineTo(0f, height - 20f)
                quadraticBezierTo(0f, height, 20f, height)
                lineTo(width - 20f, height)
                quadraticBezierTo(width, height, width, height - 20f)
                lineTo(width, 20f)
                quadraticBezierTo(width, 0f, width - 20f, 0f)
                close()
            }
        }
    }
}
