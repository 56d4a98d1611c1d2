package app.login3

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.profile.user_login.MitIDIntegrationResult

/**
 * Carries the [Promise] that the MitID browser flow resolves.
 */
class MitIdResultComponent : Component() {
    /**
     * Assigned on each validateUser call that finds an activity.
     */
    lateinit var resultPromise: Promise<MitIDIntegrationResult, Throwable, Any?>
}
