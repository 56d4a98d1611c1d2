package app.dialogs

import dialogs.DialogId

/**
 * The id of the popover that the wash safety text is shown in (the "read more" card of the wash
 * safety step and of the product confirmation): one popover of this id is reused while it shows.
 */
data object ChargingChartContent : DialogId
