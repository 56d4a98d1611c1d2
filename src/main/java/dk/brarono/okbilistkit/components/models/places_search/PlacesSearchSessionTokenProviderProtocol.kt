/*
 * Declares how callers get a Places autocomplete session token as a promise and discard the
 * current one.
 */
package dk.brarono.okbilistkit.components.models.places_search

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

import dk.brarono.componentkit3.Promise

interface PlacesSearchSessionTokenProviderProtocol {

    fun sessionToken(): Promise<AutocompleteSessionToken, Throwable, Any?>

    fun invalidateToken()

}
