package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Subclasses must implement setModel (binding a new model re-runs the bindings). This class adds
 * nothing else to ViewDataBinding.
 */
public abstract class AbstractActionBinding extends ViewDataBinding {

    public abstract void setModel();

    public AbstractActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
