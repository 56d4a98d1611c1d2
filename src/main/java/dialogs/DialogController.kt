package dialogs

import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise

interface DialogController {
    fun dismiss()

    val completion: Promise<Unit, Throwable, Any?>?

    val id: DialogId

    val priority: DialogPriority

    fun present()

    fun resetState()

    var onDismissCallback: (() -> Unit)?
}
