/*
 * Maps an inflated address search layout into a header include and a content include, and pushes
 * the AddressSearchViewModel into both when executeBindings runs. Pending work is a bit mask: 0x1
 * and 0x2 mark a change reported by content or header, 0x4 a new view model and 0x8 a full
 * invalidate. setViewModel, invalidateAll and the change callbacks set bits and request a rebind,
 * and executeBindings takes and clears the mask before acting on it.
 */
package app.address.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.jalvanor.AddressSearchViewModel;

import dk.ok.android.obrono.R;

public final class AddressSearchBindingImpl extends AddressSearchBinding {
    /**
     * Three slots for mapBindings: the root LinearLayout plus the two included layouts, with
     * includes declared only under slot 0.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(3);

    /**
     * Pending-change bits, read and written only inside synchronized(this); any nonzero value
     * means a rebind is due.
     */
    public long mDirtyFlags;


    static {
        // Under the root at index 0, the includes address_search_header and address_search_content
        // fill binding slots 1 and 2, inflated from the matching R.layout ids.
        sIncludes.setIncludes(0, new String[] {"address_search_header", "address_search_content"},
            new int[] {1, 2},
            new int[] {R.layout.address_search_header,
                R.layout.address_search_content});
    }

    public AddressSearchBindingImpl(
            @Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root,
            final SearchBarBinding header,
            final AddressListBinding content
    ) {
        super(bindingComponent, root, header, content);
    }

    /**
     * Binds an inflated address_search layout: the LinearLayout root (slot 0) and its two included
     * layouts, the header (slot 1) and the content (slot 2), in the order mapBindings fills them.
     */
    public AddressSearchBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private AddressSearchBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        this(bindingComponent, root, (SearchBarBinding) bindings[1], (AddressListBinding) bindings[2]);
        // Every bit is marked pending until invalidateAll below narrows the mask to 0x8.
        mDirtyFlags = -1L;
        // Links each include to this binding as its container binding.
        setContainedBinding(header);
        setContainedBinding(content);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view; the root's ordinary tag was set to null just
        // before.
        setRootTag(root);
        // Schedules the first rebind, so the first executeBindings hands the view model, null if
        // setViewModel was never called, to both includes.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the mask; 0x8 alone passes the 0xc test in executeBindings.
            mDirtyFlags = 0x8L;
        }
        // The includes are invalidated as well, so a full invalidate rebinds their views too.
        header.invalidateAll();
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId
    ) {
        // Slot 0 is the content include and slot 1 the header; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContent((AddressListBinding) object, fieldId);
            case 1 :
                return onChangeHeader((SearchBarBinding) object, fieldId);
        }
        return false;
    }

    // Field id 0 stands for a change of all properties
    private boolean onChangeContent(final AddressListBinding Content, final int fieldId) {
        // Other property ids return false and leave the mask alone. Bit 0x1 is outside the 0xc
        // test, so it alone only re-runs the includes' bindings without handing them the model
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeHeader(final SearchBarBinding Header, final int fieldId) {
        // Same handling as onChangeContent, but marks bit 0x2 for the header.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Both includes get the same owner, so they follow the same lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        content.setLifecycleOwner(lifecycleOwner);
    }

    // Variable id 5 is the view model
    @Override
    public final boolean setVariable(final int variableId, final Object variableObj) {
        boolean variableSet = true;
        // Any other id sets nothing and returns false, telling the caller the variable does not
        // belong to this binding.
        if (5 == variableId) {
            setViewModel((AddressSearchViewModel) variableObj);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable final AddressSearchViewModel viewModel) {
        // The model is stored, bit 0x4 set, property 5 notified and a rebind requested; the
        // includes receive it only when executeBindings runs.
        super.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        final AddressSearchViewModel viewModel;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during this pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        viewModel = this.viewModel;
        // 0xc covers 0x4 (new view model) and 0x8 (full invalidate); for example a mask of 0x1
        // alone skips this and only re-runs the includes.
        if ((dirtyFlags & 0xcL) != 0) {
            header.setViewModel(viewModel);
            content.setViewModel(viewModel);
        }
        // The includes run their own pending bindings on every pass, whatever the mask held.
        executeBindingsOn(header);
        executeBindingsOn(content);
    }

}
