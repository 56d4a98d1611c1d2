package app.confetti

/**
 * The lifetime settings a ConfettiLifetimeSampler is built with, alongside its base lifetime.
 */
interface ConfettiLifeTimeConfig
