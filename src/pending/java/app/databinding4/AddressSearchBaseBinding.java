package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import address.AddressSearchBinding;
import addresssearch.AddressSearchScreenViewModel;

/**
 * Holds the included address search binding and the screen model; the single observable slot
 * tracks the included binding.
 */
public abstract class AddressSearchBaseBinding extends ViewDataBinding {

    public final AddressSearchBinding addressSearchBinding;
    public AddressSearchScreenViewModel model;

    public AddressSearchBaseBinding(DataBindingComponent dataBinder, View view, AddressSearchBinding addressSearchBinding) {
        super((Object) dataBinder, view, 1);
        this.addressSearchBinding = addressSearchBinding;
    }

    public abstract void setAddressSearchModel(AddressSearchScreenViewModel viewModel);
}
