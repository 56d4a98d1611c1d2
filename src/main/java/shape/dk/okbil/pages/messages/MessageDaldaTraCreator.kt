package shape.dk.okbil.pages.messages

import app.bindings.AppContext
import app.ui.common.BaseActivity2
import dialogs.DaldaTraController
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.okbilistkit.entities.messages.Message
import navigation.ChartLegendContent
import shape.dk.okbil.library.OKDaldaTraCreator
import shape.dk.okbil.pages.AnyNavigationViewModel

/**
 * Builds the card for one message: its view model, and a popover of the message id with the
 * given priority on the activity in front.
 */
class MessageDaldaTraCreator(val message: Message, val priority: DialogPriority) {

    fun createViewModel(): MessageViewModel = MessageViewModel(message)

    /** Throws if no activity is in front. */
    fun createDaldaTra(priority: DialogPriority = this.priority): DaldaTraController =
        OKDaldaTraCreator(AppContext.currentActivity.get()!! as BaseActivity2)
            .createPrioritizedDaldaTra(AnyNavigationViewModel(ChartLegendContent), priority)
}
