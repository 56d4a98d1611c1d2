package dispatch

/**
 * What a [FocusOnEnabledEffect] is registered for (app.chargers.subscribeFlow).
 */
open class MarkerBase
