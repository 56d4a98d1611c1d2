/*
 * Abstract base for a card binding with an icon, a title and a subtitle, fed by a ReceiptViewModel
 * through the subclass's setViewModel.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.receipts2.ReceiptViewModel;

public abstract class ErrorStateBinding extends ViewDataBinding {

  public final CardView card;

  public final ImageView icon;

  public final TextView subtitleView;

  public final TextView titleView;

  public ReceiptViewModel viewModel;

  public ErrorStateBinding(DataBindingComponent bindingComponent, View root, ImageView icon,
      CardView card, TextView titleView, TextView subtitleView) {
    // Four observable slots are reserved for the subclass's registrations.
    super((Object) bindingComponent, root, 4
    );
    this.icon = icon;
    this.card = card;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(ReceiptViewModel viewModel);
}
