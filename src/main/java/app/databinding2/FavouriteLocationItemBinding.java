/*
 * Binds a favourite-location view model to a card with an address text, a name text and an icon,
 * and makes the whole card clickable. The superclass holds the three views, and the bound model is
 * kept in extraView. setVariable stores the model and requests a rebind. executeBindings then
 * reads the address, name and icon, points the click handler at the model, and writes all four in
 * one batch.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.brarono.goodfellow.R;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapItemViewModel;

public final class FavouriteLocationItemBinding extends SharedCardViewsBinding {
  
  
  public ClickHandler clickListener;
  
  public long dirtyFlags;
  
  public final ConstraintLayout rootLayout;
  
  
  /**
   * Views that have an id but no binding expression enter the bindings array through this map,
   * which puts the guideline in slot 4.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.guideline, 4);
  }
  
  public FavouriteLocationItemBinding(View root, DataBindingComponent bindingComponent) {
    // The public constructor maps the views first and hands the array to the private one, because
    // super needs views from the array before any field can be set.
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  
  private FavouriteLocationItemBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 3 is the address text, slot 2 the name text and slot 1 the icon, matching the setters
    // in executeBindings.
    super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
    dirtyFlags = -1L;
    Guideline guideline = (Guideline) bindings[4];
    ((TextView) this.firstView).setTag(null);
    ((ImageView) this.thirdView).setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    ((TextView) this.secondView).setTag(null);
    setRootTag(root);
    
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
      // Only id 5 is accepted; the model is cast without a check, so a value of another type
      // throws ClassCastException here.
      case 5 :
        this.extraView = (FavouriteLocationsMapItemViewModel) variable;
        synchronized(this) {
          dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    int viewModelIconResId = 0;
    String viewModelAddress = null;
    ClickHandler clickListenerAndroidViewOnClickViewModel = null;
    String viewModelName = null;
    FavouriteLocationsMapItemViewModel viewModel = (FavouriteLocationsMapItemViewModel) extraView;

    if ((dirtyFlags & 0x3L) != 0) {




        // With a null model the address and name stay null, the icon stays 0 and the listener
        // stays null, so the card's click listener is also removed.
        if (viewModel != null) {
            // read viewModel.getIconResId()
            viewModelIconResId = viewModel.getIconResId();
            // read viewModel.getAddress()
            viewModelAddress = viewModel.getAddress();
            // the click handler is created once and pointed at the current view model
            clickListenerAndroidViewOnClickViewModel = (clickListener == null) ? (clickListener = new ClickHandler(3)) : clickListener;
            clickListenerAndroidViewOnClickViewModel.setTarget(viewModel);
            // read viewModel.getName()
            viewModelName = viewModel.getName();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        TextViewBindingAdapter.setText((TextView) this.firstView, viewModelAddress);
        ImageViewKt.setImageResourceId((ImageView) this.thirdView, viewModelIconResId);
        this.rootLayout.setOnClickListener(clickListenerAndroidViewOnClickViewModel);
        TextViewBindingAdapter.setText((TextView) this.secondView, viewModelName);
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no field change can dirty this binding.
    return false;
  }
}
