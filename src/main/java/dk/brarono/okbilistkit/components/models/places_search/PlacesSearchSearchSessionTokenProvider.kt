/*
 * Keeps one Places autocomplete session token and gives it out through promises, so callers get
 * the same token until it is invalidated. Both the lookup and the reset run inside the component's
 * async block rather than on the caller's thread.
 */
package dk.brarono.okbilistkit.components.models.places_search

import com.google.android.libraries.places.api.model.AutocompleteSessionToken

import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise

class PlacesSearchSearchSessionTokenProvider : Component(),
    PlacesSearchSessionTokenProviderProtocol {

    // region Private properties

    private var autocompleteToken: AutocompleteSessionToken? = null

    // endregion

    // region PlacesSearchSessionTokenProviderProtocol

    override fun sessionToken(): Promise<AutocompleteSessionToken, Throwable, Any?> {
        val promise = Promise<AutocompleteSessionToken, Throwable, Any?>()
        async {
            // A cached token resolves the promise at once, and the early return skips creating a
            // new one.
            autocompleteToken?.let {
                promise.returnValue(it)
                return@async
            }

            // The new token is stored before it is returned, so later calls reuse it.
            val token = AutocompleteSessionToken.newInstance()
            autocompleteToken = token
            promise.returnValue(token)
        }
        return promise
    }

    override fun invalidateToken() {
        async {
            // Clearing the cache means the next sessionToken call creates and stores a fresh
            // token.
            autocompleteToken = null
        }
    }

    // endregion
}
