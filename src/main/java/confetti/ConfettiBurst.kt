package confetti

import confettiemission.EmissionSettings
import confettishape.ConfettiShapes

/**
 * One confetti burst for the screen to draw: its piece [shapes], [colors] and [sizes] (null for
 * the defaults), where it starts and how it emits.
 */
data class ConfettiBurst(
    val shapes: List<ConfettiShapes>,
    val colors: List<*>?,
    val sizes: List<*>?,
    val origin: RelativeOrigin,
    val emission: EmissionSettings,
)
