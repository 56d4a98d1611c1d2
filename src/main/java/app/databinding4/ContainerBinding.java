/*
 * Abstract ViewDataBinding holding a ReceiptViewModel in model, which subclasses push into their
 * included content binding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class ContainerBinding extends ViewDataBinding {

    public ReceiptViewModel model;

    public ContainerBinding(Object dataBinder, View view, int localFieldCount) {
        super(dataBinder, view, localFieldCount);
    }
}
