/*
 * Builds one card popover for a view model and returns that view model as its navigator, unless
 * the register already holds a matching dialog whose nav controller can be reused. The full-screen
 * path builds a FullScreenPopoverDialog. The other path builds a DaldaTraDialog, fills its fields
 * and subscribes its visibility callback to isCardVisible, so showing and hiding then follow that
 * flag. Both paths attach a keyboard hider that holds the new dialog weakly, push the optional
 * first target, and finish with the subclass's refresh.
 */
package dialogs

import actions2.WashFlowAction
import app.logging2.Logger2
import app.ui.common.BaseActivity2
import display.ActivityDisplayController
import dk.brarono.componentkit3.ComponentKit
import java.lang.ref.WeakReference

/**
 * Builds and shows one card popover for daldaTraViewModel, either as a full-screen dialog or as
 * a bottom sheet, and returns the view model as the navigator.
 */
abstract class DaldaTraController(
    val daldaTraViewModel: DaldaTraViewModel,
    val cancelOnTouchOutside: Boolean,
    val dialogRegister: DialogRegister,
    val activity: BaseActivity2,
    private val skippedExistingDialogsList: List<DialogId>,
    private val allowedExistingDialogsList: List<DialogId>,
    private val transactionDialogs: List<DialogId>,
    val fullScreen: Boolean
) : CardDialogSource {

    var dialogListener: WashFlowAction? = null

    fun showPopover(
        navigationTarget: NavigationTarget?,
        isDraggable: Boolean
    ): PopoverNavigator {
        // For ids in the skipped list, the non-empty list of registered transaction dialogs goes
        // to fx.e_2.U and the navController of its result is returned. Otherwise the navController
        // of a registered dialog with the same id is returned. Ids in neither list also reuse a
        // same-id dialog, so only ids in the allowed list get a new dialog on every call. The
        // casts throw ClassCastException if dialogRegister is not a CardDialogRegister.
        if (skippedExistingDialogsList.contains(daldaTraViewModel.id)) {
            (dialogRegister as CardDialogRegister).dialogs
                .filter {
                    transactionDialogs.any { id -> id == it.identifier.id }
                }.takeIf { it.isNotEmpty() }?.let { fx.e_2.U(it) }?.navController?.let { return it }
                ?: (dialogRegister as CardDialogRegister).dialogs.find { it.identifier.id == daldaTraViewModel.id }?.navController?.let { return it }
        } else if (!allowedExistingDialogsList.contains(daldaTraViewModel.id)) {
            (dialogRegister as CardDialogRegister).dialogs.find { it.identifier.id == daldaTraViewModel.id }?.navController?.let { return it }
        }

        daldaTraViewModel.isFullScreen.set(fullScreen)
        if (fullScreen) {
            val dialog = FullScreenPopoverDialog(
                activity,
                daldaTraViewModel,
                dialogRegister,
                cancelOnTouchOutside
            )
            // The hider holds the dialog only through a WeakReference, so the view model keeping
            // the hider does not keep a closed dialog reachable.
            daldaTraViewModel.hideSoftKeyboardForDaldaTraDialog = (
                SoftKeyboardHider(
                    activity,
                    ActivityDisplayController(activity)
                ).also {
                    it.fragmentRef = WeakReference(dialog)
                })
            if (navigationTarget != null) {
                daldaTraViewModel.push(navigationTarget, true, null, false)
            }
        } else {
            val logger = Logger2.logger
            logger.debug("[DaldaTraDialog] createDialog $daldaTraViewModel $isDraggable")
            DaldaTraDialog().apply {
                logger.verbose("[DaldaTraDialog] Non Zero Constructor")
                this.hostActivity = this@DaldaTraController.activity
                this.viewModel = this@DaldaTraController.daldaTraViewModel
                this.dialogRegister = this@DaldaTraController.dialogRegister
                this.draggable = isDraggable
                this.cancelOnTouchOutside = this@DaldaTraController.cancelOnTouchOutside
                // CardVisibilityCallback reads this weak handle to find the fragment manager when
                // the flag turns true. hostActivity is the strong one that ends up in the register
                // entry.
                activityRef = WeakReference(this@DaldaTraController.activity)
                // Registering the view model as an observer delivers this fragment's lifecycle
                // events to it.
                lifecycle.addObserver(this@DaldaTraController.daldaTraViewModel)
                // Keeps the fragment instance across configuration changes, which matters because
                // these fields are set directly and are not restored from arguments.
                retainInstance = true
                logger.verbose("[DaldaTraDialog] $this isCardVisible addListener")
                // From here on, setting isCardVisible to true shows this dialog and setting it to
                // false dismisses it. The dialog unsubscribes again in onDismiss.
                this@DaldaTraController.daldaTraViewModel.isCardVisible.addOnPropertyChangedCallback(
                    visibilityCallback
                )
            }.also { dia ->
                daldaTraViewModel.hideSoftKeyboardForDaldaTraDialog = (
                    SoftKeyboardHider(
                        activity,
                        ActivityDisplayController(activity)
                    ).also {
                        it.fragmentRef = WeakReference(dia)
                    })
            }.let {
                if (navigationTarget != null) {
                    daldaTraViewModel.push(navigationTarget, true, null, false)
                }
            }
        }
        refresh()
        return daldaTraViewModel
    }

    /**
     * Called at the end of each showPopover that builds a new dialog, after the first target is
     * pushed, and again for each scheduleRefresh.
     */
    abstract fun refresh()

    /**
     * Hides the popover this controller shows: the card's view model turns invisible, and the
     * dialog built in [showPopover] closes itself through its visibility callback.
     */
    fun dismiss() {
        daldaTraViewModel.dismiss()
    }

    /**
     * Posts refresh to ComponentKit's main executor instead of running it on the caller's stack.
     */
    fun scheduleRefresh() {
        ComponentKit.getMainExecutor().execute(::refresh)
    }
}
