package app.compose4

/**
 * An activity's component: its parent is the retained component, which its fragments and views
 * reach as [retainedComponent].
 */
class ActivityComponentImpl(val parent: RetainedComponentImpl) {
    val retainedComponent: Any
        get() = parent
}
