package app.activity

/**
 * What the station search tells the screen hosting it (the demo location search), as opposed to
 * the stations it hands on to the map.
 */
interface StationSearchContract {
    sealed class Effect {
        /** The search is done with: the screen leaves (a picked station leaves it through its own collector). */
        data object BackPressed : Effect()
    }
}
