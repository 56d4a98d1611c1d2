/*
 * Binds a GiftcardActivationViewModel to a single GiftCardActivationScreen view using a two-bit
 * dirty mask. setViewModel stores the model in the inherited mViewModel and sets bit 0x1, while
 * invalidateAll sets bit 0x2. executeBindings hands the model to the screen when either bit is
 * set.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import shape.dk.okbil.pages.giftcard_campaign.GiftcardActivationViewModel;
import shape.dk.okbil.pages.giftcard_campaign.screens.GiftCardActivationScreen;

public final class GiftcardActivationBinding2 extends GiftcardActivationBinding {

    // views
    public final GiftCardActivationScreen screen;

    // dirty flag
    public long dirtyFlags = -1;
    
    public GiftcardActivationBinding2(View root, DataBindingComponent component) {
        // The layout has one binding slot, index 0, which holds the screen view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, null,  null));
    }
    private GiftcardActivationBinding2(DataBindingComponent bindingComponent, View root,
                Object[] bindings
) {
        // No observable slots are reserved, matching onFieldChange, which rejects every field.
        super(bindingComponent, root, 0);
        this.screen = (GiftCardActivationScreen) bindings[0];
        this.screen.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A null model is passed on to the screen unchanged.
        GiftcardActivationViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3) != 0) {
            screen.setViewModel(viewModel);
        }
    }

    @Override
    public final void setViewModel(GiftcardActivationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces the mask with 0x2, so the next executeBindings pushes the current model
            // even if setViewModel was never called.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 5 casts the value, so an object of another type throws ClassCastException; any other
        // id returns false.
        if (5 == variableId) {
            setViewModel((GiftcardActivationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
