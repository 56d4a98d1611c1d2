package dk.brarono.feature.common.frontpage

enum class FrontPageOnboarding {
    NOT_INITIALIZED,
    APP_LAUNCH, // Can be shown
    SHOWN; // Should not show again

    /**
     * NOT_INITIALIZED blocks showing, just like SHOWN; only APP_LAUNCH allows it.
     */
    fun shouldNotShow() = this != APP_LAUNCH
    fun canShow() = this == APP_LAUNCH
    fun hasBeenShownAndDismissed() = this == SHOWN
}
