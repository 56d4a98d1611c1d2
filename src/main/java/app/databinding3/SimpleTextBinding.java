/*
 * Abstract base for a binding with a single title text fed by a ReceiptViewModel. Its one
 * observable slot is the one CoopBonusBinding registers coopBonusText in.
 */
package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class SimpleTextBinding extends ViewDataBinding {

  public final TextView titleView;

  public ReceiptViewModel mViewModel;

  public SimpleTextBinding(DataBindingComponent bindingComponent, View root, TextView titleView
  ) {
    // One local field: subclasses may register only slot 0.
    super((Object) bindingComponent, root, 1
    );
    this.titleView = titleView;
  }

  public abstract void setViewModel(ReceiptViewModel viewModel);
}
