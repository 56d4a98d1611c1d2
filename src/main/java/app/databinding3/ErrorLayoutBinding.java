/*
 * Declares the abstract binding for an error-capable layout: it keeps the header, error and
 * content views passed in by a concrete subclass, plus a ReceiptViewModel variable that the
 * subclass sets through setViewModel. A containing binding such as ReceiptsDetailsSnackbarBinding
 * pushes its model in through that method.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;
import dk.brarono.common.ui.layouts.ui.ErrorView;

public abstract class ErrorLayoutBinding extends ViewDataBinding {

    public ErrorLayoutBinding(DataBindingComponent _bindingComponent, View _root
        , RelativeLayout headerLayout
        , ErrorView errorView
        , LinearLayout contentLayout
        ) {
        // The 6 is the number of local observable slots ViewDataBinding reserves for
        // updateRegistration calls in a subclass.
        super((Object) _bindingComponent, _root, 6);
        this.headerLayout = headerLayout;
        this.errorView = errorView;
        this.contentLayout = contentLayout;
    }
    /**
     * ReceiptsDetailsSnackbarBinding calls this from its executeBindings with its own model, which
     * may be null.
     */
    public abstract void setViewModel(@Nullable ReceiptViewModel ViewModel);
    // views
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final LinearLayout contentLayout;
    // variables
    @Nullable
    public ReceiptViewModel viewModel;
}
