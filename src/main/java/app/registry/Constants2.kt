package app.registry

interface Constants2 {
    /** The favourite-locations map page's component, a new one on each call. */
    fun createFavoriteLocationsComponent(): shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapPageComponent

    /**
     * Empty companion object, so extensions can attach members to it.
     */
    companion object
}
