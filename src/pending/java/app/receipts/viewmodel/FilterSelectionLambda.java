package app.receipts.viewmodel;

import java.util.ArrayList;
import java.util.Iterator;

import app.sponsor.DispatchingCallback;

import fx.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kz.j2_2;

import receipt.filter.ReceiptFilter;

/**
 * Action bound to the filter view model: mode 0 clears every check, any other value reports the
 * checked filter types.
 */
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
                j2_2 filterState = this.viewModel.filters;
                Iterable iterable = (Iterable) filterState.getValue();
                ArrayList unchecked = new ArrayList(b_2.e(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Every filter is copied with checked set to false, so the new list keeps the
                    // size and order of the old one.
                    unchecked.add(ReceiptFilter.withChecked((ReceiptFilter) it.next(), false));
                }
                filterState.l(null, unchecked);
                // The counts are refreshed only after the new list is stored, so they read the
                // cleared state.
                this.viewModel.updateSelectedCount();
                this.viewModel.updateAnySelected();
                return Unit.INSTANCE;
            default:
                // Passes the types of the checked filters to the callback.
                DispatchingCallback dispatchingCallback = this.viewModel.onFiltersSelected;
                // With no callback set, nothing is collected or sent.
                if (dispatchingCallback != null) {
                    Iterable filters = (Iterable) this.viewModel.filters.getValue();
                    ArrayList checkedFilters = new ArrayList();
                    for (Object element : filters) {
                        if (((ReceiptFilter) element).isChecked) {
                            checkedFilters.add(element);
                        }
                    }
                    ArrayList filterTypes = new ArrayList(b_2.e(checkedFilters, 10));
                    for (Object o : checkedFilters) {
                        filterTypes.add(((ReceiptFilter) o).receiptFilterType);
                    }
                    // The types keep the filter order. An empty list is still sent when nothing is
                    // checked.
                    dispatchingCallback.invoke(filterTypes);
                }
                return Unit.INSTANCE;
        }
    }
}
