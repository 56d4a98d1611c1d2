/*
 * Binds one parking-area list item to a ParkingAreaSelectionItemViewModel kept in this.tag.
 * setVariable stores the view model, and onFieldChange reacts to its six observable fields, each
 * recording a bit in pendingFlags; invalidateAll sets bit 7 to force everything. executeBindings
 * takes and clears those bits under the lock. It then re-reads and re-registers only the fields
 * whose own bit, the view-model bit or the invalidate bit is set, and pushes the values into the
 * cards, texts and icon. All flag reads and writes go through synchronized(this), so a change
 * arriving mid-bind sets a fresh bit for the next pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ImageViewKt;

import com.google.android.material.card.MaterialCardView;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionItemViewModel;

public final class ParkingAreaItemBinding extends ViewBindingBase {
    /**
     * Created on the first bind that has a view model and reused afterwards; when the view model
     * changes, only its target is swapped.
     */
    public ClickHandler itemClickListener;
    public final TextView physicalIdText;
    public final CardView rootCard;
    public final ImageView iconImage;
    public final MaterialCardView physicalIdCard;
    public final TextView descriptionText;
    /**
     * Dirty bits: 0-5 are the six observed fields in registration order (selectable, image,
     * physicalId, areaColor, title, description), 6 is a new view model and 7 is a full
     * invalidate; 0 means nothing is left to bind.
     */
    public long pendingFlags;
    /**
     * Gives views that mapBindings must place at fixed indices of the bindings array; areaCode
     * lands at index 8, the ninth and last slot.
     */
    public static final SparseIntArray viewIdMap;
    public final TextView physicalIdValue;
    public final MaterialCardView selectionCard;

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object obj, final int globalFieldId) {
        // localFieldId is the slot passed to updateRegistration, so slot n sets bit 1 << n (slot
        // 3, areaColor, sets 0x8). Only notifications with property id 0 mark the field dirty and
        // return true; any other id or an unknown slot returns false and schedules nothing.
        switch (localFieldId) {
            case 0: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
            case 1: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            }
            case 5: {
                if (globalFieldId == 0) {
                    synchronized (this) {
                        this.pendingFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs: 128 is bit 7, which every group mask in executeBindings
            // (0xC1 through 0xE0) contains, so the next pass re-reads every field.
            this.pendingFlags = 128;
        }
        // Only schedules the bind; the views change when executeBindings later runs.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    static {
        viewIdMap = new SparseIntArray();
        ParkingAreaItemBinding.viewIdMap.put(R.id.areaCode, 8);
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            // Taking the flags and clearing them in one locked step means a field change that
            // arrives while the views are being updated sets a new bit and causes another pass
            // instead of being lost.
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // May be null if no view model was set; every getter below is guarded, so a null view
        // model binds null texts, zero color and image, hidden physical-id cards, a disabled card
        // and no click listener.
        final ParkingAreaSelectionItemViewModel viewModel = (ParkingAreaSelectionItemViewModel) this.tag;
        ClickHandler clickHandler;
        int imageResource;
        int physicalIdVisibility;
        int areaColorValue;
        String descriptionValue;
        String physicalIdValueText;
        boolean selectableValue;
        String titleValue;
        // Bits 0-5 mark changed observable fields, bit 6 a new view model
        if ((0xFFL & pendingFlags) != 0x0L) {
            // Only a new view model or a full invalidate reattaches the click handler; with no
            // view model the listener becomes null, so the card gets no click action.
            if ((pendingFlags & 0xC0L) != 0x0L && viewModel != null) {
                clickHandler = this.itemClickListener;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler(7);
                    this.itemClickListener = clickHandler;
                }
                clickHandler.setTarget(viewModel);
            }
            else {
                clickHandler = null;
            }
            if ((pendingFlags & 0xC1L) != 0x0L) {
                ObservableField<Boolean> selectable;
                if (viewModel != null) {
                    selectable = viewModel.isSelectable();
                }
                else {
                    selectable = null;
                }
                // updateRegistration moves slot 0's observer to this field and drops the previous
                // view model's field, so later changes arrive through onFieldChange as slot 0.
                this.updateRegistration(0, selectable);
                // safeUnbox turns a missing or null value into false; the int fields below get 0
                // the same way.
                selectableValue = ViewDataBinding.safeUnbox(selectable != null ? selectable.get() : null);
            }
            else {
                selectableValue = false;
            }
            if ((pendingFlags & 0xC2L) != 0x0L) {
                ObservableField<Integer> image;
                if (viewModel != null) {
                    image = viewModel.getImage();
                }
                else {
                    image = null;
                }
                this.updateRegistration(1, image);
                imageResource = ViewDataBinding.safeUnbox(image != null ? image.get() : null);
            }
            else {
                imageResource = 0;
            }
            final long physicalIdFlags = pendingFlags & 0xC4L;
            if (physicalIdFlags != 0x0L) {
                ObservableField<String> physicalId;
                if (viewModel != null) {
                    physicalId = viewModel.getPhysicalId();
                }
                else {
                    physicalId = null;
                }
                this.updateRegistration(2, physicalId);
                if (physicalId != null) {
                    physicalIdValueText = physicalId.get();
                }
                else {
                    physicalIdValueText = null;
                }
                boolean hasPhysicalId;
                // A physical id counts only when non-null and non-empty: "12" gives VISIBLE, while
                // null or "" gives GONE for both id cards.
                if (((physicalIdValueText != null) ? physicalIdValueText.length() : 0) > 0) {
                    hasPhysicalId = true;
                }
                else {
                    hasPhysicalId = false;
                }
                if (physicalIdFlags != 0x0L) {
                    long n;
                    if (hasPhysicalId) {
                        n = 512L;
                    }
                    else {
                        n = 256L;
                    }
                    pendingFlags |= n;
                }
                if (!hasPhysicalId) {
                    physicalIdVisibility = View.GONE;
                }
                else {
                    physicalIdVisibility = View.VISIBLE;
                }
            }
            else {
                physicalIdValueText = null;
                physicalIdVisibility = View.VISIBLE;
            }
            if ((pendingFlags & 0xC8L) != 0x0L) {
                ObservableField<Integer> areaColor;
                if (viewModel != null) {
                    areaColor = viewModel.getAreaColor();
                }
                else {
                    areaColor = null;
                }
                this.updateRegistration(3, areaColor);
                areaColorValue = ViewDataBinding.safeUnbox(areaColor != null ? areaColor.get() : null);
            }
            else {
                areaColorValue = 0;
            }
            if ((pendingFlags & 0xD0L) != 0x0L) {
                ObservableField<String> observableField;
                if (viewModel != null) {
                    observableField = viewModel.getTitle();
                }
                else {
                    observableField = null;
                }
                this.updateRegistration(4, observableField);
                if (observableField != null) {
                    titleValue = observableField.get();
                }
                else {
                    titleValue = null;
                }
            }
            else {
                titleValue = null;
            }
            if ((pendingFlags & 0xE0L) != 0x0L) {
                ObservableField<String> observableField2;
                if (viewModel != null) {
                    observableField2 = viewModel.getDescription();
                }
                else {
                    observableField2 = null;
                }
                this.updateRegistration(5, observableField2);
                if (observableField2 != null) {
                    descriptionValue = observableField2.get();
                }
                else {
                    descriptionValue = null;
                }
            }
            else {
                descriptionValue = null;
            }
        }
        else {
            // Reached only when no bit in the low byte is set; none of the apply checks below can
            // then pass, so these defaults only satisfy Java's definite assignment.
            physicalIdValueText = null;
            selectableValue = false;
            titleValue = null;
            clickHandler = null;
            imageResource = 0;
            physicalIdVisibility = View.VISIBLE;
            areaColorValue = 0;
            descriptionValue = null;
        }
        // Each view is written only when its field's bit, bit 6 or bit 7 is set, using the same
        // masks as the reads above; a lone areaColor change (0x8) passes only the 0xC8 test and
        // just recolors physicalIdCard.
        if ((pendingFlags & 0xD0L) != 0x0L) {
            TextViewBindingAdapter.setText((TextView) this.target, titleValue);
        }
        if ((pendingFlags & 0xC1L) != 0x0L) {
            this.rootCard.setEnabled(selectableValue);
        }
        if ((pendingFlags & 0xC0L) != 0x0L) {
            this.rootCard.setOnClickListener(clickHandler);
        }
        if ((pendingFlags & 0xC2L) != 0x0L) {
            ImageViewKt.setImageResourceId(this.iconImage, imageResource);
        }
        if ((pendingFlags & 0xC4L) != 0x0L) {
            // The physical-id card and the selection card always share one visibility, and both id
            // text views show the same string.
            this.physicalIdCard.setVisibility(physicalIdVisibility);
            TextViewBindingAdapter.setText(this.physicalIdText, physicalIdValueText);
            this.selectionCard.setVisibility(physicalIdVisibility);
            TextViewBindingAdapter.setText(this.physicalIdValue, physicalIdValueText);
        }
        if ((pendingFlags & 0xC8L) != 0x0L) {
            this.physicalIdCard.setCardBackgroundColor(areaColorValue);
        }
        if ((pendingFlags & 0xE0L) != 0x0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionValue);
        }
    }

    public ParkingAreaItemBinding(final View view, final DataBindingComponent dataBindingComponent) {
        // mapBindings walks the inflated view tree and fills a 9-slot array; indices 0-7 hold the
        // views the private constructor takes, and index 8 comes from viewIdMap.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, null, viewIdMap));
    }

    private ParkingAreaItemBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // bindings[2] is handed to the base class, and executeBindings later writes the title
        // through this.target cast to TextView.
        super(dataBindingComponent, view, (TextView) bindings[2]);
        final FrameLayout areaCodeLayout = (FrameLayout) bindings[8];
        this.pendingFlags = -1L;
        ((TextView) this.target).setTag((Object)null);
        (this.rootCard = (CardView) bindings[0]).setTag((Object)null);
        (this.iconImage = (ImageView) bindings[1]).setTag((Object)null);
        this.physicalIdCard = (MaterialCardView) bindings[3];
        // Each bound view's tag, which mapBindings used to find it, is cleared here.
        this.physicalIdCard.setTag((Object)null);
        this.physicalIdText = (TextView) bindings[4];
        this.physicalIdText.setTag((Object)null);
        (this.selectionCard = (MaterialCardView) bindings[5]).setTag((Object)null);
        (this.physicalIdValue = (TextView) bindings[6]).setTag((Object)null);
        this.descriptionText = (TextView) bindings[7];
        this.descriptionText.setTag((Object)null);
        // Links the root view to this binding so the binding can be retrieved from the view.
        this.setRootTag(view);
        // Replaces the -1 set above with bit 7 and schedules the first full bind.
        this.invalidateAll();
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        // Only variable id 5 is accepted; any other id returns false and leaves the state
        // untouched. An object of another type throws ClassCastException before any flag changes.
        if (5 == n) {
            this.tag = (ParkingAreaSelectionItemViewModel)o;
            synchronized (this) {
                // Bit 6 makes the next pass re-read and re-register every field from the new view
                // model and retarget the click handler.
                this.pendingFlags |= 0x40L;
            }
            // Tells listeners on this binding that variable 5 changed; requestRebind then
            // schedules executeBindings.
            this.notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
