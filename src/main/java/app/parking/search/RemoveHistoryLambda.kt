/*
 * Deletes one place from the saved search history and writes the outcome into the view model's
 * state; the view model invokes a fresh instance for each deletion.
 */
package app.parking.search

import app.common.ChargerLoaded
import app.common.ErrorState
import dk.brarono.componentkit3.Result
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchHistory
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult
import kotlinx.coroutines.flow.update

internal class RemoveHistoryLambda(
    private val viewModel: EVSearchViewModel,
    private val removedResult: PlacesSearchResult,
) {
    suspend operator fun invoke() {
        val result = viewModel.cacheComponent
            .removePlacesSearchFromHistory(removedResult)
            .waitForResult()
        // A success carries the updated history as its value.
        if (result is Result.Success) {
            viewModel.uiState.update { state ->
                state.copy(
                    // The history list is only shown while no search query is entered
                    entries =
                        if (state.query.isBlank()) {
                            ChargerLoaded(
                                (result.value as PlacesSearchHistory).history
                                    .map { HistoryItem(it) },
                            )
                        } else {
                            // Results of a typed query are kept unchanged.
                            state.entries
                        },
                )
            }
        } else {
            // Any other result shows an error even while a query is entered, using the reported
            // error or a Throwable with no message.
            viewModel.uiState.update { state ->
                state.copy(
                    entries =
                        ErrorState(result.errorOrNull ?: Throwable(null as String?)),
                )
            }
        }
    }
}
