/*
 * Shows the remark, title and description strings of a VelteTecCardItem in three TextViews and
 * passes rebinding on to an included divider layout. Bits 0x1, 0x2 and 0x4 mark the three
 * observables, setViewModel sets 0x8 and invalidateAll sets 0x10. Each read in executeBindings is
 * guarded by its own bit plus 0x18. The divider binding is re-executed on every pass and counts
 * toward hasPendingBindings. It also receives the same invalidation and lifecycle owner as this
 * binding.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;
import app.veltetec.VelteTecCardItem;

/**
 * Binds three observable strings of VelteTecCardItem to three TextViews and drives the included
 * divider binding as well.
 */
public final class SettingsBinding extends SettingsBindingBase {
    
    /**
     * Describes the single include: root index 0 holds the divider_settings layout at binding
     * index 4, so mapBindings places that layout's binding object in bindings[4].
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    
    /**
     * Starts at -1, meaning all bits set, until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    public long mDirtyFlags = -1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final DividerBinding mboundView01;
    /**
     * The remark TextView; inside the remark block of executeBindings, a local ObservableField
     * with the same name hides this field, so the final setText reaches the view through this.
     */
    public final TextView viewModelRemarkState;

    static {
        // Five binding slots, indices 0 to 4, matching the count later passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"divider_settings"}, new int[] {4}, new int[] {R.layout.divider_settings});
    }

    public SettingsBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes
            , null));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
        );
        ((LinearLayout)bindings[0]).setTag(null);
        this.mboundView01 = (DividerBinding)bindings[4];
        // Registers the divider as a child of this binding before the first rebind is requested.
        setContainedBinding(mboundView01);
        this.mboundView2 = (TextView)bindings[1];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView)bindings[2];
        this.mboundView3.setTag(null);
        this.viewModelRemarkState = (TextView)bindings[3];
        this.viewModelRemarkState.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelRemarkStateGet = null;
        java.lang.String viewModelDescriptionStateGet = null;
        java.lang.String viewModelTitleStateGet = null;
        VelteTecCardItem viewModel = mViewModel;

        // 0x1f is the union of all five bits. Example: a title change calls onFieldChange(1, ...,
        // 0), which sets 0x2, so only the 0x1a read and the mboundView2 update run.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.remarkState
                    androidx.databinding.ObservableField<java.lang.String> viewModelRemarkState = null;
                    if (viewModel != null) {
                        viewModelRemarkState = viewModel.getRemarkState();
                    }
                    // Slot 0 follows the current model's remarkState; without a model, null is
                    // registered and the remark view receives null text.
                    updateRegistration(0, viewModelRemarkState);


                    if (viewModelRemarkState != null) {
                        // read viewModel.remarkState.get()
                        viewModelRemarkStateGet = viewModelRemarkState.get();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // read viewModel.titleState
                    androidx.databinding.ObservableField<java.lang.String> viewModelTitleState = null;
                    if (viewModel != null) {
                        viewModelTitleState = viewModel.getTitleState();
                    }
                    updateRegistration(1, viewModelTitleState);


                    if (viewModelTitleState != null) {
                        // read viewModel.titleState.get()
                        viewModelTitleStateGet = viewModelTitleState.get();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    // read viewModel.descriptionState
                    androidx.databinding.ObservableField<java.lang.String> viewModelDescriptionState = null;
                    if (viewModel != null) {
                        viewModelDescriptionState = viewModel.getDescriptionState();
                    }
                    updateRegistration(2, viewModelDescriptionState);


                    if (viewModelDescriptionState != null) {
                        // read viewModel.descriptionState.get()
                        viewModelDescriptionStateGet = viewModelDescriptionState.get();
                    }
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitleStateGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelDescriptionStateGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewModelRemarkState, viewModelRemarkStateGet);
        }
        // Runs on every pass, even when none of this binding's bits are set, so any pending work
        // in the divider is carried out here.
        executeBindingsOn(mboundView01);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.remarkState
        flag 1 (0x2L): viewModel.titleState
        flag 2 (0x4L): viewModel.descriptionState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public final void setViewModel(VelteTecCardItem viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Reports property id 5, the same id that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Counts as pending when either this mask or the divider has work.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x10 on its own matches every guard. The divider
            // is invalidated here too, so both refresh on the next pass.
            mDirtyFlags = 0x10L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 map to bits 0x1 to 0x4, and only fieldId 0 sets them; any other slot or
        // field id returns false.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        mboundView01.setLifecycleOwner(owner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            // Delegates to setViewModel, which sets 0x8; a non-null object of another type throws
            // ClassCastException in the cast.
            setViewModel((VelteTecCardItem) variable);
            return true;
        }
        return false;
    }
}
