/*
 * Serializable type-safe navigation key identifying the search-result confirmation destination.
 */
package dk.brarono.profile.vehicles.screens.create

import kotlinx.serialization.Serializable

@Serializable
internal object ConfirmSearchResultRoute
