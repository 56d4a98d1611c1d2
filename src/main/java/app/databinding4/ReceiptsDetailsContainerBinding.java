/*
 * Binds a LinearLayout containing the included activity_receipts_details_content layout and hands
 * a ReceiptViewModel to its ErrorLayoutBinding. Setting variable 5 stores the model and sets bit
 * 1. invalidateAll sets bit 2 and invalidates the included binding. executeBindings pushes the
 * model for either bit and then runs the included binding's pending work. The layout observes no
 * local fields, so onFieldChange returns false.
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

public final class ReceiptsDetailsContainerBinding extends ContainerBinding {

    /**
     * Slot 0 is the root LinearLayout; the included content binding is placed in slot 1.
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
     * Replaced by 2 when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    public final ErrorLayoutBinding detailsContent;

    public ReceiptsDetailsContainerBinding(View root, DataBindingComponent dataBinder) {
        // No observed local fields are reserved.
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
        // Mask 3 is bits 1 and 2; with a null model the included binding receives null.
        if ((flags & 3) != 0) {
            this.detailsContent.setViewModel(receiptViewModel);
        }
        // Runs on every pass, so the included binding's own changes are flushed here too.
        ViewDataBinding.executeBindingsOn(this.detailsContent);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also makes this binding pending.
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
        // Invalidates the included binding as well, so both rebind fully.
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
            // A value of another type throws ClassCastException; other variable ids return false.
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
