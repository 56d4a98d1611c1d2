/*
 * Holds two actions on a ReceiptFilterViewModel, chosen by mode, and both return Unit. Mode 0
 * clears the checked mark on every filter in the view model's list. Any other mode sends the
 * checked filters' types to the view model's callback. Both read the current list from
 * getFilterItems.
 */
package app.receipts.viewmodel;

import java.util.ArrayList;
import java.util.Iterator;

import app.sponsor.DispatchingCallback;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.MutableStateFlow;

import receipt.filter.ReceiptFilter;

public final class FilterSelectionLambda implements Function0 {
    public final int mode;
    public final ReceiptFilterViewModel viewModel;

    public FilterSelectionLambda(ReceiptFilterViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Unchecks every filter.
                MutableStateFlow filterState = this.viewModel.getFilterItems();
                Iterable iterable = (Iterable) filterState.getValue();
                ArrayList unchecked = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    ReceiptFilter filter = (ReceiptFilter) it.next();
                    // Each filter is replaced by a new one with checked set to false. Type, active
                    // state and count are kept, and the original objects are not modified. An
                    // empty list stays empty.
                    unchecked.add(new ReceiptFilter(filter.getReceiptFilterType(), false, filter.isActive(), filter.getReceiptsCount()));
                }
                // The new list is stored first, so updateSelectedCount and updateAnySelected run
                // only once the flow already holds the cleared filters.
                filterState.setValue(unchecked);
                this.viewModel.updateSelectedCount();
                this.viewModel.updateAnySelected();
                return Unit.INSTANCE;
            default:
                // Passes the types of the checked filters to the callback.
                DispatchingCallback dispatchingCallback = this.viewModel.getCallback();
                // If no callback is set, nothing is computed or sent.
                if (dispatchingCallback != null) {
                    Iterable filters = (Iterable) this.viewModel.getFilterItems().getValue();
                    ArrayList checkedFilters = new ArrayList();
                    for (Object element : filters) {
                        if (((ReceiptFilter) element).isChecked()) {
                            checkedFilters.add(element);
                        }
                    }
                    ArrayList filterTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(checkedFilters, 10));
                    for (Object o : checkedFilters) {
                        filterTypes.add(((ReceiptFilter) o).getReceiptFilterType());
                    }
                    // Types keep the list order. For example, filters A (checked), B (unchecked)
                    // and C (checked) send the types of A and C, in that order. If none are
                    // checked, the callback receives an empty list.
                    dispatchingCallback.invoke(filterTypes);
                }
                return Unit.INSTANCE;
        }
    }
}
