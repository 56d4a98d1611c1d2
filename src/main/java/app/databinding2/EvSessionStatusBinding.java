/*
 * Displays one debug session-status entry as two texts: a combined id, status and time line, and a
 * pretty-printed dump. setBoundView sets bit 0x1 and invalidateAll sets 0x2. executeBindings then
 * reads both strings from the bound object and writes them whenever either bit is set. Nothing is
 * observed, so the text only changes when a new object is bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import shape.dk.okbil.pages.find.ev_charging.debug.EVSessionStatusWithTimestamp;

public final class EvSessionStatusBinding extends ComponentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final TextView idView;
    public final TextView prettyPrintView;

    public long mDirtyFlags = -1;

    public EvSessionStatusBinding(View root, DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 0);
        // Three slots are mapped: 0 is the root LinearLayout, 1 the id text and 2 the pretty-print
        // text.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        ((LinearLayout) bindings[0]).setTag(null);
        this.idView = (TextView) bindings[1];
        this.idView.setTag(null);
        this.prettyPrintView = (TextView) bindings[2];
        this.prettyPrintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted, and it must be an EVSessionStatusWithTimestamp, or the
        // cast throws.
        if (6 == variableId) {
            setBoundView((EVSessionStatusWithTimestamp) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private void setBoundView(@Nullable EVSessionStatusWithTimestamp BoundView) {
        // Stored in the inherited boundView field, which executeBindings casts back to the
        // concrete type.
        this.boundView = BoundView;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and reset under the lock, so a concurrent setBoundView schedules
            // a fresh pass instead of being cleared.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EVSessionStatusWithTimestamp boundView = (EVSessionStatusWithTimestamp) this.boundView;
        String boundViewPrettyPrintGet = null;
        String boundViewSessionIdAndStatusAndTimeGet = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With no bound object, both strings stay null and both text views receive null.
            if (boundView != null) {

                // read boundView.getPrettyPrint()
                boundViewPrettyPrintGet = boundView.getPrettyPrint();


                // read boundView.getSessionIdAndStatusAndTime()
                boundViewSessionIdAndStatusAndTimeGet = boundView.getSessionIdAndStatusAndTime();
            }
        }
        // Both text views use the same mask 0x3, so they always update together. Neither can be
        // refreshed alone.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.idView, boundViewSessionIdAndStatusAndTimeGet);
            TextViewBindingAdapter.setText(this.prettyPrintView, boundViewPrettyPrintGet);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 lies within mask 0x3, so an invalidate rewrites both texts from the current
            // object.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is zero, so no observable change can reach this
        // method.
        return false;
    }

}
