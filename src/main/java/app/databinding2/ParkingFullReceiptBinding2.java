/*
 * Binds a parking receipt card: the card's click listener is tied to the view model, and the inner
 * layout is shown or hidden from the view model's can-restart-parking flag. Bit 1 comes from a
 * change of that observed ObservableBoolean, bit 2 from setViewModel and bit 4 from invalidateAll.
 * executeBindings consumes these bits, re-registers slot 0 on the current flag and applies the
 * visibility and the click listener. The views come from the superclass constructor, which sets no
 * bit, so nothing binds until setViewModel or invalidateAll is called.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.find.parking.popover.ParkingFullReceiptViewModel;

public final class ParkingFullReceiptBinding2 extends ParkingFullReceiptBinding {


    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.parking_restart_text, 2);
    }


    /**
     * Built once and reused across binds; only its viewModel reference is replaced when the view
     * model changes.
     */
    public ParkingReceiptClickListener clickListener;
    public long dirtyFlags;

    public ParkingFullReceiptBinding2(@NonNull final View root, final CardView cardView, final ConstraintLayout rootLayout, @NonNull final DataBindingComponent bindingComponent) {
        super(root, cardView, rootLayout, bindingComponent);
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFieldChangeCanRestartParking((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the visibility as stale and returns true, so a rebind is scheduled.
     */
    private boolean onFieldChangeCanRestartParking(final ObservableBoolean observableBoolean, final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (5 == variableId) {
            setViewModel((ParkingFullReceiptViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        final ParkingFullReceiptViewModel parkingFullReceiptViewModel = mViewModel;
        ObservableBoolean canRestartParking = null;
        ParkingReceiptClickListener localParkingReceiptClickListener = null;
        int localViewModelCanRestartParking = View.VISIBLE;

        if ((localDirtyFlags & 7L) != 0) {
            // Mask 6 means the view model was set or everything was invalidated. With a null view
            // model the listener stays null, which clears the card's click handler below.
            if ((localDirtyFlags & 6L) != 0 && parkingFullReceiptViewModel != null) {
                localParkingReceiptClickListener = clickListener;
                if (localParkingReceiptClickListener == null) {
                    localParkingReceiptClickListener = new ParkingReceiptClickListener(2);
                    clickListener = localParkingReceiptClickListener;
                }
                localParkingReceiptClickListener.viewModel = parkingFullReceiptViewModel;
            } else {
                localParkingReceiptClickListener = null;
            }

            if (parkingFullReceiptViewModel != null) {
                canRestartParking = parkingFullReceiptViewModel.getCanRestartParking();
            }

            // Points slot 0 at the current flag, or clears the slot when there is no flag, so only
            // changes to the live flag reach onFieldChange.
            updateRegistration(0, canRestartParking);

            boolean localViewModelCanRestartParkingGet = false;

            if (canRestartParking != null) {
                localViewModelCanRestartParkingGet = canRestartParking.get();
            }

            if ((localDirtyFlags & 7L) != 0) {
                if (localViewModelCanRestartParkingGet) {
                    localDirtyFlags |= 16L;
                } else {
                    localDirtyFlags |= 8L;
                }
            }
            // Example: a true flag gives VISIBLE; a false flag, a missing flag or a null view
            // model gives GONE.
            localViewModelCanRestartParking = localViewModelCanRestartParkingGet ? View.VISIBLE : View.GONE;
        }

        if ((localDirtyFlags & 7L) != 0) {
            rootLayout.setVisibility(localViewModelCanRestartParking);
        }
        // A change of the flag alone (bit 1) skips this step, so the listener is rebound only when
        // the view model or the whole binding changes.
        if ((localDirtyFlags & 6L) != 0) {
            cardView.setOnClickListener(localParkingReceiptClickListener);
        }
    }

    @Override
    public final void setViewModel(@Nullable final ParkingFullReceiptViewModel viewModel) {
        this.mViewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 4 drops pending bits 1 and 2; mask 7 covers all three bits and mask 6
            // includes 4, so both updates still run.
            dirtyFlags = 4;
        }
        super.requestRebind();
    }
}
