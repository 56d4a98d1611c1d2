package componentmodels

import dialogs.NavigationIdentifier

/** Key of the wash safety text's small card (SecurityTextSmallCard) on a popover's navigation stack. */
class SecurityNavigationKey private constructor() : NavigationIdentifier() {
    companion object {
        @JvmField
        val instance: SecurityNavigationKey = SecurityNavigationKey()
    }
}
