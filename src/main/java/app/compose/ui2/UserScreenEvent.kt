package app.compose.ui2

/**
 * What the user screen's dialog flow helpers report to the screen.
 */
sealed interface UserScreenEvent {
    /**
     * A login flow started from the user screen has ended, with the login flow's own outcome.
     */
    data class LoginFlowFinished(val result: Any?) : UserScreenEvent
}
