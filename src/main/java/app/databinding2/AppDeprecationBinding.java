/*
 * Abstract binding for the app-deprecation screen that holds its view model reference; a concrete
 * subclass implements setViewModel to store it and schedule a rebind.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.other.app_deprecation.AppDeprecationViewModel;

public abstract class AppDeprecationBinding extends ViewDataBinding {
    public AppDeprecationViewModel viewModel;

    public abstract void setViewModel(AppDeprecationViewModel viewModel);

    public AppDeprecationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
