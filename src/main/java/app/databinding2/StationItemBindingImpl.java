/*
 * Binds an ItemMultipleStationViewModel to a station list card. setVariable stores the model in
 * the inherited tag field and sets dirty bit 1, and executeBindings reads the letter, address,
 * name and background colour from it and writes them to the views. A DispatchRunnable is created
 * once, retargeted to the current model and handed with the outer card to df_2.a. Bit 2 marks a
 * full invalidation, and views are refreshed only when bit 1 or 2 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.widgets.AutoHeightCardView;

import app.bindingadapters.CardBackgroundBinder;

import shape.dk.okbil.pages.multiplestations.stations.ItemMultipleStationViewModel;

public final class StationItemBindingImpl extends SummaryItemBinding {
  public long dirtyFlags;
  public DispatchRunnable stationHolder;
  public final CardView cardView2;
  public final TextView letterView;
  /**
   * Only the address divider is located by id, at slot 5; the other views are found through their
   * binding tags.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.addressDivider, 5);
  }

  public StationItemBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private StationItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slot 5, the id-mapped divider, goes to the superclass together with the text views at slots
    // 4 and 3 and the inner card at slot 1.
    super(bindingComponent, root, (View) bindings[5], (TextView) bindings[4], (TextView) bindings[3], (AutoHeightCardView) bindings[1]);
    this.dirtyFlags = -1L;
    this.cardView2 = (CardView) bindings[0];
    this.cardView2.setTag(null);
    this.letterView = (TextView) bindings[2];
    this.letterView.setTag(null);
    this.titleView.setTag(null);
    ((TextView) this.descriptionView).setTag(null);
    ((AutoHeightCardView) this.cardView).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    String stationAddress;
    String letter;
    DispatchRunnable stationHolderNoCreate;
    String stationName;
    int color;
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ItemMultipleStationViewModel variable = (ItemMultipleStationViewModel) this.tag;
    // The model is read only when bit 1 or 2 is set and the model is not null.
    if ((dirtyFlags & 3) != 0 && variable != null) {
      stationAddress = variable.getStationAddress();
      letter = variable.getLetter();
      // The holder is created once and reused; only its target changes to the current model.
      stationHolderNoCreate = this.stationHolder;
      if (stationHolderNoCreate == null) {
        stationHolderNoCreate = new DispatchRunnable(0);
        this.stationHolder = stationHolderNoCreate;
      }
      stationHolderNoCreate.setTarget(variable);
      stationName = variable.getStationName();
      color = variable.getBackgroundColor();
    } else {
      stationAddress = null;
      letter = null;
      stationHolderNoCreate = null;
      stationName = null;
      color = 0;
    }
    if ((dirtyFlags & 3) != 0) {
      df_2.a(this.cardView2, stationHolderNoCreate);
      TextViewBindingAdapter.setText(this.letterView, letter);
      // The title view shows the station address and the description view shows the station name.
      TextViewBindingAdapter.setText(this.titleView, stationAddress);
      TextViewBindingAdapter.setText((TextView) this.descriptionView, stationName);
      // The value from getBackgroundColor is passed as it is; it is 0 when there is no model.
      CardBackgroundBinder.setBackgroundColorRes((AutoHeightCardView) this.cardView, color);
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 2 forces the full branch on the next bind, even before a model is set.
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override // androidx.databinding.ViewDataBinding
  public final boolean setVariable(int variableId, Object variable) {
    if (5 == variableId) {
      // The cast rejects other types for id 5; a null model is accepted and blanks the views on
      // the next bind.
      this.tag = (ItemMultipleStationViewModel) variable;
      synchronized (this) {
        this.dirtyFlags |= 1;
      }
      notifyPropertyChanged(5);
      super.requestRebind();
      return true;
    }
    return false;
  }
}
