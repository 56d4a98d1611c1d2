package app.receipts2

// What the EV receipt card's evReceiptState holds: which kind of receipt it shows.

/** Nothing bound yet. */
object AutomaticCameraLabel

/** A quick receipt ([TorriLorItem]). */
object SolveFenState

/** A full receipt ([FullReceiptItem]). */
object CircleShadowHelper

/** A roaming receipt ([TorriLorRoamingItem]). */
object ChargingState
