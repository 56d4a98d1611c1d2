/*
 * Decides, inside the dialog queue's async block, whether a new dialog replaces the one on screen
 * or waits in the queue. The decision uses priorities, with a forced current dialog always making
 * newcomers wait.
 */
package dialogs

import app.ui.common.BaseActivity2
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import app.logging2.Logger2

class PriorityDialog(val priority: DialogPriority?,
                     daldaTraViewModel: DaldaTraViewModel,
                     cancelOnTouchOutside: Boolean,
                     dialogRegister: DialogRegister,
                     activity: BaseActivity2,
                     val prioritisedDialogComponent: PopoverEvent,
                     val skippedExistingDialogsList: List<DialogId>,
                     val allowedExistingDialogsList: List<DialogId>,
                     val transactionDialogs: List<DialogId>)
    : DaldaTraController(
        daldaTraViewModel,
        cancelOnTouchOutside,
        dialogRegister,
        activity,
        skippedExistingDialogsList,
        allowedExistingDialogsList,
        transactionDialogs,
        false
) {

    override fun refresh() {
        // A null priority is treated as userInitiated, so such a dialog replaces any current
        // dialog that is not forced.
        daldaTraViewModel.priority = priority ?: DialogPriority.userInitiated
        // The cast throws ClassCastException unless the component given to the constructor is a
        // DialogQueue.
        val queue = prioritisedDialogComponent as DialogQueue
        val newDialog: DialogController = daldaTraViewModel
        queue.async {
            val logger = Logger2.AutoStartLogger
            logger.verbose("current queue: " + queue.queues)
            // A dialog whose id equals the current dialog's id is dropped without being queued.
            if (newDialog.id == queue.currentDialog?.id) {
                logger.verbose("another dialog with the same id already exists")
                return@async
            }
            val currentDialog = queue.currentDialog
            // A forced dialog on screen is never replaced here; the newcomer waits, even when it
            // is forced itself.
            if (currentDialog != null && currentDialog.priority == DialogPriority.forced) {
                queue.enqueue(newDialog)
                return@async
            }
            // A forced or userInitiated newcomer replaces any current dialog that is not forced,
            // whatever their numeric priority values.
            if (currentDialog != null &&
                (
                    newDialog.priority == DialogPriority.forced ||
                        newDialog.priority == DialogPriority.userInitiated
                    )
            ) {
                DialogQueue.replaceCurrent(queue, newDialog, currentDialog)
                return@async
            }
            // Otherwise only a strictly higher priority value replaces the current dialog; equal
            // values go to the queue.
            if (currentDialog != null && newDialog.priority.value > currentDialog.priority.value) {
                DialogQueue.replaceCurrent(queue, newDialog, currentDialog)
                return@async
            }
            // Also reached when nothing is showing, because every replacement branch requires a
            // current dialog.
            queue.enqueue(newDialog)
        }
    }
}
