/*
 * Abstract base that takes a PinCodeNavigationStep through setViewModel; the subclass picks the
 * observable slot count, which goes straight to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ViewModelBinding extends ViewDataBinding {

    public ViewModelBinding(Object bindingComponent, View root, int localFieldCount) {

        super(bindingComponent, root, localFieldCount);

    }

    public abstract void setViewModel(app.pincode.PinCodeNavigationStep viewModel);

    public app.pincode.PinCodeNavigationStep viewModel;

}
