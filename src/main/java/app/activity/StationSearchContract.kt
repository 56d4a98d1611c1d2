package app.activity

/**
 * What the station search tells the screen hosting it (the demo location search), as opposed to
 * the stations it hands on to the map.
 */
interface StationSearchContract {
    sealed class Effect {
        /** The search is done with (a station was picked): the screen leaves. */
        data object BackPressed : Effect()
    }
}
