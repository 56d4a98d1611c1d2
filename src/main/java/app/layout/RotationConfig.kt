package app.layout

/**
 * How a confetti particle's rotation varies; ConfettiLifetimeSampler.randomFactor takes one to
 * draw a factor for it.
 */
interface RotationConfig
