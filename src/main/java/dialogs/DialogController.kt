package dialogs

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface DialogController {
    fun dismiss()

    val completion: Promise<Unit, Throwable, Any?>?

    val id: DialogId

    val priority: DialogPriority

    fun present()

    fun resetState()

    var onDismissCallback: (() -> Unit)?

    val isShowing: Boolean

    /** Asked by DialogQueue before it shows this dialog: it is passed over while this answers false. */
    val enabler: (() -> Boolean)?
        get() = { true }

    /**
     * Runs on the main thread once the dialog is queued. It gets a fresh completion for its turn,
     * unless it is the queued dialog on screen, whose completion is still open.
     */
    fun addDialogToQueueIfNotPresent() {
        if (visibleDialog !== this) resetState()
    }

    /**
     * Lets queue go on when this turn's completion resolves, whether it is finished or cancelled.
     * A card's dismissal frees the queue at once, so a dialog asked for on its dismissal (a
     * parking link's sheet after the open one) isn't taken for the dismissed one still on screen.
     */
    suspend fun addDynamicDialogFlows(queue: DialogQueue) {
        val visible = (this as? DaldaTraViewModel)?.isCardVisible
        visible?.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable, propertyId: Int) {
                if (visible.get() || queue.currentDialog !== this@DialogController) return
                visible.removeOnPropertyChangedCallback(this)
                if (visibleDialog === this@DialogController) visibleDialog = null
                queue.currentDialog = null
            }
        })
        completion?.onMainResult { dialogFinished(queue) }
    }

    /** DialogQueue has taken this dialog off its list and made it current; runs on the main thread. */
    fun showAndRemoveFromQueue() {
        visibleDialog = this
        present()
    }

    /**
     * This dialog outranks the one on screen, which DialogQueue.replaceCurrent has put back at the
     * front of its list: this one shows now, over it. That one is not dismissed (a dismissed card's
     * sheet is gone for good) but waits behind, and is current again once this one is done.
     */
    suspend fun newlowDialogInserted(queue: DialogQueue) {
        withContext(Dispatchers.Main) {
            addDialogToQueueIfNotPresent()
            queue.currentDialog = this@DialogController
            showAndRemoveFromQueue()
        }
        addDynamicDialogFlows(queue)
    }

    /**
     * The queued dialog on screen is gone: the queue no longer waits for it and shows its next one.
     * A dialog that is still in the queue (put back by replaceCurrent) gets a fresh completion for
     * its next turn.
     */
    suspend fun dialogFinished(queue: DialogQueue) {
        if (visibleDialog === this) visibleDialog = null
        if (queue.currentDialog === this) queue.currentDialog = null
        if (queue.queues.values.any { dialogs -> dialogs.any { it === this } }) {
            resetState()
            addDynamicDialogFlows(queue)
        }
        queue.showNext(true)
    }

    companion object {
        /** The dialog that DialogQueue has on screen, if any. */
        @Volatile
        @JvmStatic
        var visibleDialog: DialogController? = null

        /** While a queued dialog is on screen, DialogQueue shows no other. */
        @JvmStatic
        val dialogVisibility: Boolean
            get() = visibleDialog != null
    }
}
