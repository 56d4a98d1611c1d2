/*
 * Binds a ParkingProductSelectionEndTimeSuggestionItemViewModel to a CardView and a TextView: the
 * card gets a click listener aimed at the view model, and the text shows its end time suggestion
 * title. setVariable stores the model and raises bit 0x1. executeBindings takes and clears the
 * bits under the lock, then rewrites both views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionItemViewModel;

public final class ParkingEndTimeSuggestionBinding extends ComponentBinding {

    /**
     * Kept across passes so one listener instance is reused; each pass points its target at the
     * current view model.
     */
    public BindingClickListener mOldClickListenerAndroidViewViewOnClickListener;
    public long mDirtyFlags = -1L;
    public final CardView mboundView0;
    public final TextView mboundView1;

    public ParkingEndTimeSuggestionBinding(View root, DataBindingComponent bindingComponent) {
        // the views are looked up before the superclass is constructed
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    /**
     * Slot 0 holds the clickable CardView and slot 1 the title TextView.
     */
    private ParkingEndTimeSuggestionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 stores the view model in the inherited boundView field, and a value of another type
        // throws ClassCastException at the cast; other ids return false.
        if (5 == variableId) {
            this.boundView = (ParkingProductSelectionEndTimeSuggestionItemViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear in one locked step, so a setVariable during this pass raises bits for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String endtime = null;
        ParkingProductSelectionEndTimeSuggestionItemViewModel boundView = (ParkingProductSelectionEndTimeSuggestionItemViewModel) this.boundView;
        BindingClickListener boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener = null;

        // With no view model, the listener and text stay null, so the card loses its click
        // listener and the text is set to null.
        if ((dirtyFlags & 0x3L) != 0 && boundView != null) {
            // read boundView.endTimeSuggestionTitle
            endtime = boundView.getEndTimeSuggestionTitle();
            // the click listener is created once and then pointed at the current view model
            boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener = mOldClickListenerAndroidViewViewOnClickListener;
            if (boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener == null) {
                boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener = new BindingClickListener(8);
                mOldClickListenerAndroidViewViewOnClickListener = boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener;
            }
            // Repointed on each pass, so a listener attached earlier now acts on the latest view
            // model.
            boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener.target = boundView;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null here removes any listener set earlier.
            this.mboundView0.setOnClickListener(boundViewEndTimeSuggestionClickAndroidViewViewOnClickListener);
            TextViewBindingAdapter.setText(this.mboundView1, endtime);
        }
    }
}
