/*
 * Binds a LinearLayout that includes activity_receipts_details_content and forwards a
 * ReceiptViewModel to that included ErrorLayoutBinding. setVariable(5, …) stores the model and
 * sets bit 1, while invalidateAll sets bit 2 and invalidates the included binding as well.
 * executeBindings pushes the model when either bit is set and then flushes the included binding.
 * No local fields are observed, so onFieldChange returns false.
 */
package app.databinding4;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import app.databinding3.ErrorLayoutBinding;
import app.receipts2.ReceiptViewModel;

public final class ReceiptsDetailsBinding extends ContainerBinding {

    /**
     * Slot 0 is the root LinearLayout, which includes the content layout into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"activity_receipts_details_content"},
                new int[]{1},
                new int[]{R.layout.activity_receipts_details_content}
        );
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    public final ErrorLayoutBinding detailsContent;

    public ReceiptsDetailsBinding(View root, DataBindingComponent dataBinder) {
        // Zero observed local fields.
        super(dataBinder, root, 0);
        Object[] os = ViewDataBinding.mapBindings(dataBinder, root, 2, sIncludes, null);
        this.detailsContent = (ErrorLayoutBinding) os[1];
        setContainedBinding(this.detailsContent);
        ((LinearLayout) os[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ReceiptViewModel receiptViewModel = this.model;
        // Mask 3 is bits 1 and 2. A null model is pushed as null.
        if ((flags & 3) != 0) {
            this.detailsContent.setViewModel(receiptViewModel);
        }
        // Flushes the included binding even when this binding's own bits are clear.
        ViewDataBinding.executeBindingsOn(this.detailsContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here.
        if (this.detailsContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The included binding is invalidated too, so a full invalidation rebinds both.
        this.detailsContent.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mAutoId) {
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.detailsContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // A value that is not a ReceiptViewModel throws ClassCastException; other variable ids
            // return false.
            this.model = (ReceiptViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
