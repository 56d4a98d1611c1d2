/*
 * Binding for a layout with no bound expressions: the dirty flags track only invalidation, and
 * executeBindings just clears them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import dk.ok.android.obrono.R;

public final class FacilityIconBinding extends BaseDataBinding {

    /**
     * Maps the facilityIcon view id to binding slot 1.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0; invalidateAll sets 0x1, which stays until executeBindings clears it, so
     * hasPendingBindings reports true in between.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.facilityIcon, 1);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Every variable id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // nothing is bound; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public FacilityIconBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
