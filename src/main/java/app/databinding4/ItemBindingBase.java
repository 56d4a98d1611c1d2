/*
 * Abstract binding base that holds a ReceiptSharePageViewModel item set by subclasses and forwards
 * the component, root and observable slot count to ViewDataBinding.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptSharePageViewModel;

abstract public class ItemBindingBase extends ViewDataBinding {
    public ReceiptSharePageViewModel mItem;
    public abstract void setItem(ReceiptSharePageViewModel Item);
    public ItemBindingBase(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
};
