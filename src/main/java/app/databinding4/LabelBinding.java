/*
 * Shows a HeaderText's header string in a single TextView. setVariable with id 5 stores the value
 * in the inherited tag field and sets bit 1, and invalidateAll sets bit 2. executeBindings reads
 * the header text when either bit is set and writes it to the target view, or writes null when
 * there is no header.
 */
package app.databinding4;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ViewBindingBase;
import app.sponsor.HeaderText;

public final class LabelBinding extends ViewBindingBase {
    public long dirtyFlags;

    /**
     * Only passes the fields to the parent class; the public constructor adds tag clearing and the
     * first invalidate.
     */
    public LabelBinding(DataBindingComponent bindingComponent, View view, TextView textView, boolean z) {
        super(bindingComponent, view, textView, z);
    }

    /**
     * Binds an inflated item_headers: two slots, the root at 0 and the header TextView at 1.
     */
    public LabelBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null)[1], false);
        dirtyFlags = -1;
        root.setTag(null);
        target.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        String string;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HeaderText headerText = (HeaderText) this.tag;
        // Bit 1 (new header) or bit 2 (full invalidate) re-reads the text and writes it.
        if ((j & 3) != 0) {
            string = headerText != null ? headerText.getHeaderText() : null;
        } else { string = null; }
        if ((j & 3) != 0) TextViewBindingAdapter.setText((TextView) this.target, string);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (5 != variableId) {
            return false;
        }
        // A value of another type fails this cast before anything is stored.
        this.tag = (HeaderText) value;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered, so no field change leads to a rebind.
        return false;
    }
}
