/*
 * Shows or hides a single badge image for an EV marker item and sets its drawable. setViewModel
 * ORs 0x1 into dirtyFlags and invalidateAll replaces them with 0x2. executeBindings clears the
 * flags under the lock and, when either bit is set, reads the item's badge flag and badge resource
 * and applies both to the one image view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.brarono.cachekit.R;

import app.bindingadapters.ImageViewKt;

import shape.dk.okbil.pages.find.ev_charging.entities.EVMarkerItem;

public final class EVStationBadgeBinding extends EvMarkerItemBinding2 {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.image is mapped to slot 2, which mapBindings fills but the constructor does not
        // keep in a field.
        sViewsWithIds.put(R.id.image, 2);
    }

    public long dirtyFlags = -1L;
    public final ImageView badgeView;

    public EVStationBadgeBinding(View root, DataBindingComponent bindingComponent) {

        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout and 1 becomes badgeView.
        Object[] arrayOfObject = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        ((ConstraintLayout)arrayOfObject[0]).setTag(null);
        badgeView = ((ImageView)arrayOfObject[1]);
        badgeView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l;
        int i = 0;
        int j = 0;
        boolean bool = false;
        synchronized (this) {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }

        EVMarkerItem model = this.mEvMarkerItem;

        if ((l & 0x3) != 0L) {
            if (model != null) {
                bool = model.showOkStationBadge();
                j = model.okStationBadge();
            }

            // Bits 0x4 and 0x8 only record which branch was taken and are not read afterwards.
            if ((l & 0x3) != 0L) l = bool ? l | 0x8 : l | 0x4;

            // 0 is View.VISIBLE and 8 is View.GONE; a null item leaves bool false, so the badge is
            // hidden and given resource 0.
            i = bool ? 0 : 8;
        }

        if ((l & 0x3) != 0L) {
            this.badgeView.setVisibility(i);
            ImageViewKt.setImageResourceId(this.badgeView, j);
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
            // 2 alone passes the 0x3 test in executeBindings, forcing a full reread on the next
            // pass.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) {
        return false;
    }

    @Override
    public final void setViewModel(EVMarkerItem evMarkerItem) {
        this.mEvMarkerItem = evMarkerItem;

        synchronized (this) {
            dirtyFlags = (0x1 | dirtyFlags);
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 5 is accepted; any other id returns false.
        if (5 == variableId) {
            setViewModel((EVMarkerItem) value);
            return true;
        }
        return false;
    }
}
