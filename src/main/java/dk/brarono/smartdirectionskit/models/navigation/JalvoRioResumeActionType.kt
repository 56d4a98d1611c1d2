package dk.brarono.smartdirectionskit.models.navigation

/**
 * JalvoRioActivity.onResume sends changedRouteAfterAppSwitch once the map is ready.
 */
enum class JalvoRioResumeActionType {
    restartFlow,
    navigate,
    changedRouteAfterAppSwitch
}
