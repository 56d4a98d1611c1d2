package stateevents

/** The request event a click hands to its screen's event handler (ClickAction kinds 3 and 4). */
data object StateEventRequest
