/*
 * Concrete MessageItem with nothing to bind: invalidateAll marks it dirty and requests a rebind,
 * and executeBindings only clears the flag, so hasPendingBindings is true just between those two
 * calls.
 */
package app.databinding5;

import android.view.View;

public final class SimpleDataBinding extends MessageItem {
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is reported as handled, though nothing is stored.
        return true;
    }

    public SimpleDataBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
