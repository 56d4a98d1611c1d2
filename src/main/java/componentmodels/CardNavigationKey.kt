package componentmodels

import dialogs.NavigationIdentifier

/** Key of the full safe-wash card (SafeWashCard) on a popover's navigation stack. */
class CardNavigationKey private constructor() : NavigationIdentifier() {
    companion object {
        @JvmField
        val instance: CardNavigationKey = CardNavigationKey()
    }
}
