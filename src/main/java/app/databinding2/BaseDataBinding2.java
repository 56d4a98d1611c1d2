/*
 * Abstract ViewDataBinding subclass whose single constructor hands its three arguments unchanged
 * to the data binding base.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BaseDataBinding2 extends ViewDataBinding {
    public BaseDataBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
