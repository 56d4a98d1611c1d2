/*
 * Puts a NamedReceiptFilter's name into a title text view. setVariable stores the filter in the
 * inherited tag field and marks bit 0x1, and invalidateAll marks 0x2. Either bit makes
 * executeBindings copy the name, or null when no filter is bound, into the target view. No
 * observable is watched, so a changed name shows only after another setVariable or invalidateAll.
 */
package app.databinding3;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ViewBindingBase;
import app.receipts3.NamedReceiptFilter;

public final class TitleTextBinding extends ViewBindingBase {

    /**
     * Left at 0 by the four-argument constructor, which requests no pass; only the mapping
     * constructor sets it and invalidates.
     */
    public long mDirtyFlags;

    public TitleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull TextView target, boolean bindMarked
    ) {
        super(
                bindingComponent, root, target, bindMarked
        );
    }

    /**
     * Binds an inflated item_receipt_header: the ConstraintLayout root at 0 and the title at 1.
     */
    public TitleTextBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TitleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], false);
        mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.target.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id is refused with false and leaves the filter unchanged.
        if (5 == variableId) {
            this.tag = (NamedReceiptFilter) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String tagNameString = null;
        NamedReceiptFilter tag = (NamedReceiptFilter) this.tag;

        // Example: setting a filter whose name is Fuel gives 0x1, which passes 0x3, so Fuel
        // becomes the title; with a null filter the title is set to null.
        if ((dirtyFlags & 0x3L) != 0 && tag != null) {
            // read tag.name
            tagNameString = tag.name;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText((TextView) this.target, tagNameString);
        }
    }
}
