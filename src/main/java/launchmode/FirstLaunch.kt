package launchmode

import app.launch.LaunchConstants

/**
 * The launch mode when no app version has been stored yet: the app's first launch on the device.
 */
object FirstLaunch : LaunchConstants() {
    override fun toString() = "FirstLaunch"
}
