/*
 * Shows or hides a map card and wires its click listener from a map view model. Bit 0x1 in
 * dirtyFlags marks a change of the feature-enabled flag, 0x2 a new view model and 0x4 a full
 * invalidation. executeBindings takes and clears them under the lock, refreshes the listener only
 * for 0x2 or 0x4, and recomputes visibility for any of the three.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.google.android.material.card.MaterialCardView;

import shape.dk.okbil.pages.find.MapViewModel;

public final class ParkWithAreaCodeCardBinding extends MapCardBinding {

    /**
     * Starts at 0; the root-view constructor sets it to 4 through invalidateAll.
     */
    public long dirtyFlags;

    /**
     * Created on first need and reused; later passes only swap the view model it holds.
     */
    public MapClickListener clickListener;

    public ParkWithAreaCodeCardBinding(DataBindingComponent parmBindingComponent,
                                        View parmView, MaterialCardView card) {
        super(parmBindingComponent, parmView, card);
    }

    public ParkWithAreaCodeCardBinding(View root, DataBindingComponent bindingComponent) {
        // One slot: the card is the layout's root.
        this(bindingComponent, root, (MaterialCardView) mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings()
    {
        long l;
        int i = 0;
        MapClickListener clickListener = null;
        ObservableBoolean featureEnabled = null;

        synchronized (this)
        {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MapViewModel mapViewModel = this.mMapViewModel;

        if ((l & 7) != 0) {

            // With a null view model the listener stays null, so the card's click listener is
            // cleared.
            if (((l & 6) != 0) && (mapViewModel != null)) {
                clickListener = this.clickListener;
                if (clickListener == null) {
                    clickListener = new MapClickListener(0);
                    this.clickListener = clickListener;
                }
                clickListener.mapViewModel = mapViewModel;
            }

            if (mapViewModel != null) {
                featureEnabled = mapViewModel.getParkWithAreaCodeFeatureEnabled();
            }

            // Registers the observable in slot 0 so its changes reach onFieldChange case 0 and set
            // bit 0x1; with a null model, null is passed.
            updateRegistration(0, featureEnabled);

            boolean enabled = false;
            if (featureEnabled != null) {
                enabled = featureEnabled.get();
            }

            if ((l & 7) != 0) {
                // Bits 8 and 16 only record the branch taken; nothing below reads them.
                if (enabled) l = l | 16L; else l = l | 8L;
            }

            // Enabled gives 0 (View.VISIBLE), and disabled or missing gives 8 (View.GONE). For
            // example, flags of 0x1 alone skip the listener update but still update visibility.
            if (enabled) i = 0; else i = 8;
        }
        if ((l & 6) != 0) {
            this.cardView.setOnClickListener(clickListener);
        }

        if ((l & 7) != 0) {
            this.cardView.setVisibility(i);
        }
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (this.dirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll()
    {
        synchronized (this)
        {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
    {
        switch (paramInt1)
        {
            default:
                return false;
            case 0:
                // Only field id 0 counts as a change; any other id returns false.
                if (paramInt2 == 0) {
                    return onChangeMapViewModelParkingAreaCodeFeatureFlag((ObservableBoolean) paramObject);
                }
                return false;
        }
    }

    private boolean onChangeMapViewModelParkingAreaCodeFeatureFlag(ObservableBoolean paramObservableBoolean)
    {
        synchronized (this)
        {
            this.dirtyFlags = (0x1 | this.dirtyFlags);
        }
        return true;
    }

    @Override
    public final void setViewModel(MapViewModel paramMapViewModel)
    {
        this.mMapViewModel = paramMapViewModel;
        synchronized (this)
        {
            // ORing keeps a pending invalidation bit, so an early model set does not cancel the
            // full pass.
            this.dirtyFlags = (0x2 | this.dirtyFlags);
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object value)
    {
        if (5 == variableId) {
            setViewModel((MapViewModel) value);
            return true;
        }
        return false;
    }
}
