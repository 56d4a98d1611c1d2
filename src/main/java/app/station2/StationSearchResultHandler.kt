/*
 * Applies one asynchronous page-component result to StationSearchViewModel. The branch is picked
 * by the caseId fixed at construction, and the untyped value is cast to that branch's type, so a
 * value of another type throws ClassCastException. Success branches wrap each station in a
 * StationItemViewModel whose lookup host and delete listener are the view model itself, then
 * update listState. Every error branch ends in showError, which sets errorText and the error
 * state.
 */
package app.station2

import app.logging2.Logger2
import com.google.android.gms.internal.mlkit_vision_barcode.sd
import dk.brarono.okbilistkit.components.models.station.search.StationSearchHistoryCacheError
import dk.brarono.okbilistkit.entities.station.search.StationSearchResultStatus
import dk.brarono.okstationskit.entities.StationProtocol

// caseId selects what is handled: 0 search status, 1/4 history list, 2/5 history cache error, 3 lookup error
class StationSearchResultHandler(
    private val viewModel: StationSearchViewModel,
    private val caseId: Int
) {

    operator fun invoke(value: Any) {
        when (caseId) {

            0 -> {
                val data =
                    value as StationSearchResultStatus

                // Search results go to historyStations, and the list switches to SEARCH_RESULTS.
                when (data) {
                    is StationSearchResultStatus.content -> {
                        val results: List<StationProtocol> =
                            data.result

                        sd.b(
                            viewModel.historyStations,
                            results.map {
                                StationItemViewModel(it, viewModel, viewModel)
                            }
                        )

                        viewModel.listState.set(SearchViewState.SEARCH_RESULTS)
                    }

                    is StationSearchResultStatus.failure -> {
                        // The same failure is logged again inside showError, so it appears twice
                        // in the log.
                        Logger2.autoStartLogger.error(
                            "[Station Search] error: ${data.error.localizedMessage}"
                        )

                        viewModel.showError(data.error)
                    }

                }

            }


            // History rows go into searchResults. listState moves only while historyStations,
            // which holds the search results, is empty, so rows from a search already shown keep
            // their view.
            1, 4 -> {
                val results: List<StationProtocol> =
                    value as List<StationProtocol>

                val history = viewModel.historyStations
                val observable = viewModel.searchResults

                sd.b(
                    observable,
                    results.map {
                        StationItemViewModel(it, viewModel, viewModel)
                    }
                )
                // A non-empty history gives the previous-results view, and an empty history gives
                // the empty state. Any search results present leave listState as it is.
                if (results.isNotEmpty() && history.isEmpty()) {
                    viewModel.listState.set(SearchViewState.PREVIOUS_SEARCH_RESULTS)
                }
                if (results.isEmpty() && history.isEmpty()) {
                    viewModel.listState.set(SearchViewState.SEARCH_AND_PREVIOUS_EMPTY)
                }
            }

            2, 5 -> {
                val error = value as StationSearchHistoryCacheError
                viewModel.showError(error)
            }

            else -> {
                // Case 3, the station lookup failure, and any other id land here.
                val error = value as Exception
                viewModel.showError(error)
            }

        }

    }

}
