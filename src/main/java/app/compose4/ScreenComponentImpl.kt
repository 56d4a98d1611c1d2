package app.compose4

/** A fragment's or a view's component, under the activity component it belongs to. */
class ScreenComponentImpl(val parent: ActivityComponentImpl)
