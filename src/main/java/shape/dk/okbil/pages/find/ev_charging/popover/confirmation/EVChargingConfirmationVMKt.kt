package shape.dk.okbil.pages.find.ev_charging.popover.confirmation

/**
 * File-private log prefix; no other file can reference it.
 */
private val tag = "[EVConfirmViewModel]"
