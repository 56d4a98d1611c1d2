/*
 * Binds a receipt details screen: a FrameLayout root holding a snackbar layout and an included
 * details content layout, whose ErrorLayoutBinding receives this binding's ReceiptViewModel. The
 * public constructor has mapBindings fill four slots (FrameLayout 0, LinearLayout 1, included
 * content 2, snackbar 3), then the private one wires the child as a contained binding and calls
 * invalidateAll. mDirtyFlags gets 0x1 when the model is set and 0x2 on invalidateAll.
 * executeBindings takes those bits under the lock, passes the model down when either is set, and
 * then runs the child's bindings. No observables are registered, so onFieldChange always returns
 * false.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.receipts2.ReceiptViewModel;
import dk.ok.android.obrono.R;
import dk.brarono.sharedapplication.pushNotification.snackbar.OkSnackbarLayout;

public final class ReceiptsDetailsSnackbarBinding extends DetailBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        // The include tagged "activity_receipts_details_content" sits inside the view at index 1;
        // its binding goes in slot 2 and is cast to ErrorLayoutBinding below.
        INCLUDES.setIncludes(1,
                new String[]{"activity_receipts_details_content"},
                new int[]{2},
                new int[]{R.layout.activity_receipts_details_content});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The snackbar has no binding expression, so it is found by id and placed in slot 3.
        VIEWS_WITH_IDS.put(R.id.snackbar, 3);
    }

    // views
    @NonNull
    public final ErrorLayoutBinding contentBinding;

    public ReceiptsDetailsSnackbarBinding(@NonNull View root,
                                          @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private ReceiptsDetailsSnackbarBinding(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        super(bindingComponent, root, 0);
        final OkSnackbarLayout okSnackbarLayoutbinding0 = (OkSnackbarLayout) bindings[3];
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.contentBinding = (ErrorLayoutBinding) bindings[2];
        setContainedBinding(this.contentBinding);
        setRootTag(root);
        // Runs after contentBinding is assigned, because invalidateAll also invalidates the child.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too makes it re-apply everything on the next pass.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes the whole binding pending, even when this binding's own flags are
        // zero.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5, also passed to notifyPropertyChanged in setModel, carries the ReceiptViewModel;
        // other ids return false.
        if (5 == variableId) {
            setModel((ReceiptViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setModel(@Nullable ReceiptViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // 0x1 marks the model as replaced so executeBindings forwards it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout receives the same lifecycle owner as this binding.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-and-clear under the lock, so a model set during execution leaves a bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiptViewModel Model = mModel;
        // The 0x3 mask covers both bits: right after construction only 0x2 is set, and the current
        // model, possibly null, is still pushed into the child.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentBinding.setViewModel(Model);
        }
        // Runs the child after setViewModel, so the child applies the new model in the same pass.
        ViewDataBinding.executeBindingsOn(contentBinding);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
