package app.ui.compose3

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref

/**
 * Draw block for the segmented bar. Width and gap are read through refs that hold pixel values
 * computed at composition.
 */
class SegmentedProgressDrawer(
    val inactiveColor: Long,
    val widthRef: Ref.FloatRef,
    val segmentCount: Int,
    val gapRef: Ref.FloatRef,
    val progress: Function0<Float>,
    val color: Long
) : Function1<DrawScope, Unit> {
    
    override fun invoke(drawScope: DrawScope) {
        // Both corner radii are 4 dp in pixels, packed into one long with x in the high 32 bits
        // and y in the low 32 bits.
        val cornerRadius = CornerRadius.constructor_impl((drawScope.toPx_0680j_4(Dp.constructor_impl(4f)).toRawBits().toLong() shl 32) or (drawScope.toPx_0680j_4(Dp.constructor_impl(4f)).toRawBits().toLong() and 0xffffffffL))
        
        // Draw inactive background
        val w = widthRef.element
        val g = gapRef.element
        val s = segmentCount
        // The low 32 bits of the packed size hold the canvas height.
        val canvasHeight = Float.intBitsToFloat((drawScope.getSize_NH_jbRc() and 0xffffffffL).toInt()) * 1.0f
        // Segment height is what remains after the gaps, split evenly. For example, 600 px, 4
        // segments and a 10 px gap give (600 − 30) / 4 = 142.5 px.
        val segmentHeight = (canvasHeight - (s - 1) * g) / s
        
        var currentY = 0f
        while (currentY < canvasHeight) {
            // The last segment is clipped to the canvas bottom so float drift never draws past it.
            val bottomY = if (currentY + segmentHeight > canvasHeight) canvasHeight else currentY + segmentHeight
            val topLeft = Offset.constructor_impl((0f.toRawBits().toLong() shl 32) or (currentY.toRawBits().toLong() and 0xffffffffL))
            val size = Size.constructor_impl((w.toRawBits().toLong() shl 32) or ((bottomY - currentY).toRawBits().toLong() and 0xffffffffL))
            DrawScope.`drawRoundRect_u_Aw5IA$default`(drawScope, inactiveColor, topLeft, size, cornerRadius, null, 0.0f, null, 0, 240, null)
            currentY += segmentHeight + g
        }

        // Draw active progress
        val progVal = progress.invoke()
        val w2 = widthRef.element
        val g2 = gapRef.element
        val totalHeight = Float.intBitsToFloat((drawScope.getSize_NH_jbRc() and 0xffffffffL).toInt()) - (segmentCount - 1) * g2
        val segHeight = totalHeight / segmentCount
        
        // Progress scales the height excluding gaps, and each drawn segment pushes activeEnd down
        // by one gap so gaps are skipped. For example, 0.5 of 570 px fills exactly two 142.5 px
        // segments.
        var activeEnd = progVal * (totalHeight)
        var currY = 0f
        while (currY < activeEnd) {
            val bottom = if (currY + segHeight > activeEnd) activeEnd else currY + segHeight
            val topLeftAct = Offset.constructor_impl((0f.toRawBits().toLong() shl 32) or (currY.toRawBits().toLong() and 0xffffffffL))
            val sizeAct = Size.constructor_impl((w2.toRawBits().toLong() shl 32) or ((bottom - currY).toRawBits().toLong() and 0xffffffffL))
            DrawScope.`drawRoundRect_u_Aw5IA$default`(drawScope, color, topLeftAct, sizeAct, cornerRadius, null, 0.0f, null, 0, 240, null)
            currY += segHeight + g2
            activeEnd += g2
        }
    }
}
