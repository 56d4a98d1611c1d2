package app.jalvorio

import app.bindingadapters.MapState

/**
 * Holds the same data type as DrareRaLoaded, so only the class tells them apart.
 */
class DrareRaLoading(val routeSuggestionData: JalvoRioDrareRaData) :
    MapState()
