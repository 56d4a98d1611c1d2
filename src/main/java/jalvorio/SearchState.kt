package jalvorio

import androidx.annotation.IdRes
import animation.ViewIdsProvider
import dk.ok.android.obrono.R

/**
 * Where the route search stands: nothing chosen yet, a place chosen, or the search field being
 * edited. The route search screen's switcher shows the place search while no place is chosen or
 * the field is edited, and the map once a place is chosen.
 */
enum class SearchState(@IdRes vararg viewId: Int) : ViewIdsProvider {
    INITIAL(R.id.route_search_address),
    SELECTED(R.id.route_search_map),
    EDITING(R.id.route_search_address);

    override val viewIds: IntArray = viewId
}

/**
 * The search states under the name the search screen's callers read them by.
 */
typealias SearchStateConstants = SearchState
