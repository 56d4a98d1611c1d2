package stateevents

/** The dismiss event a click hands to its screen's event handler (ClickAction kind 2). */
data object StateEventDismiss
