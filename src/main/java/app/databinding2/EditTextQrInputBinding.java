/*
 * Declares the binding for a layout that pairs an included divider binding with an EditText for
 * manual QR input; a concrete subclass gets both views and implements setViewModel for the
 * EVChargingQrManualInputViewModel.
 */
package app.databinding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.ev_charging.popover.qr.EVChargingQrManualInputViewModel;

public abstract class EditTextQrInputBinding extends ViewDataBinding {
    public EVChargingQrManualInputViewModel viewModel;
    public final BaseBinding divider;
    public final EditText manualInputField;

    public EditTextQrInputBinding(DataBindingComponent bindingComponent, View root
        , BaseBinding divider
        , EditText manualInputField
    ) {
        // The 2 is the number of observable slots ViewDataBinding reserves for the subclass's
        // field registrations.
        super((Object) bindingComponent, root, 2);
        this.divider = divider;
        this.manualInputField = manualInputField;
    }
    public abstract void setViewModel(EVChargingQrManualInputViewModel ViewModel);
}
