/*
 * Abstract ViewDataBinding that forwards binder, root view and observed-field count to its
 * superclass.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
    public BaseBinding(Object dataBinder, View view, int localFieldCount) {
        super(dataBinder, view, localFieldCount);
    }
}
