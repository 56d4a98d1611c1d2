/*
 * Abstract base for the search bar binding; it exposes the text input and hint views and an
 * ActionHandler view model field that subclasses set through setViewModel.
 */
package app.address.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvanor.ActionHandler;

public abstract class SearchBarBinding extends ViewDataBinding {
        public ActionHandler mViewModel;
        public final EditText searchInput;
        public final TextView searchHint;

    public SearchBarBinding(View _root, EditText searchInput, TextView searchHint, DataBindingComponent _bindingComponent) {
        // 2 is the number of local observable fields this binding can register with
        // ViewDataBinding.
        super((Object) _bindingComponent, _root, 2);
        this.searchInput = searchInput;
        this.searchHint = searchHint;
    }
    public abstract void setViewModel(ActionHandler viewModel);
}
