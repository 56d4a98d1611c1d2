package app.jalvanor;

import app.station2.SearchViewState;

/**
 * The address search's list states, as the presets of {@link SearchViewState} that show them:
 * nothing loaded yet, no history or favourites, lists or results to show, and a failed search.
 */
public final class SearchStatus {
    public static final SearchViewState INITIAL = SearchViewState.SEARCH_RESULTS_LOADING;
    public static final SearchViewState EMPTY = SearchViewState.SEARCH_AND_PREVIOUS_EMPTY;
    public static final SearchViewState RESULTS = SearchViewState.SEARCH_RESULTS;
    public static final SearchViewState ERROR = SearchViewState.SEARCH_RESULTS_ERROR;

    private SearchStatus() {
    }
}
