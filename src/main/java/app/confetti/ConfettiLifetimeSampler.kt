/*
 * Holds a lifetime config, a base lifetime, mutable lifetime and elapsed counters, and draws
 * random scaling factors.
 */
package app.confetti

import app.layout.RotationConfig

import java.util.Random

class ConfettiLifetimeSampler(val confettiLifeTimeConfig: ConfettiLifeTimeConfig, val baseLifetime: Float) {
    val random: Random = Random()
    var currentLifetime = 0f
    var elapsed = 0f

    // Random factor in the range [0.5, 1.5)
    fun randomFactor(config: RotationConfig): Float {
        // A draw of 0.0 maps to (0 - 1) * 0.5 + 1 = 0.5, and a draw of 0.5 maps to exactly 1.0.
        return ((random.nextFloat() * 2f - 1f) * 0.5f) + 1f
    }

}
