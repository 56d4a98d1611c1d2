package app.jalvorio

import app.bindingadapters.MapState

/**
 * Holds the same data type as DrareRaLoading, so only the class tells them apart.
 */
class DrareRaLoaded(val routeSuggestionData: JalvoRioDrareRaData) :
    MapState()
