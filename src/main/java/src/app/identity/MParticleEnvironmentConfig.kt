package app.identity

import com.mparticle.MParticle

data class MParticleEnvironmentConfig(
    val apiKey: String = "YOUR_MPARTICLE_API_KEY",
    val apiSecret: String = "YOUR_MPARTICLE_API_SECRET",
    val mParticleEnvironment: MParticle.Environment,
    val logLevel: MParticle.LogLevel
) {
    /**
     * Empty companion so extension functions can be declared on it.
     */
    companion object
}
