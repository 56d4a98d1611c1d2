/*
 * Receives demo mode availability changes and the enabled state reported at startup.
 */
package dk.brarono.okbilistkit.components.models.application.demo

interface AppDemoModeAvailableObserverInterface {
    fun appDemoModeBecameAvailable()
    fun appDemoModeBecameUnavailable()
    fun appDemoModeEnabled()
    fun appDemoModeDisabled()
}
