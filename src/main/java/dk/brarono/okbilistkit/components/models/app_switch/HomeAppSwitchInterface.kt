package dk.brarono.okbilistkit.components.models.app_switch

interface HomeAppSwitchInterface {
    fun isHomeAppInstalled(): Boolean

    /**
     * Kotlin has no checked exceptions; this annotation only makes Java callers handle
     * HomeAppNotInstalledException.
     */
    @Throws(HomeAppNotInstalledException::class)
    fun openHomeApp()

    /**
     * Called each time the app switch screen resumes; [onBack] leaves that screen.
     */
    fun onScreenResumed(onBack: () -> Unit)
}
