/*
 * Abstract binding that holds an AddVehicleViewModel; subclasses implement setViewModel to store
 * it and rebind.
 */
package app.databinding4;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.addvehicle.AddVehicleViewModel;

public abstract class CreateVehicleBinding extends ViewDataBinding {
    public AddVehicleViewModel viewModel;

    public CreateVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable AddVehicleViewModel viewModel);
}
