package decay

import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.FloatExponentialDecaySpec

/**
 * Friction-based fling decay for the snap sheet: the velocity falls off exponentially, as in
 * Compose's exponential decay with its default friction and velocity threshold.
 */
class DecayFriction : FloatDecayAnimationSpec by FloatExponentialDecaySpec()
