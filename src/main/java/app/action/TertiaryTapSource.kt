package app.action

/** The station front page's tertiary "see more" control, as the source of a station tap. */
object TertiaryTapSource : NavRoute()
