/*
 * Abstract binding base that holds a public ReceiptViewModel field and makes subclasses implement
 * its setter; the constructor only forwards to ViewDataBinding.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class AddNoteAction extends ViewDataBinding {

    public ReceiptViewModel viewModel;

    public abstract void setViewModel(ReceiptViewModel viewModel);


    public AddNoteAction(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }


}
