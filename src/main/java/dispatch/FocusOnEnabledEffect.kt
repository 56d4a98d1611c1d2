package dispatch

/**
 * The effect app.chargers.subscribeFlow registers for one marker.
 */
class FocusOnEnabledEffect(val marker: MarkerBase)
