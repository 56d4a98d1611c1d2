package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.coroutines2.NetsPaymentDaldaTra;

/**
 * Holds the NetsPaymentDaldaTra a layout binds to. A subclass stores it in setViewModel.
 */
public abstract class ViewModelBinding2 extends ViewDataBinding {

    public NetsPaymentDaldaTra viewModel;

    public abstract void setViewModel(NetsPaymentDaldaTra viewModel);

    public ViewModelBinding2(Object component, View yourself, int subcomponentCount) {
        super(component, yourself, subcomponentCount);
    }
}
