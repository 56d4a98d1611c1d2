/*
 * A sealed set of handleable errors for adding a favorite location, with two singleton cases:
 * cancelled and unknown.
 */
package dk.brarono.okbilistkit.components.models.favorite_locations.add

import dk.brarono.handleable.exception.HandleableException

sealed class AddFavoriteLocationError : HandleableException() {
    object cancelled : AddFavoriteLocationError()
    object unknown : AddFavoriteLocationError()
}
