/*
 * Abstract base for a layout binding that exposes a receipt view model in mModel, which subclasses
 * set through setModel.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class DetailBaseBinding extends ViewDataBinding {
    public ReceiptViewModel mModel;

    public abstract void setModel(ReceiptViewModel model);

    public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
