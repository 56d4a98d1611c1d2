package callbacks

/** Which action of the car app opened a screen ([kind]); the screen keeps it as its origin. */
data class ScreenAction(val kind: Int)
