/*
 * Binds the facility layout: the facilities observable of a ProductsNavigationStepViewModel is
 * passed into a FacilityWidgetView, and an included divider layout is held as a child binding. The
 * public constructor has mapBindings fill four slots (root LinearLayout 0, widget 1, divider
 * include 2, text view 3), then the private one wires the child and calls invalidateAll.
 * mDirtyFlags gets 0x1 when the observable reports a change, 0x2 when the view model is set and
 * 0x4 on invalidateAll. executeBindings takes and clears those bits under the lock, re-registers
 * the observable and hands its list to the widget. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings also forward to the divider binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.databinding5.BaseBinding;
import products.ProductsNavigationStepViewModel;
import dk.brarono.feature.common.widgets.FacilityWidgetView;
import dk.brarono.okbilistkit.R;

import java.util.List;

public final class FacilityBinding extends FacilityWidgetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // Sized to the four binding slots; setIncludes says the include tagged "divider" sits
        // inside the view at index 0, and that its binding goes in slot 2, inflated from
        // R.layout.divider.
        INCLUDES = new ViewDataBinding.IncludedLayouts(4);
        INCLUDES.setIncludes(0,
                new String[]{"divider"},
                new int[]{2},
                new int[]{R.layout.divider});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The text view is looked up by id because it has no binding expression; it lands in slot
        // 3.
        VIEWS_WITH_IDS.put(dk.ok.android.obrono.R.id.textView16, 3);
    }

    // views
    @NonNull
    public final BaseBinding dividerBinding;

    public FacilityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    private FacilityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FacilityWidgetView) bindings[1]
            );
        final TextView textView16 = (TextView) bindings[3];
        this.facilityWidget.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.dividerBinding = (BaseBinding) bindings[2];
        // Marks this binding as the child's container, so a rebind the child requests is routed
        // through this binding.
        setContainedBinding(this.dividerBinding);
        setRootTag(root);
        // Must come after dividerBinding is assigned, because invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 stands for a full invalidation; it falls inside the 0x7 mask executeBindings
                // tests, so the widget is refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Without this the divider would keep its old state after a full invalidation of the
        // parent.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding is pending if either its own flags or the child's are set.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5, the same id passed to notifyPropertyChanged in setViewModel, selects the view
        // model; any other id returns false.
        if (5 == variableId) {
            setViewModel((ProductsNavigationStepViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable ProductsNavigationStepViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the view model as replaced, so executeBindings reads its facilities again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child receives the same lifecycle owner so both bindings follow the same lifecycle.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the ObservableField registered in executeBindings; changes from any other
        // slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFacilityContent((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFacilityContent(ObservableField viewModelFacilityContent, int fieldId) {
        // An ObservableField reports a set value with fieldId 0; returning true tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while bindings run
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProductsNavigationStepViewModel viewModel = this.viewModel;
        ObservableField viewModelFacilityContent = null;
        List viewModelFacilityContentGet = null;

        // Any of the three bits re-reads the list: for example, if only 0x1 is set because the
        // field's value changed, its new list is still fetched.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    viewModelFacilityContent = viewModel.getFacilities();
                }
            // Runs even when the view model is null, so the old observable is unregistered and a
            // null list reaches the widget.
            updateRegistration(0, viewModelFacilityContent);
                if (viewModelFacilityContent != null) {
                    viewModelFacilityContentGet = (List) viewModelFacilityContent.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The list, possibly null, is passed on under the same 0x7 mask used to read it.
            this.facilityWidget.setFacilityContent(viewModelFacilityContentGet);
        }
        // The divider's bindings run after the parent's in the same pass.
        executeBindingsOn(dividerBinding);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.facilityContent
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
