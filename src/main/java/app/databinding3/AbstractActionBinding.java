package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must implement updateBindings. This class adds nothing else to ViewDataBinding.
 */
public abstract class AbstractActionBinding extends ViewDataBinding {

    public abstract void updateBindings();

    public AbstractActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
