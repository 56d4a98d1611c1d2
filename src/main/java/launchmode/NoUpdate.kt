package launchmode

import app.launch.LaunchConstants

/**
 * The launch mode when the stored app version is the running one: neither a first launch nor an
 * update.
 */
object NoUpdate : LaunchConstants() {
    override fun toString() = "NoUpdate"
}
