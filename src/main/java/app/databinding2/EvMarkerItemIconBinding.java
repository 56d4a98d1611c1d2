/*
 * Abstract binding for an EV marker icon layout with an icon view and a title view; a subclass
 * implements setItem for the EVMarkerItem field.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public abstract class EvMarkerItemIconBinding extends ViewDataBinding {
  public final ImageView iconView;
  public EVMarkerItem item;
  public final TextView titleView;

  public abstract void setItem(EVMarkerItem item);

  public EvMarkerItemIconBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView) {
    // Passes a local field count of 0, so no observables are registered.
    super((Object) bindingComponent, root, 0);
    this.iconView = iconView;
    this.titleView = titleView;
  }
}
