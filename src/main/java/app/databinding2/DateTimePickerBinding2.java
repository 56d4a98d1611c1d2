/*
 * Abstract data binding base for a layout holding a DatePicker; each subclass implements
 * setViewModel to take a DateTimePickerViewModel for that layout.
 */
package app.databinding2;

import android.view.View;
import android.widget.DatePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.library.DateTimePickerViewModel;

public abstract class DateTimePickerBinding2 extends ViewDataBinding {
    public final DatePicker datePicker;
    public DateTimePickerViewModel viewModel;

    public abstract void setViewModel(final DateTimePickerViewModel viewModel);

    public DateTimePickerBinding2(final DataBindingComponent dataBindingComponent, final View view, final DatePicker datePicker) {
        // The final 1 is the local field count, reserving one observable slot for
        // updateRegistration.
        super((Object)dataBindingComponent, view, 1);
        this.datePicker = datePicker;
    }
}
