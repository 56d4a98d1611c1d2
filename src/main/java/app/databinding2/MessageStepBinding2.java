/*
 * Binding for a message step layout with no bound views. executeBindings only clears the dirty
 * mask, and setVariable accepts id 5 without keeping the value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.messages.MessageStepViewModel;

public final class MessageStepBinding2 extends BaseDataBinding {
    
    // dirty flag
    public long dirtyFlags;
    
    /**
     * Static map from the loader view id to 1, filled once when the class loads.
     */
    public static final SparseIntArray loaderIds =
    new SparseIntArray();
        static {
        loaderIds.put(R.id.loader, 1);
    }
    /**
     * The arguments go straight to the BaseDataBinding constructor.
     */
    public MessageStepBinding2(Object defaultComponent, View binding, int bindingId) {
    super( defaultComponent,  binding,  bindingId);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
            // dirtyFlags starts at 0, so hasPendingBindings returns false until this sets it to 2.
            dirtyFlags = 2;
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
        if (5 == variableId) {
            // The cast throws ClassCastException for a value that is not a MessageStepViewModel;
            // the cast result is then discarded.
            MessageStepViewModel viewModel = (MessageStepViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
