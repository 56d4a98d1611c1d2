/*
 * Binds an EV marker item to a speed card and a busy card, each holding an icon. setViewModel
 * stores the item and ORs bit 0x1 into dirtyFlags, invalidateAll replaces the flags with 0x2, and
 * both request a rebind. executeBindings later takes and clears the flags under the same lock.
 * When either bit is set, it reads the item's speed values and its status's busy values, then sets
 * each card's visibility and each icon's image resource.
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

public final class EVMarkerSpeedBinding extends EvMarkerClusterItemBinding {

    /**
     * Starts with every bit set, so a pending-bindings check made before the constructor finishes
     * answers true; invalidateAll then overwrites it with 2.
     */
    public long dirtyFlags = -1L;

    public final MaterialCardView speedCard;
    public final ImageView speedIcon;

    public final MaterialCardView busyCard;
    public final ImageView busyIcon;

    public EVMarkerSpeedBinding(View parmView, DataBindingComponent parmBindingComponent) {

        super(parmBindingComponent, parmView, 0);
        // Slot 0 is the root layout, and slots 1 to 4 are taken, in order, as speed card, speed
        // icon, busy card and busy icon.
        Object[] arrayOfObject = mapBindings(parmBindingComponent, parmView, 5, null, null);
        ((ConstraintLayout)arrayOfObject[0]).setTag(null);
        speedCard = ((MaterialCardView)arrayOfObject[1]);
        speedCard.setTag(null);
        speedIcon = ((ImageView)arrayOfObject[2]);
        speedIcon.setTag(null);
        busyCard = ((MaterialCardView)arrayOfObject[3]);
        busyCard.setTag(null);
        busyIcon = ((ImageView)arrayOfObject[4]);
        busyIcon.setTag(null);
        setRootTag(parmView);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l;
        int i, speedVisibility = View.VISIBLE, j, k, busyVisibility = View.VISIBLE;

        synchronized (this) {
            // Reading and clearing under the lock means a flag set by setViewModel while the views
            // are being updated survives for the next pass instead of being wiped.
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EVMarkerItem model = this.mEvMarkerItem;

        boolean showSpeed = false, showBusyIcon = false;
        Integer speedResource = null;

        EVMarkerItemStatus status = null;
        int busyResource = 0;

        if ((l & 0x3) != 0L) {
            // With a null item, showSpeed stays false and status stays null, so both cards end up
            // GONE and both icons get resource 0.
            if (model != null) {
                showSpeed = model.showSpeed();
                speedResource = model.speedDrawable();
                status = model.getEvMarkerItemStatus();
            }

            if ((l & 0x3) != 0L) {
                // Bits 0x4 and 0x8 here, and 0x10 and 0x20 below, only record the branch taken;
                // nothing later in this method reads them.
                if (showSpeed) l = l | 0x8; else l = l | 0x4;
            }

            if (showSpeed) speedVisibility = View.VISIBLE; else speedVisibility = View.GONE;
            // safeUnbox maps a null Integer to 0, and that 0 is the resource id passed on when the
            // item gives no speed drawable.
            i = ViewDataBinding.safeUnbox(speedResource);

            if (status != null) {
                busyResource = status.busyDrawable();
                showBusyIcon = status.showBusy();
            }

            if ((l & 0x3) != 0L) {
                if (showBusyIcon) l = l | 0x20; else l = l | 0x10;
            }

            if (showBusyIcon) busyVisibility = View.VISIBLE; else busyVisibility = View.GONE;
            j = busyVisibility;
            k = busyResource;
        } else {
            i = 0;
            j = 0;
            k = 0;
        }

        if ((l & 0x3) != 0L) {
            this.speedCard.setVisibility(speedVisibility);
            ImageViewKt.setImageResourceId(this.speedIcon, i);


            this.busyCard.setVisibility(j);
            ImageViewKt.setImageResourceId(this.busyIcon, k);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            // Assigning rather than ORing drops other bits, but 2 alone still passes the 0x3 test,
            // so the next pass rereads everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }

    @Override
    public final void setViewModel(EVMarkerItem evMarkerItem) {
        this.mEvMarkerItem = evMarkerItem;

        synchronized (this) {
            // ORing keeps a pending invalidation, so setting the item right after construction
            // still leads to one full pass.
            dirtyFlags = (0x1 | dirtyFlags);
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int paramInt, Object paramObject)
    {
        // 5 is the only variable id this binding accepts; any other id returns false and leaves
        // the item unchanged.
        if (5 == paramInt) {
            setViewModel((EVMarkerItem) paramObject);
            return true;
        }
        return false;
    }
}
