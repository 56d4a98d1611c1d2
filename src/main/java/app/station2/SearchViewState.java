/*
 * Defines five fixed search screen states, each naming one view by resource id.
 */
package app.station2;

import dk.ok.android.obrono.R;

public final class SearchViewState extends AbstractViewState {
    /**
     * Each state lists exactly one view id; the states are distinct instances, so equality is by
     * identity.
     */
    public static final SearchViewState SEARCH_RESULTS = new SearchViewState(new int[]{R.id.search_results});
    public static final SearchViewState SEARCH_AND_PREVIOUS_EMPTY = new SearchViewState(new int[]{R.id.search_and_previous_empty});
    public static final SearchViewState SEARCH_RESULTS_ERROR = new SearchViewState(new int[]{R.id.search_results_error});
    public static final SearchViewState SEARCH_RESULTS_LOADING = new SearchViewState(new int[]{R.id.search_results_loading});
    public static final SearchViewState PREVIOUS_SEARCH_RESULTS = new SearchViewState(new int[]{R.id.previous_search_results});

    public SearchViewState(int[] viewIds) {
        super(viewIds);
    }
}
