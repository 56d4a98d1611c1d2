/*
 * Abstract binding base for a form with one text input and a title, exposing a favorite-location
 * detail model through setItem; it reserves five observable slots in the base binding.
 */
package app.databinding4;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.favoritelocations.FavoriteLocationDetailViewModel;

public abstract class ItemFormBinding extends ViewDataBinding {
  public final EditText inputField;

  public final TextView titleView;

  public FavoriteLocationDetailViewModel mItem;

  public ItemFormBinding(View _root, EditText inputField, TextView titleView,
      DataBindingComponent _bindingComponent) {
    super((Object) _bindingComponent, _root, 5);
    this.inputField = inputField;
    this.titleView = titleView;
  }

  public abstract void setItem(FavoriteLocationDetailViewModel item);
}
