/*
 * Binds a card item to a SafetyInfoScreenView by handing the whole AbstractCardItem to the view's
 * own setViewModel. No fields are observed, so the view is refreshed only when a new item is set
 * or the binding is invalidated.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.brarono.feature.common.station.popover.wash.safetyinfo.SafetyInfoScreenView;

import app.station.card.AbstractCardItem;

public final class WashSecurityTextBinding extends ModelBinding {

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final SafetyInfoScreenView screenView;

    public WashSecurityTextBinding(View root, DataBindingComponent bindingComponent) {
        // Only one view, the root at index 0, is mapped.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private WashSecurityTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots are requested, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.screenView = (SafetyInfoScreenView) bindings[0];
        this.screenView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 1 marks a full invalidate; with bit 0 for the view model it forms the 0x3
                // mask checked in executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Id 5 is the only accepted variable; other ids return false without changing state.
            case 5: {
                setViewModel((AbstractCardItem) variable);
                break;
            }
            default: {
                variableSet = false;
                break;
            }
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(AbstractCardItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Setting bit 0 and requesting a rebind defers the hand-off to executeBindings instead
            // of touching the view here.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AbstractCardItem viewModel = this.mViewModel;
        // Either bit passes the current item, which may be null, to the screen view; what gets
        // rendered from it is decided inside that view.
        if ((dirtyFlags & 0x3L) != 0) {

                    this.screenView.setViewModel(viewModel);
        }
    }
}
