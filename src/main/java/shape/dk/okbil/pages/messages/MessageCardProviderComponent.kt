/*
 * The main executor builds and shows the card, and a callback on its visibility flag settles the
 * promise; showMessage returns that promise before the card appears.
 */
package shape.dk.okbil.pages.messages

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.ComponentKit
import dk.brarono.componentkit3.Promise

/**
 * Shows the card that creator builds and settles the promise when that card closes: a message
 * without steps has nothing to show and settles at once.
 */
class MessageCardProviderComponent(private val creator: MessageDaldaTraCreator) {

    fun showMessage(priority: DialogPriority): Promise<Unit, Throwable, Any?> {
        val promise = Promise<Unit, Throwable, Any?>()
        if (creator.message.steps.isEmpty()) {
            promise.returnValue(Unit)
            return promise
        }
        ComponentKit.getMainExecutor().execute {
            val controller = creator.createDaldaTra(priority)
            val isCardVisible = controller.daldaTraViewModel.isCardVisible
            isCardVisible.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                // Starts from the flag's value when the callback is added, so a card that is
                // already visible counts as shown and its first hide settles the promise.
                private var shown = isCardVisible.get()

                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    if ((sender as ObservableBoolean).get()) {
                        shown = true
                    } else if (shown) {
                        // The callback is removed before settling, so later visibility changes of
                        // this card cannot settle the promise again.
                        sender.removeOnPropertyChangedCallback(this)
                        promise.returnValue(Unit)
                    }
                }
            })
            // The callback is in place before the popover is shown, so the card's first change to
            // visible is not missed.
            controller.showPopover(creator.createViewModel(), true)
        }
        return promise
    }
}
