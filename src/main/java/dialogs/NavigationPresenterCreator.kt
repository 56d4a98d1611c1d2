/*
 * Lazily builds one NavigationHelper from one of two sources fixed at construction, either a
 * popover navigator or a controller, and then returns that cached instance on every later call.
 * Only the controller form lets the caller choose auto-dismiss; the navigator form always sets it
 * to false.
 */
package dialogs

import navigation.NavigationHelper
import java.lang.ref.WeakReference

class NavigationPresenterCreator {

    private val navigationController: PopoverNavigator?
    private val navigationControllerCreator: DaldaTraController?
    private val callbacks: NavigationStack?

    var presenter: NavigationHelper? = null
    val autoDismiss: Boolean

    constructor(navigationController: PopoverNavigator, callbacks: NavigationStack?) {
        this.navigationController = navigationController
        this.navigationControllerCreator = null
        this.callbacks = callbacks
        autoDismiss = false
    }

    constructor(navigationControllerCreator: DaldaTraController, callbacks: NavigationStack?, autoDismiss: Boolean) {
        this.navigationController = null
        this.navigationControllerCreator = navigationControllerCreator
        this.callbacks = callbacks
        this.autoDismiss = autoDismiss
    }

    fun createPresenter(): NavigationHelper {
        // Returns the cached helper, so the sources and flags are read only on the first call.
        presenter?.let { return it }
        val autoDismiss = this.autoDismiss
        val callbacks = this.callbacks
        val navigationController = this.navigationController
        val navigationControllerCreator = this.navigationControllerCreator
        presenter = if (navigationController != null) {
            // Holds the navigator only through a WeakReference, so the helper does not by itself
            // keep the navigator alive.
            NavigationHelper(WeakReference(navigationController as PopoverNavigator?), callbacks, autoDismiss)
        } else if (navigationControllerCreator != null) {
            NavigationHelper(navigationControllerCreator, callbacks, autoDismiss)
        } else {
            null
        }
        // The throw is reachable only if both sources are null, and neither constructor allows
        // that because each takes its source as a non-null parameter.
        return presenter ?: throw AssertionError("[NavigationPresenterCreator] Should never happen")
    }
}
