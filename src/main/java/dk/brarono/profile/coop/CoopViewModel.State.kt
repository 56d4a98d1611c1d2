/*
 * Two view states, loading and content, each giving the view ids it provides.
 */
package dk.brarono.profile.coop

import animation.ViewIdsProvider
import dk.brarono.okbilistkit.R

enum class State(override vararg var viewIds: Int) : ViewIdsProvider {
    LOADING(R.id.loading),
    CONTENT(dk.brarono.cachekit.R.id.content)
}
