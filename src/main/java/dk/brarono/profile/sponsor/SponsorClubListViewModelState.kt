/*
 * Pairs each sponsor club list state with the view ids it provides through ViewIdsProvider.
 */
package dk.brarono.profile.sponsor

import animation.ViewIdsProvider
import dk.ok.android.obrono.R

enum class SponsorClubListViewModelState(vararg viewIds: Int) : ViewIdsProvider {
    CONTENT(R.id.list_search_clubs),
    LOADING(dk.brarono.okbilistkit.R.id.loading);

    override var viewIds: IntArray = viewIds
}
