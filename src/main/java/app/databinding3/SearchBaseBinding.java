/*
 * Abstract base for a search screen binding whose subclasses supply markDirty.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void markDirty();
}
