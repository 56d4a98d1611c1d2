/*
 * Holds pending dialogs in one list per priority and shows at most one at a time. enqueue replaces
 * a same-id entry in that priority's list, schedules the dialog's own queue hooks on the main
 * executor, then calls showNext. showNext picks on Main, and only when no dialog is visible and
 * currentDialog is null. replaceCurrent clears currentDialog and puts the displaced dialog back at
 * the front of its list.
 */
package dialogs

import app.logging2.Logger2
import dialogs.DialogController as NearbyServicesButtonBinding
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.ComponentKit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialogQueue : Component(), PrioritisedDialogComponent, PopoverEvent {

    // Kept in the order written, so that showNext looks at forced dialogs first and low ones last.
    val queues = linkedMapOf<DialogPriority, MutableList<NearbyServicesButtonBinding>>(
        DialogPriority.forced to mutableListOf(),
        DialogPriority.userInitiated to mutableListOf(),
        DialogPriority.high to mutableListOf(),
        DialogPriority.medium to mutableListOf(),
        DialogPriority.low to mutableListOf()
    )

    /**
     * Set when showNext shows a dialog; while it is non-null showNext shows nothing, and here only
     * replaceCurrent sets it back to null.
     */
    var currentDialog: NearbyServicesButtonBinding? = null

    fun enqueue(dialog: NearbyServicesButtonBinding) {
        Logger2.AutoStartLogger.verbose("Adding new dialog to queue (id = ${dialog.id}, priority = ${dialog.priority})")
        // Only the list for the new dialog's own priority is searched, so a same-id entry under
        // another priority stays queued.
        val oldDialog = queues[dialog.priority]?.find { it.id == dialog.id }
        if (oldDialog != null) {
            Logger2.AutoStartLogger.run {
                verbose("Removing existing que dialog")
            }
            queues[oldDialog.priority]?.remove(oldDialog)
        }
        queues[dialog.priority]?.add(dialog)

        ComponentKit.getMainExecutor().execute {
            dialog.addDialogToQueueIfNotPresent()
        }
        ComponentKit.getMainExecutor().execute {
            async {
                dialog.addDynamicDialogFlows(this@DialogQueue)
            }
        }

        // userInitiated dialogs go straight to the coroutine pick; every other priority first hops
        // onto a new background executor.
        showNext(dialog.priority != DialogPriority.userInitiated)
    }

    fun showNext(immidiately: Boolean) {
        if (immidiately) {
            // With true, the method re-enters itself with false from a background executor, so
            // every pick goes through the coroutine branch.
            ComponentKit.createBackgroundExecutor().execute {
                showNext(false)
            }
        } else {
            async {
                // The check, the pick and setting currentDialog run in one step on Main, so two
                // evaluations can't both find no current dialog and show two dialogs at once.
                withContext(Dispatchers.Main) {
                    if (!NearbyServicesButtonBinding.dialogVisibility && currentDialog == null) {
                        // Lists are walked in map order, and in each list the first dialog whose
                        // enabler returns true is taken out; a null enabler counts as false.
                        // Example: forced and userInitiated empty, high holding one enabled
                        // dialog, picks it ahead of any medium entry.
                        val nextDialog: NearbyServicesButtonBinding? = queues.values.firstNotNullOfOrNull { dialogs ->
                            val dialog = dialogs.firstOrNull { dialog -> dialog.enabler?.run { this() } ?: false }
                            dialog?.also { dialogs.remove(it) }
                        }

                        if (nextDialog != null) {
                            currentDialog = nextDialog
                            nextDialog.showAndRemoveFromQueue()
                        }
                    }
                }
            }
        }
    }

    fun dequeue(dialog: NearbyServicesButtonBinding) {
        Logger2.AutoStartLogger.verbose("Removing dialog from queue (id = ${dialog.id}, priority = ${dialog.priority})")
        // Throws if dialog.priority is not one of the five keys set up in queues.
        val priorityQueue = queues[dialog.priority]!!
        val index = priorityQueue.indexOfFirst { it.id == dialog.id }
        // A dialog whose id is not queued leaves the list unchanged.
        if (index == -1) return
        queues[dialog.priority]!!.removeAt(index)
    }

    companion object {
        /** Puts [currentDialog] back at the front of its queue so that [newDialog] can be shown instead. */
        @JvmStatic
        fun replaceCurrent(
            queue: DialogQueue,
            newDialog: NearbyServicesButtonBinding,
            currentDialog: NearbyServicesButtonBinding
        ) {
            Logger2.AutoStartLogger.run {
                debug("New dialog (value = ${newDialog.priority}) outranks current dialog (id = ${currentDialog.id}, value = ${currentDialog.priority})")
                verbose("Dismissing current dialog and inserting into queue.")
            }
            queue.run {
                // Clearing currentDialog lets the scheduled showNext pick again.
                this.currentDialog = null
                showNext(true)
            }
            // Index 0 puts the displaced dialog ahead of everything else of its priority.
            queue.queues[currentDialog.priority]?.add(0, currentDialog)
            // As in enqueue, only newDialog's own priority list is searched for an older copy with
            // the same id.
            val oldDialog = queue.queues[newDialog.priority]?.find { it.id == newDialog.id }
            if (oldDialog != null) {
                Logger2.AutoStartLogger.run {
                    verbose("Removing existing que dialog")
                }
                queue.queues[oldDialog.priority]?.remove(oldDialog)
            }
            ComponentKit.getMainExecutor().execute {
                // newDialog is not added to queues here; it is passed on through
                // newlowDialogInserted.
                queue.async { newDialog.newlowDialogInserted(queue) }
            }
        }
    }
}
