package confettiemission

/**
 * How a confetti burst emits: for [emittingTime] milliseconds, [amountPerMs] pieces each
 * millisecond.
 */
class EmissionSettings {
    var emittingTime: Long = 0L
    var amountPerMs: Float = 0f
}
