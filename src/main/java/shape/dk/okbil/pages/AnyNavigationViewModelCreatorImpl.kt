package shape.dk.okbil.pages

import dialogs.DialogFactory
import dialogs.DialogId
import dialogs.DialogStateBase

/**
 * Creates AnyNavigationViewModel instances for a given id.
 */
internal class AnyNavigationViewModelCreatorImpl : DialogFactory {
    /**
     * Create the view model.
     */
    override fun create(
        id: DialogId
    ): DialogStateBase {
        // Builds a new view model on every call; nothing is cached per id.
        return AnyNavigationViewModel(
            id = id
        )
    }
}
