/*
 * Binds a messages layout whose only mapped view is the loader and which has no binding
 * expressions. executeBindings therefore only clears the dirty flags, and invalidateAll sets a
 * single bit to force that empty pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.messages.MessageViewModel;

public final class MessagesBinding3 extends BaseDataBinding {

    /**
     * Slot 1 holds the loader view.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        viewIds.put(R.id.loader, 1);
    }

    public MessagesBinding3(Object dataBindingComponent, View view, int localFieldCount) {
        super(dataBindingComponent, view, localFieldCount);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 != variableId) {
            return false;
        }
        // The cast makes a value for id 5 that is not a MessageViewModel throw ClassCastException;
        // any other value is reported as handled.
        MessageViewModel viewModel = (MessageViewModel) variable;
        return true;
    }
}
