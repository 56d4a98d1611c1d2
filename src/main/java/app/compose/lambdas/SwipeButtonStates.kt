package app.compose.lambdas

/**
 * The swipe confirm button at rest: enabled, waiting for a swipe. A confirm screen starts here
 * ([initial]); [Disabled] is the button whose handle can't be moved.
 */
object SwipeButtonStates : AbstractHolder() {
    @JvmStatic
    val initial: AbstractHolder
        get() = this

    object Disabled : AbstractHolder()
}

/**
 * The swipe confirm button once it has been swiped to the end: [Completed] shows it loading while
 * the purchase runs, and a confirm screen moves the slider out of sight.
 */
sealed class SwipeButtonStatesAlt : AbstractHolder() {
    object Completed : SwipeButtonStatesAlt()
}
