/*
 * Binds an EVMarkerItem to a marker card: setItem stores the item and sets dirty bit 1, and
 * executeBindings later reads the item's speed, status and restricted-marker data to set card
 * visibility, the marker icon, the indicator colour and the two texts. The seven-slot view array
 * comes from mapBindings, with the organization logo found by its id at index 6 and passed up as
 * the icon view. Bit 2 marks a full invalidation, and views are touched only when bit 1 or 2 is
 * set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;

import dk.ok.android.obrono.R;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;
import shape.dk.okbil.pages.find.ev_charging.entities.RestrictedMarkerData;

public final class EvMarkerItemCardBindingImpl extends EvMarkerItemBinding4 {
  public long dirtyFlags;
  public final ImageView markerIcon;
  public final MaterialCardView speedCard;
  /**
   * Maps view ids that carry no binding tag to their slot in the bindings array; only the
   * organization logo is listed.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  public final MaterialCardView indicatorCard;

  static {
    sViewsWithIds.put(R.id.organizationLogo, 6);
  }

  public EvMarkerItemCardBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private EvMarkerItemCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots 1 and 5 become the title and subtitle views, and slot 6, the id-mapped logo, becomes
    // the icon view.
    super(bindingComponent, root, (TextView) bindings[1], (ImageView) bindings[6], (TextView) bindings[5]);
    this.dirtyFlags = -1L;
    this.markerIcon = (ImageView) bindings[3];
    // mapBindings locates views by their binding tags; each tag is cleared once its view has been
    // captured.
    this.markerIcon.setTag(null);
    this.speedCard = (MaterialCardView) bindings[2];
    this.speedCard.setTag(null);
    this.indicatorCard = (MaterialCardView) bindings[4];
    this.indicatorCard.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Replaces the initial -1 flags with bit 2 and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public final void setItem(EVMarkerItem item) {
    this.item = item;
    synchronized (this) {
      this.dirtyFlags |= 1;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override // androidx.databinding.ViewDataBinding
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    EVMarkerItem item = this.item;
    // Nonzero when the item changed (bit 1) or everything was invalidated (bit 2).
    long itemFlags = dirtyFlags & 3;
    String restrictedMarkerDataOrganizationName = null;
    int speedCardVisibility = View.VISIBLE;
    int markerIconSrcIdSpeedDrawable;
    String evMarkerItemStatusIndicatorText;
    int evMarkerItemStatusIndicatorColor;
    int indicatorCardVisibility;
    if (itemFlags != 0) {
      boolean showSpeed;
      Integer speedDrawable;
      EVMarkerItemStatus evMarkerItemStatus;
      RestrictedMarkerData restrictedMarkerData;
      // A null item falls back to hidden speed and indicator cards, icon id 0, null texts and
      // colour 0.
      if (item != null) {
        showSpeed = item.showSpeed();
        speedDrawable = item.speedDrawable();
        evMarkerItemStatus = item.getEvMarkerItemStatus();
        restrictedMarkerData = item.getRestrictedMarkerData();
      } else {
        restrictedMarkerData = null;
        speedDrawable = null;
        evMarkerItemStatus = null;
        showSpeed = false;
      }
      if (itemFlags != 0) {
        dirtyFlags |= showSpeed ? 8 : 4;
      }
      speedCardVisibility = showSpeed ? View.VISIBLE : View.GONE;
      // safeUnbox turns a null speedDrawable into 0, so the icon receives resource id 0 instead of
      // an unboxing exception.
      markerIconSrcIdSpeedDrawable = ViewDataBinding.safeUnbox(speedDrawable);
      boolean evMarkerItemStatusIndicatorShowing;
      if (evMarkerItemStatus != null) {
        evMarkerItemStatusIndicatorText = evMarkerItemStatus.indicatorText();
        evMarkerItemStatusIndicatorShowing = evMarkerItemStatus.showIndicator();
        evMarkerItemStatusIndicatorColor = evMarkerItemStatus.indicatorColor();
      } else {
        evMarkerItemStatusIndicatorText = null;
        evMarkerItemStatusIndicatorColor = 0;
        evMarkerItemStatusIndicatorShowing = false;
      }
      if ((dirtyFlags & 3) != 0) {
        dirtyFlags |= evMarkerItemStatusIndicatorShowing ? 32 : 16;
      }
      if (restrictedMarkerData != null) {
        restrictedMarkerDataOrganizationName = restrictedMarkerData.getOrganizationName();
      }
      // For example, a status whose showIndicator() is false hides the indicator card with GONE,
      // while its text and colour are still applied to the subtitle.
      indicatorCardVisibility = evMarkerItemStatusIndicatorShowing ? View.VISIBLE : View.GONE;
    } else {
      evMarkerItemStatusIndicatorText = null;
      indicatorCardVisibility = View.VISIBLE;
      markerIconSrcIdSpeedDrawable = 0;
      evMarkerItemStatusIndicatorColor = 0;
    }
    // Views are updated only when bit 1 or 2 was set in the snapshot, so a call with nothing
    // pending changes nothing.
    if ((dirtyFlags & 3) != 0) {
      this.speedCard.setVisibility(speedCardVisibility);
      ImageViewKt.setImageResourceId(this.markerIcon, markerIconSrcIdSpeedDrawable);
      this.indicatorCard.setVisibility(indicatorCardVisibility);
      // The same colour drives the indicator card background and the subtitle text colour; 0 as a
      // colour int is fully transparent.
      this.indicatorCard.setCardBackgroundColor(evMarkerItemStatusIndicatorColor);
      TextViewBindingAdapter.setText(this.titleView, restrictedMarkerDataOrganizationName);
      TextViewBindingAdapter.setText(this.subtitleView, evMarkerItemStatusIndicatorText);
      this.subtitleView.setTextColor(evMarkerItemStatusIndicatorColor);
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
      // Bit 2 forces the item-dependent branch on the next executeBindings even if setItem was
      // never called.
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
      // The cast throws ClassCastException for a non-EVMarkerItem under id 5; null passes through
      // to setItem.
      setItem((EVMarkerItem) variable);
      return true;
    }
    return false;
  }
}
