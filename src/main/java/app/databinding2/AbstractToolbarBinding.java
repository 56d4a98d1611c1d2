/*
 * Base for a layout binding that holds an included PageBinding and a Toolbar, plus the
 * JalvaNorAutocompleteComponent a subclass receives through setViewModel.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.address.binding.PageBinding;
import app.jalvanor.JalvaNorAutocompleteComponent;

public abstract class AbstractToolbarBinding extends ViewDataBinding {
    public JalvaNorAutocompleteComponent mViewModel;
    public final PageBinding filteredAddressSearch;
    public final Toolbar toolbar;

    public AbstractToolbarBinding(DataBindingComponent bindingComponent, View root
        , PageBinding filteredAddressSearch
        , Toolbar toolbar
    ) {
        // The 1 is the number of local observable fields the superclass tracks for this layout.
        super((Object) bindingComponent, root, 1);
        this.filteredAddressSearch = filteredAddressSearch;
        this.toolbar = toolbar;
    }
    public abstract void setViewModel(JalvaNorAutocompleteComponent ViewModel);
}
