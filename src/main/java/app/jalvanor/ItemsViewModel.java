/*
 * Declares the observable text fields, observable lists and per-item binding selectors that an
 * implementing view model exposes to a layout, with separate lists and bindings for addresses,
 * suggestions and items.
 */
package app.jalvanor;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

public interface ItemsViewModel {
    ObservableField getAddressText();

    OnItemBindClass getAddressItemBinding();

    ObservableArrayList getAddresses();

    ObservableField getHintText();

    ObservableField getLoadingState();

    OnItemBindClass getResultBinding();

    OnItemBindClass getSuggestionBinding();

    ObservableArrayList getSuggestions();

    ObservableArrayList getItems();

    ObservableField getViewState();
}
