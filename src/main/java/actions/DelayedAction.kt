package actions

/** Something to run after a wait, once the state it depends on still holds. */
fun interface DelayedAction {
    operator fun invoke()
}
