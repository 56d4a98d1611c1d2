/*
 * Abstract binding for a layout that embeds an AddressSearchBinding and holds a DaldaTraDialog
 * model. Subclasses implement setAddressSearchModel to store the model and schedule a rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address.binding.AddressSearchBinding;
import app.obrono.daldatra.DaldaTraDialog;

public abstract class AddressSearchBaseBinding extends ViewDataBinding {

    public final AddressSearchBinding addressSearchBinding;
    public DaldaTraDialog model;

    public AddressSearchBaseBinding(DataBindingComponent dataBinder, View view, AddressSearchBinding addressSearchBinding) {
        // Reserves one observed local field slot.
        super((Object) dataBinder, view, 1);
        this.addressSearchBinding = addressSearchBinding;
    }

    public abstract void setAddressSearchModel(DaldaTraDialog viewModel);
}
