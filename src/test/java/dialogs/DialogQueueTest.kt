/*
 * Checks that DialogQueue presents one dialog at a time. Two stub dialogs are enqueued from inside
 * the queue's own async work, the main looper is drained, and only the first ever reaches present.
 */
package dialogs

import android.os.Looper
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DialogQueueTest {
    /**
     * The stub records its id in the shared list when presented. It never calls onDismissCallback,
     * so nothing it does tells the queue it is gone.
     */
    private class Dialog(override val id: DialogId, override val priority: DialogPriority, val shown: MutableList<DialogId>) : DialogController {
        override fun dismiss() {}
        override val completion: Promise<Unit, Throwable, Any?>? = null
        override fun present() { shown += id }
        override fun resetState() {}
        override var onDismissCallback: (() -> Unit)? = null
        override val isShowing = false
    }

    @Test
    fun twoDialogsQueuedTogetherShowOneAtATime() = runBlocking {
        val queue = DialogQueue()
        val shown = mutableListOf<DialogId>()
        // Queued from the queue's own work, as a priority dialog's refresh does.
        queue.async { queue.enqueue(Dialog(DialogId.LocationDialog, DialogPriority.userInitiated, shown)) }.await()
        // The pause lets the queue take up the first dialog before the second is enqueued.
        Thread.sleep(200)
        queue.async { queue.enqueue(Dialog(DialogId.SafeAlertDialog, DialogPriority.medium, shown)) }.await()
        // Ten rounds of sleeping and idling the main looper, about a second, give the second
        // dialog time to appear if the queue were to release it.
        repeat(10) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        assertEquals(listOf<DialogId>(DialogId.LocationDialog), shown)
    }
}
