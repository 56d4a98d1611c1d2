package navigation

import dialogs.DaldaTraController
import dialogs.NavigationTarget
import dialogs.NavigationIdentifier
import dialogs.NavigationStack
import dialogs.PopoverNavKey
import dialogs.PopoverNavigator
import java.lang.ref.WeakReference
import kotlin.reflect.KClass

/**
 * Presents the steps of one flow on a popover card. Each step goes on [navigationCallbacks] (the
 * flow's own record of its steps, where [controllerFor] finds them again) and on the popover's
 * navigator. The navigator is held weakly; a helper made from a [DaldaTraController] has none
 * until its first step, which opens the controller's popover with that step.
 */
class NavigationHelper private constructor(
    navigatorReference: WeakReference<PopoverNavigator?>?,
    private val controller: DaldaTraController?,
    val navigationCallbacks: NavigationStack?,
    val autoDismiss: Boolean
) {
    var navigatorReference: WeakReference<PopoverNavigator?>? = navigatorReference
        private set

    constructor(
        navigatorReference: WeakReference<PopoverNavigator?>,
        navigationCallbacks: NavigationStack?,
        autoDismiss: Boolean
    ) : this(navigatorReference, null, navigationCallbacks, autoDismiss)

    constructor(
        controller: DaldaTraController,
        navigationCallbacks: NavigationStack?,
        autoDismiss: Boolean
    ) : this(null, controller, navigationCallbacks, autoDismiss)

    /** The step with this key on the flow's stack, or null when it isn't there. */
    fun controllerFor(navigationIdentifier: PopoverNavKey): NavigationTarget? =
        navigationCallbacks?.find(navigationIdentifier)

    /**
     * Shows step and returns it. A step that is already on the stack is returned as it stands. A
     * step of the same kind (class and key) on the stack stands for it: the flow's callers make a
     * new step for each event of one step, and the one on the stack is shown again (the steps
     * above it go) and returned. Otherwise the stack and the popover are first cut back to the
     * last step whose key has the class popTo (with inclusive, those steps go as well; a class no
     * step has empties them), and step goes on top.
     */
    @JvmOverloads
    fun <T : NavigationTarget> present(
        step: T,
        animated: Boolean = true,
        popTo: KClass<out PopoverNavKey>? = null,
        inclusive: Boolean = false
    ): T {
        val stack = navigationCallbacks
        if (stack != null && stack.entries.any { it === step }) {
            return step
        }
        val sameKind = stack?.entries?.lastOrNull { it::class == step::class && it.navigationIdentifier == step.navigationIdentifier }
        if (stack != null && sameKind != null) {
            val above = stack.entries.size - 1 - stack.entries.lastIndexOf(sameKind)
            stack.entries = stack.entries.take(stack.entries.size - above)
            // The popover may also hold steps that another flow put above it (an extension's
            // selection and confirmation), which the flow's own record doesn't list.
            @Suppress("UNCHECKED_CAST")
            navigatorReference?.get()?.popTo(sameKind.navigationIdentifier::class as KClass<out NavigationIdentifier>, false)
            @Suppress("UNCHECKED_CAST")
            return sameKind as T
        }
        stack?.push(step, popTo, inclusive)
        @Suppress("UNCHECKED_CAST")
        val navigatorPopTo = popTo as KClass<out NavigationIdentifier>?
        val navigator = navigatorReference?.get()
        if (navigator != null) {
            navigator.push(step, animated, navigatorPopTo, inclusive)
        } else if (controller != null) {
            // The controller's popover opens with step as its first item.
            navigatorReference = WeakReference(controller.showPopover(step, true))
        }
        return step
    }

    /** Shows viewController as the new root when rootKey is a class that no step's key has. */
    fun <T : NavigationTarget> push(
        viewController: T,
        rootKey: KClass<out PopoverNavKey>? = null,
        animated: Boolean = true
    ): T = present(viewController, animated, rootKey, false)

    companion object {
        @JvmStatic
        fun <T : NavigationTarget> show(helper: NavigationHelper, step: T): T = helper.present(step)

        @JvmStatic
        @JvmOverloads
        fun <T : NavigationTarget> present(
            helper: NavigationHelper,
            step: T,
            animated: Boolean = true,
            popTo: KClass<out PopoverNavKey>? = null,
            inclusive: Boolean = false
        ): T = helper.present(step, animated, popTo, inclusive)

        @JvmStatic
        @JvmOverloads
        fun <T : NavigationTarget> push(
            helper: NavigationHelper,
            step: T,
            animated: Boolean = true,
            popTo: KClass<out PopoverNavKey>? = null,
            inclusive: Boolean = false
        ): T = helper.present(step, animated, popTo, inclusive)

        @JvmStatic
        fun <T : NavigationTarget> presentStep(helper: NavigationHelper, step: T): T = helper.present(step)
    }
}

/** Shows step on this helper's popover and returns it. */
fun <T : NavigationTarget> NavigationHelper.presentStep(step: T): T = present(step)

@JvmName("presentStepWith")
fun <T : NavigationTarget> presentStep(helper: NavigationHelper, step: T): T = helper.present(step)
