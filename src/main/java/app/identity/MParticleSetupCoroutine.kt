/*
 * Starts the mParticle SDK from the tracker's environment config and, when the user store holds a
 * user, identifies that user at start, then marks the tracker's setup as done.
 */
package app.identity

import com.mparticle.MParticle
import com.mparticle.MParticleOptions
import app.logging2.Logger2

internal class MParticleSetupCoroutine(private val tracker: MParticleAnalyticsTracker) {
    suspend fun setup() {
        val envConfig = tracker.tracker
        val identityRequest = tracker.identityTracker.loadIdentityRequest()

        val options = MParticleOptions.builder(tracker.context)
            .credentials(envConfig.apiKey, envConfig.apiSecret)
            .environment(envConfig.mParticleEnvironment)
            .logLevel(envConfig.logLevel)
            .let { builder -> identityRequest?.let { builder.identify(it) } ?: builder }
            .build()

        MParticle.start(options)
        // Set only once start has returned, so if anything above throws, setupDone stays false.
        tracker.setupDone = true
        Logger2.AutoStartLogger.debug("[mParticle] Setup complete")
    }
}
