/*
 * Abstract base for a page binding that holds the search bar and result-list bindings it includes,
 * together with the page's view model field; subclasses supply setViewModel.
 */
package app.address.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvanor.JalvaNorAutocompleteComponent;

public abstract class PageBinding extends ViewDataBinding {
        public JalvaNorAutocompleteComponent mViewModel;
        public final SearchBarBinding searchBar;
        public final AddressListBinding resultsBinding;

    public PageBinding(DataBindingComponent _bindingComponent, View _root, SearchBarBinding searchBar, AddressListBinding resultsBinding) {
        // 6 is passed to ViewDataBinding as the number of local observable fields this binding can
        // register.
        super((Object) _bindingComponent, _root, 6);
        this.searchBar = searchBar;
        this.resultsBinding = resultsBinding;
    }
    public abstract void setViewModel(JalvaNorAutocompleteComponent viewModel);
}
