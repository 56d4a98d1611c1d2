/*
 * Holds one confetti particle's fixed construction-time properties together with its mutable
 * per-frame state, such as velocity, wobble angle, scale, alpha and whether it is alive.
 */
package app.confetti

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

import confetti.drawable.ConfettiShape
import confetti.drawable.ConfettiVector

class ConfettiParticle(
    val position: ConfettiVector,
    color: Color,
    val radius: Float,
    val sizeMultiplier: Float,
    val confettiShape: ConfettiShape,
    var lifetimeMs: Long,
    val spin: Boolean,
    val acceleration: ConfettiVector,
    val drag: Float,
    val wobble: Float,
    val tilt: Float,
    val rotation: Float,
) {
    val velocity: ConfettiVector = ConfettiVector(0f, 0f)
    val gravity: ConfettiVector = ConfettiVector(0f, 0.02f)
    val argbColor: Int = color.toArgb()
    /**
     * Takes the top byte of the ARGB int. The mask is needed because shr sign-extends, so
     * 0x80FF0000 would otherwise give -128 instead of 128.
     */
    var alpha: Int = (argbColor shr 24) and 0xff
    var frameCount: Int = 0
    var wobbleAngle: Float = 0f
    var scaleX: Float = 0f
    var terminalVelocity: Float = 60f
    /**
     * Vertical speed starts out equal to the particle's radius.
     */
    var verticalSpeed: Float = radius
    var alive = true

    companion object
}
