package dk.brarono.okbilistkit.components.models.application.demo

/**
 * Enabling and disabling are separate from availability, which is reported through
 * setDemoModeAvailable and setDemoModeUnavailable.
 */
interface AppDemoComponentActivationInterface {

    /**
     * The only way to disable demo mode, will automatically be called on setDemoModeUnavailable if demo
     * mode is enabled.
     */
    fun disableAppDemoMode()

    /**
     * The only way to enable demo mode.
     */
    fun enableAppDemoMode()

    /**
     * Informs us about demo mode becoming available
     */
    fun setDemoModeAvailable()

    /**
     * Informs us about demo mode no longer being available
     */
    fun setDemoModeUnavailable()
}
