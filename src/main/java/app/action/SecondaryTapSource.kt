package app.action

/** The station front page's secondary "see more" control, as the source of a station tap. */
object SecondaryTapSource : NavRoute()
