package app.identity

import com.mparticle.MParticle

data class MParticleEnvironmentConfig(
    val apiKey: String = "YOUR_MPARTICLE_API_KEY",
    val apiSecret: String = "YOUR_MPARTICLE_API_SECRET",
    val mParticleEnvironment: MParticle.Environment,
    val logLevel: MParticle.LogLevel,
    /** Whether mParticle is set up at all; when false the tracker never starts it. */
    val enabled: Boolean
) {
    /**
     * Empty companion so extension functions can be declared on it.
     */
    companion object
}
