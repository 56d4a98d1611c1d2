/*
 * Shows one connector status entry as two text lines, filled from the
 * EVConnectorStatusWithTimestamp kept in the inherited boundView field. setVariable stores the
 * object under id 6 and sets dirty bit 1, and invalidateAll sets bit 2. executeBindings takes and
 * clears the flags under the lock and rewrites both texts when either bit is set. No observable is
 * registered, so changes inside the bound object appear only after it is set again or everything
 * is invalidated.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shape.dk.okbil.pages.find.ev_charging.debug.EVConnectorStatusWithTimestamp;

public final class EVConnectorStatusBindingImpl extends ComponentBinding {

    public long mDirtyFlags = -1L;
    @NonNull
    public final TextView chargerAndConnectorView;
    @NonNull
    public final TextView prettyPrintView;

    public EVConnectorStatusBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps three views: the LinearLayout root at index 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private EVConnectorStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        LinearLayout evConnectorStatusRoot = ((LinearLayout) bindings[0]);
        evConnectorStatusRoot.setTag(null);
        this.chargerAndConnectorView = (TextView) bindings[1];
        this.chargerAndConnectorView.setTag(null);
        this.prettyPrintView = (TextView) bindings[2];
        this.prettyPrintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during the
            // rebind sets a fresh bit instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EVConnectorStatusWithTimestamp viewModel = (EVConnectorStatusWithTimestamp) this.boundView;
        // Mask 3 covers bit 1 (variable set) and bit 2 (invalidateAll). For example, after
        // invalidateAll the flags are 2, and 2 & 3 = 2, so both texts are written.
        long dirtyFlagsAndViewModel = dirtyFlags & 3L;
        String viewModelPrettyPrint;
        String viewModelChargerAndConnectorAndTime;
        if (dirtyFlagsAndViewModel != 0L && viewModel != null) {
            viewModelPrettyPrint = viewModel.getPrettyPrint();
            viewModelChargerAndConnectorAndTime = viewModel.getChargerAndConnectorAndTime();
        } else {
            // With a null bound object both texts are set to null, which clears them.
            viewModelPrettyPrint = null;
            viewModelChargerAndConnectorAndTime = null;
        }
        if (dirtyFlagsAndViewModel != 0L) {
            TextViewBindingAdapter.setText(this.chargerAndConnectorView, viewModelChargerAndConnectorAndTime);
            TextViewBindingAdapter.setText(this.prettyPrintView, viewModelPrettyPrint);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, since the mask in executeBindings includes it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 6 is the only id accepted; any other id returns false so the caller can tell it was
        // not handled.
        if (6 == variableId) {
            this.boundView = (EVConnectorStatusWithTimestamp) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(6);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
