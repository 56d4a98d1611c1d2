/*
 * Abstract binding for the address search screen that keeps the included header and content
 * bindings and the AddressSearchViewModel; the implementation forwards that model to both
 * includes.
 */
package app.address.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvanor.AddressSearchViewModel;

public abstract class AddressSearchBinding extends ViewDataBinding {
    public final AddressListBinding content;
    public final SearchBarBinding header;


    public AddressSearchViewModel viewModel;

    public AddressSearchBinding(DataBindingComponent component, View view, SearchBarBinding header, AddressListBinding content) {
        // Two local fields, matching the content and header slots that the implementation's
        // onFieldChange watches.
        super((Object) component, view, 2);
        this.header = header;
        this.content = content;
    }

    public abstract void setViewModel(AddressSearchViewModel viewModel);
}
