/*
 * Abstract data-binding base whose bound variable is a ParkingTimePicker. Subclasses store that
 * variable in viewModel through setViewModel, and the observable-slot count passes straight
 * through to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.parking.ui.ParkingTimePicker;

public abstract class ParkingViewModelBinding extends ViewDataBinding {

    public ParkingTimePicker viewModel;
    public abstract void setViewModel(@Nullable final ParkingTimePicker viewModel);

    public ParkingViewModelBinding(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
