package navigation

import dialogs.DialogId

/**
 * The id of the map's popover for choosing one of several parking areas at the pin.
 */
data object DefaultNavigationTarget : DialogId
