/*
 * Base for a binding that shows a date from a ReceiptViewModel. Unlike its siblings, it takes the
 * observable slot count from the caller, and DateBinding passes 1.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class AbstractDateBinding extends ViewDataBinding {
    public ReceiptViewModel viewModel;

    public AbstractDateBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable ReceiptViewModel viewModel);
}
