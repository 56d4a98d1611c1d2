/*
 * Abstract binding for a parking end-time suggestion list. It holds the RecyclerView and the
 * container view model, and the concrete class implements setViewModel and the observable
 * handling.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionContainerViewModel;

public abstract class ParkingSuggestionsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView suggestionList;
    public ParkingProductSelectionEndTimeSuggestionContainerViewModel viewModel;


    public ParkingSuggestionsBinding(DataBindingComponent bindingComponent, View root, RecyclerView suggestionList) {
        // Two local observable slots are reserved. The implementation uses slot 0 for the hidden
        // flag and slot 1 for the item list.
        super((Object) bindingComponent, root, 2);
        this.suggestionList = suggestionList;

    }

    /**
     * Implementations store the view model and request a rebind.
     */
    public abstract void setViewModel(ParkingProductSelectionEndTimeSuggestionContainerViewModel ViewModel);

}
