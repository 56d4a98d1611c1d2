/*
 * Contract for receiving app background and foreground transitions, with no observer registration.
 */
package dk.brarono.okbilistkit.components.models.application.lifecycle

interface LifecycleObserverComponentInterface {
    fun onAppBackgrounded()

    fun onAppForegrounded()
}
