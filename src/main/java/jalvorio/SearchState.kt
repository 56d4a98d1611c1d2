package jalvorio

/**
 * Where the route search stands: nothing chosen yet, a place chosen, or the search field being
 * edited.
 */
enum class SearchState { INITIAL, SELECTED, EDITING }

/**
 * The search states under the name the search screen's callers read them by.
 */
typealias SearchStateConstants = SearchState
