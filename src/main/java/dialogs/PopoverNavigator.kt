package dialogs

import kotlin.reflect.KClass

/**
 * The navigation stack of one popover card. Steps are [NavigationTarget]s; a step is found again
 * by the class of its [NavigationIdentifier].
 */
interface PopoverNavigator {

    /**
     * Puts [navigationElement] on top. With [popTo] the stack is first cut back to the last step
     * of that identifier class; [inclusive] drops those steps as well.
     */
    fun push(
        navigationElement: NavigationTarget,
        smooth: Boolean,
        popTo: KClass<out NavigationIdentifier>? = null,
        inclusive: Boolean = false
    )

    fun pop(smooth: Boolean)

    fun popTo(popTo: KClass<out NavigationIdentifier>, inclusive: Boolean)

    /** Removes the topmost step whose identifier has the class [navigationIdentifier]. */
    fun remove(navigationIdentifier: KClass<out NavigationIdentifier>, smooth: Boolean)
}
