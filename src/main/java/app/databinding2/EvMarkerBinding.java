/*
 * Binds an EV marker item to three badge cards, for speed, busy state and station badge, and each
 * card's visibility and icon follow the item. setViewModel or invalidateAll sets a dirty bit and
 * requests a rebind. executeBindings then takes the bits, reads the item and its nested status,
 * and writes all six views in one batch. No observable is registered, so the views refresh only
 * when the item is set again or the binding is invalidated.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;
import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItemStatus;

public final class EvMarkerBinding extends EVMarkerItemBinding2 {
  
  
  /**
   * Bit 0x1 marks a new item and bit 0x2 a full invalidation; the 0x3 mask in executeBindings
   * fires on either, and any nonzero value means a pass is pending.
   */
  public long dirtyFlags;
  
  public final MaterialCardView speedCard;
  
  public final ImageView speedIcon;
  
  public final MaterialCardView busyCard;
  
  public final ImageView busyIcon;
  
  public final MaterialCardView okStationCard;
  
  public final ImageView okStationIcon;
  
  
  public EvMarkerBinding(View root, DataBindingComponent bindingComponent) {
    super(bindingComponent, root, 0);
    dirtyFlags = -1L;
    // mapBindings fills a 7-slot array from the tagged views: the root at slot 0, then each card
    // followed by its icon in slots 1 to 6; each tag is cleared once its view is captured.
    Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, null, null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.speedCard = (MaterialCardView) bindings[1];
    this.speedCard.setTag(null);
    this.speedIcon = (ImageView) bindings[2];
    this.speedIcon.setTag(null);
    this.busyCard = (MaterialCardView) bindings[3];
    this.busyCard.setTag(null);
    this.busyIcon = (ImageView) bindings[4];
    this.busyIcon.setTag(null);
    this.okStationCard = (MaterialCardView) bindings[5];
    this.okStationCard.setTag(null);
    this.okStationIcon = (ImageView) bindings[6];
    this.okStationIcon.setTag(null);
    setRootTag(root);
    
    // Leaves only the full-invalidation bit set, so the first pass writes every view even before
    // an item is set.
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    // Dirty bits change under the instance lock, so a setter racing with executeBindings cannot
    // lose a bit.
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
      // Id 5 is the only accepted variable; any other id returns false, so the caller knows the
      // variable does not belong to this layout.
      case 5 :
        setViewModel((EVMarkerItem) variable);
        break;
      default:
        variableSet = false;
    }
    return variableSet;
  }
  
  @Override
  public final void setViewModel(EVMarkerItem viewModel) {
    this.item = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // notifyPropertyChanged tells listeners on this binding that variable 5 changed; requestRebind
    // schedules executeBindings instead of running it now.
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the bits in one locked step means a change that arrives during this
    // pass sets fresh bits and schedules another pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean viewModelShowSpeed = false;
    boolean viewModelShowOkStationBadge = false;
    Integer viewModelSpeedDrawable = null;
    EVMarkerItemStatus viewModelEvMarkerItemStatus = null;
    EVMarkerItem viewModel = item;
    boolean viewModelEvMarkerItemStatusShowBusy = false;
    int viewModelEvMarkerItemStatusBusyDrawable = 0;
    int viewModelSpeedDrawableSafeUnbox = 0;
    int viewModelOkStationBadge = 0;

    if ((dirtyFlags & 0x3L) != 0) {


        // With a null item every read is skipped: both show flags stay false, and the speed
        // drawable and the status stay null.
        if (viewModel != null) {
                    // read viewModel.showSpeed()
                    viewModelShowSpeed = viewModel.showSpeed();
                    // read viewModel.showOkStationBadge()
                    viewModelShowOkStationBadge = viewModel.showOkStationBadge();
                    // read viewModel.speedDrawable()
                    viewModelSpeedDrawable = viewModel.speedDrawable();
                    // read viewModel.getEvMarkerItemStatus()
                    viewModelEvMarkerItemStatus = viewModel.getEvMarkerItemStatus();
                    // read viewModel.okStationBadge()
                    viewModelOkStationBadge = viewModel.okStationBadge();
        }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowSpeed) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowOkStationBadge) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // read ViewDataBinding.safeUnbox(viewModel.speedDrawable())
                viewModelSpeedDrawableSafeUnbox = ViewDataBinding.safeUnbox(viewModelSpeedDrawable);


        // A null status leaves showBusy false and the busy drawable 0, even when the item itself
        // is present.
        if (viewModelEvMarkerItemStatus != null) {
            // read viewModel.getEvMarkerItemStatus().busyDrawable()
            viewModelEvMarkerItemStatusBusyDrawable = viewModelEvMarkerItemStatus.busyDrawable();
            // read viewModel.getEvMarkerItemStatus().showBusy()
            viewModelEvMarkerItemStatusShowBusy = viewModelEvMarkerItemStatus.showBusy();
        }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEvMarkerItemStatusShowBusy) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
    }
        int viewModelSpeedCardVisibility = View.VISIBLE;
        int viewModelOkStationCardVisibility = View.VISIBLE;
        int viewModelBusyCardVisibility = View.VISIBLE;

        if((dirtyFlags & 0x3L) != 0) {
                // Example: a null item gives showSpeed false, so the speed card becomes GONE; the
                // same holds for the busy and station cards, so an unset item shows no badge.
                if(viewModelShowSpeed) {
                    viewModelSpeedCardVisibility = View.VISIBLE;
                }
                else {
                    viewModelSpeedCardVisibility = View.GONE;
                }
        }
        if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowOkStationBadge) {
                    viewModelOkStationCardVisibility = View.VISIBLE;
                }
                else {
                    viewModelOkStationCardVisibility = View.GONE;
                }
        }
        if((dirtyFlags & 0x3L) != 0) {
                if(viewModelEvMarkerItemStatusShowBusy) {
                    viewModelBusyCardVisibility = View.VISIBLE;
                }
                else {
                    viewModelBusyCardVisibility = View.GONE;
                }
        }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
        this.speedCard.setVisibility(viewModelSpeedCardVisibility);
        ImageViewKt.setImageResourceId(this.speedIcon, viewModelSpeedDrawableSafeUnbox);
        this.busyCard.setVisibility(viewModelBusyCardVisibility);
        ImageViewKt.setImageResourceId(this.busyIcon, viewModelEvMarkerItemStatusBusyDrawable);
        this.okStationCard.setVisibility(viewModelOkStationCardVisibility);
        ImageViewKt.setImageResourceId(this.okStationIcon, viewModelOkStationBadge);
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is ever registered, so no field change can dirty this binding.
    return false;
  }
}
