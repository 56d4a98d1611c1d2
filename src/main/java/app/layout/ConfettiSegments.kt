package app.layout

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import confetti.drawable.DrawableConfettiShape
import confetti.drawable.DrawableImage
import java.util.Random
import kotlin.math.cos
import kotlin.math.sin

/**
 * Where a confetti segment starts, as fractions of its area's width ([offsetX]) and height
 * ([offsetY]): 0.5 on a 1080 px wide area is x = 540.
 */
data class RelativeOffset(val offsetX: Double, val offsetY: Double)

/**
 * One burst of confetti: pieces in the [colors] and [shapes] thrown from [position] (the upper
 * middle of the area when not given). Each burst is its own: two bursts from the same place are
 * not equal.
 */
class Segment(
    val position: RelativeOffset = RelativeOffset(0.5, 0.3),
    val colors: List<Color>,
    val shapes: List<DrawableConfettiShape>,
)

/**
 * One piece of a burst in flight, in pixels and pixels per second; [drawable] is the piece's own
 * copy of its shape's image (null draws a plain strip in [color]).
 */
private class Piece(
    var x: Float,
    var y: Float,
    var velocityX: Float,
    var velocityY: Float,
    var rotation: Float,
    val spin: Float,
    val color: Color,
    val drawable: Drawable?,
    val heightRatio: Float,
    val applyAlpha: Boolean,
)

private const val PIECES_PER_SEGMENT = 60
private const val SEGMENT_LIFETIME_MS = 2_000L
private const val GRAVITY_PX_PER_S2 = 1_200f
private const val PIECE_SIZE_PX = 24f

/**
 * Draws the [segment]'s burst over the whole of [modifier]'s area: the pieces fly out from its
 * position in every direction, fall, turn and fade out over two seconds, and then [onFinished] gets
 * the segment. A null segment draws nothing.
 */
@Composable
fun SegmentRenderer(segment: Segment?, modifier: Modifier, onFinished: (Segment) -> Unit = {}) {
    if (segment == null) return
    val random = remember(segment) { Random() }
    // The pieces are placed on the first frame drawn, once the area's size is known.
    val pieces = remember(segment) { ArrayList<Piece>() }
    var elapsedMs by remember(segment) { mutableLongStateOf(0L) }
    LaunchedEffect(segment) {
        val start = withFrameMillis { it }
        var last = start
        while (elapsedMs < SEGMENT_LIFETIME_MS) {
            val now = withFrameMillis { it }
            val seconds = (now - last) / 1000f
            last = now
            for (piece in pieces) {
                piece.velocityY += GRAVITY_PX_PER_S2 * seconds
                piece.x += piece.velocityX * seconds
                piece.y += piece.velocityY * seconds
                piece.rotation += piece.spin * seconds
            }
            elapsedMs = now - start
        }
        onFinished(segment)
    }
    Canvas(modifier) {
        if (pieces.isEmpty() && size.width > 0f && size.height > 0f) {
            val originX = (segment.position.offsetX * size.width).toFloat()
            val originY = (segment.position.offsetY * size.height).toFloat()
            repeat(PIECES_PER_SEGMENT) {
                val angle = random.nextDouble() * 2 * Math.PI
                val speed = 300f + random.nextFloat() * 900f
                val color = if (segment.colors.isEmpty()) Color.White else segment.colors[random.nextInt(segment.colors.size)]
                val shape = if (segment.shapes.isEmpty()) null else segment.shapes[random.nextInt(segment.shapes.size)]
                val image = (shape?.image as? DrawableImage)?.drawable
                val drawable = image?.let { it.constantState?.newDrawable()?.mutate() ?: it }
                if (drawable != null && shape?.tint == true) drawable.setTint(color.toArgb())
                pieces += Piece(
                    x = originX,
                    y = originY,
                    velocityX = (cos(angle) * speed).toFloat(),
                    velocityY = (sin(angle) * speed).toFloat(),
                    rotation = random.nextFloat() * 360f,
                    spin = random.nextFloat() * 720f - 360f,
                    color = color,
                    drawable = drawable,
                    // A piece keeps its image's aspect ratio; one without a known ratio is square.
                    heightRatio = if (shape != null && shape.aspectRatio > 0f) shape.aspectRatio else 1f,
                    applyAlpha = shape?.applyAlpha ?: true,
                )
            }
        }
        // The pieces fade out over the second half of the burst.
        val fade = (1f - (elapsedMs - SEGMENT_LIFETIME_MS / 2f) / (SEGMENT_LIFETIME_MS / 2f)).coerceIn(0f, 1f)
        for (piece in pieces) {
            val alpha = (if (piece.applyAlpha) piece.color.alpha else 1f) * fade
            val height = PIECE_SIZE_PX * piece.heightRatio
            rotate(piece.rotation, pivot = Offset(piece.x, piece.y)) {
                val drawable = piece.drawable
                if (drawable == null) {
                    drawRect(
                        color = piece.color.copy(alpha = alpha),
                        topLeft = Offset(piece.x - PIECE_SIZE_PX / 2f, piece.y - height / 4f),
                        size = Size(PIECE_SIZE_PX, height / 2f),
                    )
                } else {
                    drawIntoCanvas { canvas ->
                        drawable.setBounds(
                            (piece.x - PIECE_SIZE_PX / 2f).toInt(),
                            (piece.y - height / 2f).toInt(),
                            (piece.x + PIECE_SIZE_PX / 2f).toInt(),
                            (piece.y + height / 2f).toInt(),
                        )
                        drawable.alpha = (alpha * 255).toInt()
                        drawable.draw(canvas.nativeCanvas)
                    }
                }
            }
        }
    }
}
