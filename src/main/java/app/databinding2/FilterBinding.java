/*
 * Binding for a filter view that tracks only a pending flag. invalidateAll sets mDirtyFlags to 1
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is nonzero. Field changes are ignored.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import dk.ok.android.obrono.R;

public final class FilterBinding extends BaseDataBinding {

    /**
     * Maps the container, icon, badge and title ids to binding indices 1–4.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container_view, 1);
        sViewsWithIds.put(R.id.filterIcon, 2);
        sViewsWithIds.put(R.id.badgeIcon, 3);
        sViewsWithIds.put(R.id.filterTitle, 4);
    }


    public long mDirtyFlags;


    public FilterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags !=0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value, so callers treat every variable as set even though
        // nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int i, Object o, int i1) {
        return false;
    }

}
