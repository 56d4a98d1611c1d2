package usercoordinator

/** An event for the user coordinator: where the user flow is to go. */
class UserCoordinatorEvent(val destination: Any?)

/** The destination that starts a new user flow (login, then the steps the user still lacks). */
data object StartFlowDestination
