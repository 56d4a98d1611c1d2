/*
 * Abstract binding for an EV marker info layout that holds a single text view and an EVMarkerItem
 * field left for a subclass's setItem.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerItemInfoBinding extends ViewDataBinding {
  public EVMarkerItem item;
  public final TextView textView;

  public abstract void setItem(EVMarkerItem item);

  public EvMarkerItemInfoBinding(DataBindingComponent bindingComponent, View root, TextView textView) {
    // Local field count 0: nothing observable is tracked.
    super((Object) bindingComponent, root, 0);
    this.textView = textView;
  }
}
