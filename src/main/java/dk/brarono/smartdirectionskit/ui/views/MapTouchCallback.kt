package dk.brarono.smartdirectionskit.ui.views

/**
 * What a MapTouchLayout reports touches to: the map fragment it wraps.
 */
interface MapTouchCallback
