/*
 * Callbacks announcing that demo mode is about to turn on or off.
 */
package dk.brarono.okbilistkit.components.models.application.demo

interface AppDemoActivationInformerInterface {
    fun informWillActivate()
    fun informWillDeactivate()
}
