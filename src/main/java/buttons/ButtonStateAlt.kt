package buttons

/** The swipe-to-start button's states beyond the plain ones: the swipe button itself. */
enum class ButtonStateAlt {
    SwipeButtonStatesAlt,
}
