package confetti.drawable

/**
 * A mutable 2D vector for a confetti particle's position, velocity, acceleration and gravity.
 */
data class ConfettiVector(var x: Float, var y: Float)
