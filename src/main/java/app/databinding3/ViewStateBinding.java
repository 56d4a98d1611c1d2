/*
 * Abstract base holding a ReceiptNotePopover for a subclass to set, with the constructor passing
 * the observable slot count through unchanged.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptNotePopover;

public abstract class ViewStateBinding extends ViewDataBinding {

  public ReceiptNotePopover viewModel;

  public abstract void setViewModel(ReceiptNotePopover viewModel);

  public ViewStateBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount
    );
  }
}
