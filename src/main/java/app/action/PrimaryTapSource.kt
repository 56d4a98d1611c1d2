package app.action

/** The station front page's primary "see more" control, as the source of a station tap. */
object PrimaryTapSource : NavRoute()
