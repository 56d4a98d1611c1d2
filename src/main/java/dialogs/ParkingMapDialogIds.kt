package dialogs

// The ids of the find map's parking popovers (the parking start check opens them): one popover of
// each id is reused while it shows.

/** The list of parking areas to choose from at the pin. */
data object ParkingDialogs : DialogId

/** The question whether to park in an area that lies some distance from the user. */
data object DistanceDialogs : DialogId

/** The message about a service area at the pin. */
data object ChartSelectionContent : DialogId
