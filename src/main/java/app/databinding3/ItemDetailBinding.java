/*
 * Binds a LoginFormState to a clickable row that shows its email, fades an image with its loading
 * flag, and contains an included divider binding. The model arrives through setVariable and is
 * stored in the inherited third field. executeBindings reads the email and the observable loading
 * flag, watches the flag in slot 0, and wires a reused ClickHandler to the row. Each invalidate,
 * pending check, lifecycle owner and binding pass is passed on to the divider, so both stay in
 * step. Dirty bits: 0x1 means loading changed, 0x2 the model was set, and 0x4 a full invalidation.
 */
package app.databinding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.auth.login.LoginFormState;
import app.bindingadapters.ViewExtensionsKt;
import app.databinding2.ClickHandler;
import app.databinding2.GenericBinding;
import app.databinding5.BaseBinding;

import dk.brarono.okbilistkit.R;

public final class ItemDetailBinding extends GenericBinding {

    /**
     * Declares one include under root index 0: the divider layout, whose binding lands at index 3
     * of the four mapped entries.
     */
    public static final IncludedLayouts sIncludes;

    static {
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0
                , new String[]{"divider"}
                , new int[]{3}
                , new int[]{R.layout.divider});
    }

    @Nullable
    public ClickHandler clickListener;
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout layout;
    @NonNull
    public final BaseBinding dividerBinding;

    public ItemDetailBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // The root is at 0, the text at 1, the image at 2 and the divider's binding at 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    // The views are mapped before the superclass constructor, which needs them.
    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) (ImageView) bindings[2]
                , (TextView) bindings[1]
        );
        ((ImageView) this.first).setTag(null);
        ((TextView) this.second).setTag(null);
        this.layout = (ConstraintLayout) bindings[0];
        this.layout.setTag(null);
        this.dividerBinding = (BaseBinding) bindings[3];
        // Registering the divider as contained links it to this binding, so a rebind it requests
        // is routed here.
        setContainedBinding(this.dividerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        // The divider is invalidated too, and executeBindings then runs it through
        // executeBindingsOn.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the divider counts as pending here.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores the model without a typed setter; any other id returns false.
        if (5 == variableId) {
            this.third = (LoginFormState) variable;
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelLoading, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        String viewModelEmail = null;
        LoginFormState viewModel = (LoginFormState) this.third;
        ObservableBoolean viewModelLoading = null;
        ClickHandler viewModelClick = null;

        // Example: a loading change alone sets 0x1, so only the fade runs below; the email and
        // click steps are skipped because 0x1 & 0x6 is zero.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                    viewModelClick = clickListener;
                    if (viewModelClick == null) {
                        // Created once with kind 28. Later rebinds only replace its target.
                        viewModelClick = new ClickHandler(28);
                        clickListener = viewModelClick;
                    }
                    viewModelClick.setTarget(viewModel);
                }
            }
            if (viewModel != null) {
                // read viewModel.loading
                viewModelLoading = viewModel.getLoading();
            }
            // Slot 0 now watches the new flag, or nothing when the model is null; flag changes
            // return through onFieldChange.
            updateRegistration(0, viewModelLoading);


            if (viewModelLoading != null) {
                // read viewModel.loading.get()
                viewModelLoadingGet = viewModelLoading.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewExtensionsKt.fadeVisibility((ImageView) this.first, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText((TextView) this.second, viewModelEmail);
            // With a null model the email text is cleared and the row's listener becomes null,
            // since viewModelClick stays null.
            this.layout.setOnClickListener(viewModelClick);
        }
        // Runs the divider's own pending bindings after this binding's.
        executeBindingsOn(dividerBinding);
    }
}
