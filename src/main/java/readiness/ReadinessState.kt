package readiness

/** Whether a screen is still shown ([isActive]) and has loaded what it needs ([isReady]). */
class ReadinessState {
    @Volatile
    var isActive: Boolean = false

    @Volatile
    var isReady: Boolean = false
}
