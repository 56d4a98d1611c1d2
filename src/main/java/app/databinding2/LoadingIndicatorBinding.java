/*
 * Shows or hides a progress bar based on the ready flag of a MitIdValidationStep. The container
 * view comes from the parent ParkingLayoutBinding, and the model is kept in the inherited
 * viewModel field. setViewModel sets bit 0x2, invalidateAll sets bit 0x4, and a change to the
 * registered ready ObservableBoolean sets bit 0x1. executeBindings re-reads ready whenever any of
 * these bits is set.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.login3.MitIdValidationStep;

public final class LoadingIndicatorBinding extends ParkingLayoutBinding {
    
    public final ProgressBar progressBar;

    // dirty flag
    public long dirtyFlags = -1;
    
    public LoadingIndicatorBinding(View root, DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null,  null));
    }
    private LoadingIndicatorBinding(DataBindingComponent bindingComponent, View root,
                Object[] bindings
) {
        // bindings[0] is the root LinearLayout, handed to the parent constructor as its container;
        // bindings[1] is the progress bar.
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        container.setTag(null);
        this.progressBar = (ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        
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
        MitIdValidationStep viewModel = this.viewModel;

        int viewModelReadyViewGONEViewVISIBLE = 0;
        boolean viewModelReady = false;
        ObservableBoolean viewModelReadyField = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelReadyField = viewModel.ready;
            }
            // Registers slot 0 on the current ready field, or clears it when the model is null, so
            // later changes to ready reach onFieldChange with id 0.
            updateRegistration(0, viewModelReadyField);
            // A null model or a null field leaves viewModelReady false.
            if (viewModelReadyField != null) {
                viewModelReady = viewModelReadyField.get();
            }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelReady) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


            // read (viewModelReady) ? (View.VISIBLE) : (View.GONE)
            viewModelReadyViewGONEViewVISIBLE = ((viewModelReady) ? (View.VISIBLE) : (View.GONE));
        }
        // The bar is VISIBLE when ready is true and GONE otherwise; for example, a null model
        // gives GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.progressBar.setVisibility(viewModelReadyViewGONEViewVISIBLE);
        }
    }

    @Override
    public final void setViewModel(MitIdValidationStep viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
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
            // Assigned, not ORed. Bit 0x4 alone falls within the 0x7 mask and forces a full
            // re-read of ready.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Only slot 0 is ever registered; any other id falls through to false.
            case 0 :
                return onChangeViewModelReady((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReady(ObservableBoolean viewModelReady, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and asks for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The cast throws ClassCastException for a value of another type; any other id returns
        // false.
        if (5 == variableId) {
            setViewModel((MitIdValidationStep) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
