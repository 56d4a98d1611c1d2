/*
 * Binds the NFC scanning popover layout to its view model and runs an included divider layout
 * together with it. Setting the view model raises a dirty bit and requests a rebind.
 * executeBindings then takes and clears those bits under the lock and, when the view-model or
 * full-rebind bit is set, points the card's click listener at the current view model. The divider
 * binding is invalidated, checked for pending work, given the lifecycle owner and executed
 * together with this binding, so callers only deal with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.databinding5.BaseBinding;

import dk.brarono.okbilistkit.R;

import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcScanningViewModel;

public final class EvChargingNfcScanningBinding extends EvChargingNfcBindingBase {

    /**
     * Seven view slots: slot 1 includes the divider layout, and the divider's binding sits in slot
     * 3.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Places the header, image and subtitle views in slots 4 to 6 so the view lookup can find them
     * even though they carry no binding expressions.
     */
    public static final SparseIntArray viewIds;

    public ClickHandler clickListener;
    /**
     * Bit 1 marks a divider change, bit 2 a new view model and bit 4 a full rebind.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(7);
        includedLayouts.setIncludes(1, new String[]{"divider"}, new int[]{3}, new int[]{R.layout.divider});
        viewIds = new SparseIntArray();
        viewIds.put(dk.ok.android.obrono.R.id.header, 4);
        viewIds.put(dk.brarono.cachekit.R.id.image, 5);
        viewIds.put(dk.ok.android.obrono.R.id.subtitle, 6);
    }

    public EvChargingNfcScanningBinding(DataBindingComponent dataBindingComponent, View view, BaseBinding bSubheadThreeLinesBinding, MaterialCardView materialCardView) {
        super(dataBindingComponent, view, bSubheadThreeLinesBinding, materialCardView);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EVChargingNfcScanningViewModel eVChargingNfcScanningViewModel = this.viewModel;
        // Mask 6 combines the view-model bit and the full-rebind bit, and either one means the
        // listener must be attached again.
        long viewModelDirty = j & 6L;
        ClickHandler onClickListener;
        if (viewModelDirty != 0L && eVChargingNfcScanningViewModel != null) {
            onClickListener = this.clickListener;
            if (onClickListener == null) {
                // The handler is created once and kept, so later rebinds only retarget the same
                // handler instead of allocating a new listener.
                onClickListener = new ClickHandler(13);
                this.clickListener = onClickListener;
            }
            onClickListener.setTarget(eVChargingNfcScanningViewModel);
        } else {
            // With no view model the card gets a null listener, which drops any handler left from
            // an earlier view model.
            onClickListener = null;
        }
        if (viewModelDirty != 0L) {
            this.cardView.setOnClickListener(onClickListener);
        }
        // Runs the divider's pending bindings in the same pass so it stays in step with this
        // layout.
        ViewDataBinding.executeBindingsOn(this.includedDivider);
    }

    @Override
    public final void setViewModel(EVChargingNfcScanningViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedDivider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The bits are assigned rather than ORed, because bit 4 alone makes executeBindings
            // reattach the listener just as a view-model change does.
            this.dirtyFlags = 4L;
        }
        this.includedDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        BaseBinding dividerBinding = (BaseBinding) object;
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 lies outside mask 6, so it leaves the click listener alone and only keeps
                // hasPendingBindings true until the next executeBindings clears it.
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is accepted, and a value of another type fails the cast in the
        // setViewModel call.
        if (5 != variableId) {
            return false;
        }
        setViewModel((EVChargingNfcScanningViewModel) variable);
        return true;
    }
}
