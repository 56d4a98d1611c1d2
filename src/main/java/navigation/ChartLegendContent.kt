package navigation

import dialogs.DialogId

/**
 * The id of the popover that a message is shown in when it comes with a priority: one popover of
 * this id is reused while it shows.
 */
data object ChartLegendContent : DialogId
