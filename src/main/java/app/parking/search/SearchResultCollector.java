/*
 * Updates the view model's uiState from each emitted search status, changing only the results slot
 * and keeping all other fields. An autocomplete status becomes a ChargerLoaded of ResultItems, and
 * a failure becomes an ErrorState carrying its error. Any other status throws
 * NoWhenBranchMatchedException. Each update reads the current state, builds a copy and retries
 * compareAndSet until it succeeds, so a write made by someone else in between is not overwritten.
 * emit returns Unit directly.
 */
package app.parking.search;

import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResult;
import dk.brarono.okbilistkit.entities.parking.search.PlacesSearchResultStatus;

import app.common.ChargerLoaded;
import app.common.ErrorState;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SearchResultCollector implements FlowCollector {

    public final EVSearchViewModel viewModel;

    public SearchResultCollector(EVSearchViewModel vm) {
        this.viewModel = vm;
    }

    @Override
    public final Object emit( Object value, Continuation frame) {
        // The cast fails if the flow emits anything other than PlacesSearchResultStatus.
        PlacesSearchResultStatus status = (PlacesSearchResultStatus) value;
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        if (status instanceof PlacesSearchResultStatus.autocomplete) {
            Object obj;
            EVSearchUiState state;
            ArrayList destination;
            // The list is rebuilt on every retry, because the state it is combined with may have
            // changed. For example, three results become three ResultItems in the same order
            // inside one ChargerLoaded.
            do {
                obj = mutableStateFlow.getValue();
                state = (EVSearchUiState) obj;
                Iterable results = ((PlacesSearchResultStatus.autocomplete) status).getResult();
                // collectionSizeOrDefault sets the starting capacity, with 10 as its fallback.
                destination = new ArrayList(CollectionUtils.collectionSizeOrDefault(results, 10));
                Iterator iterator = results.iterator();
                while (iterator.hasNext()) {
                    destination.add(new ResultItem((PlacesSearchResult) iterator.next()));
                }
            } while (!mutableStateFlow.compareAndSet(obj, state.copy(state.getButtonMode(),
                    state.isSheetVisible(), state.getQuery(), state.isPendingSelection(), state.getPendingBoundsEntry(),
                    new ChargerLoaded(destination), state.getSelectedLocation(), state.getFilter())));
        } else if (status instanceof PlacesSearchResultStatus.failure) {
            while (true) {
                Object current = mutableStateFlow.getValue();
                EVSearchUiState state = (EVSearchUiState) current;
                // Only the sixth field, the results slot, takes the new value, and every other
                // field keeps the current one.
                if (mutableStateFlow.compareAndSet(current, state.copy(state.getButtonMode(), state.isSheetVisible(),
                        state.getQuery(), state.isPendingSelection(), state.getPendingBoundsEntry(),
                        new ErrorState(((PlacesSearchResultStatus.failure) status).getError()),
                        state.getSelectedLocation(), state.getFilter()))) {
                    break;
                }
            }
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
    }
}
