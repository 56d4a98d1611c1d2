/*
 * Binds a card that includes the address_search layout and forwards a DaldaTraDialog's presenter
 * into that included binding. setAddressSearchModel or setVariable(5, …) stores the model and sets
 * bit 2. invalidateAll sets bit 4 and invalidates the included binding too. A change reported by
 * the included binding sets bit 1. executeBindings re-pushes the presenter only for bits 2 or 4,
 * and it always runs the included binding's pending work afterwards.
 */
package app.databinding4;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import app.address.binding.AddressSearchBinding;
import app.obrono.daldatra.DaldaTraDialog;
import app.jalvanor.AddressSearchViewModel;

public final class AddressSearchBaseBindingImpl extends AddressSearchBaseBinding {

    /**
     * Two slots: index 0 is the root, which includes address_search into slot 1.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        sIncludes.setIncludes(
                0,
                new String[]{"address_search"},
                new int[]{1},
                new int[]{R.layout.address_search}
        );
    }

    /**
     * Bit 1 means the included binding changed, bit 2 means a model was set, and bit 4 means a
     * full invalidation.
     */
    public long dirtyFlags;

    public AddressSearchBaseBindingImpl(DataBindingComponent dataBinder, View view, AddressSearchBinding addressSearchBinding) {
        // Leaves dirtyFlags at 0 and requests no rebind, unlike the root-view constructor below.
        super(dataBinder, view, addressSearchBinding);
    }

    /**
     * Binds an inflated address_search_card: two slots, the root at 0 and the included
     * address_search at 1, whose binding comes from sIncludes and is linked to this one.
     */
    public AddressSearchBaseBindingImpl(View root, DataBindingComponent dataBinder) {
        // mapBindings runs inside the argument list so that slot 1's included binding can reach
        // the superclass constructor. The -1 set just after is overwritten with 4 by
        // invalidateAll.
        this(dataBinder, root, (AddressSearchBinding) ViewDataBinding.mapBindings(dataBinder, root, 2, sIncludes, null)[1]);
        dirtyFlags = -1;
        // Links the included binding to this one before any rebind is requested.
        setContainedBinding(addressSearchBinding);
        root.setTag(null);
        setRootTag(root);
        // rebind dirty notifications
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DaldaTraDialog screenViewModel = this.model;
        AddressSearchViewModel addressSearchViewModel = null;
        // Mask 6 is bits 2 and 4. A change of the included binding alone (flags 1) skips the push
        // and only flushes that binding. A null model pushes a null view model.
        if ((flags & 6) != 0 && screenViewModel != null) {
            addressSearchViewModel = screenViewModel.getPresenter();
        }
        if ((flags & 6) != 0) {
            this.addressSearchBinding.setViewModel(addressSearchViewModel);
        }
        // Runs on every pass, so the included binding's own dirty state is flushed together with
        // this binding's.
        ViewDataBinding.executeBindingsOn(this.addressSearchBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // A full invalidation also invalidates the included binding, so both rebind from scratch.
        this.addressSearchBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (this.addressSearchBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int mAutoId) {
        // Local field 0 is the only observed field; any other id returns false and schedules
        // nothing.
        if (localFieldId != 0) {
            return false;
        }
        return this.onChangeAddressSearchBinding((AddressSearchBinding) object, mAutoId);
    }

    private boolean onChangeAddressSearchBinding(AddressSearchBinding addressSearchBinding, int localFieldId) {
        // Only property id 0 marks bit 1; other property ids are ignored.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        this.addressSearchBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable 5 is the model; a value of another type throws ClassCastException. Other ids
        // return false.
        if (5 == variableId) {
            this.setAddressSearchModel((DaldaTraDialog) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setAddressSearchModel(DaldaTraDialog model) {
        this.model = model;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // Observers of variable 5 are notified before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
