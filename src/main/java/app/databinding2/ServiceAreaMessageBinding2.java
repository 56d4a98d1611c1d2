/*
 * Binds a service-area message layout of an image, two texts and two buttons, where every view
 * model value read is a literal null. onFieldChange and setVariable only raise dirty bits.
 * executeBindings snapshots and clears mDirtyFlags under the lock, then uses masks to decide which
 * views to rewrite. It clears the image, texts and click listeners and sets button visibility. The
 * constructor calls invalidateAll, and its bit 0x10 is in every mask, so the first pass writes all
 * views.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.Observable;
import androidx.databinding.ViewDataBinding;

public final class ServiceAreaMessageBinding2 extends GenericBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.google.android.material.button.MaterialButton replacePinButton;
    @NonNull
    public final com.google.android.material.button.MaterialButton confirmButton;

    public ServiceAreaMessageBinding2(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // 6 sizes the bindings array: index 0 is the root layout, 1–3 go to the superclass, and 4
        // and 5 are the buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ServiceAreaMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((android.widget.ImageView) this.first).setTag(null);
        this.second.setTag(null);
        ((android.widget.TextView) this.third).setTag(null);
        this.replacePinButton = (com.google.android.material.button.MaterialButton) bindings[4];
        this.replacePinButton.setTag(null);
        this.confirmButton = (com.google.android.material.button.MaterialButton) bindings[5];
        this.confirmButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidation bit; assigning replaces any pending bits, but every
                // mask in executeBindings includes 0x10, so nothing is skipped.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 5 is the only accepted variable: a non-null value throws ClassCastException, and null
        // raises 0x8 and requests a rebind. Any other id returns false.
        if (5 == variableId) {
            // only null can be bound to this variable
            if (variable != null) {
                throw new ClassCastException();
            }
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local slots 0–2 are title text, subtitle text and visibility. Each handler raises its
        // bit only when fieldId is 0, and returns whether it did.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitleText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-pass raises a new bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both visibilities are assigned on every path below, so the final block can use them
        // whenever 0x1c is set.
        int confirmVisibility;
        int replacePinVisibility;

        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                // Registering null replaces whatever observable slot 0 held with none; slots 1 and
                // 2 below are handled the same way.
                updateRegistration(0, (Observable) null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                updateRegistration(1, (Observable) null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                updateRegistration(2, (Observable) null);
                // safeUnbox of a null Boolean is false, so viewModelVisible is always false here:
                // the replace-pin button ends GONE and the confirm button VISIBLE.
                boolean viewModelVisible = ViewDataBinding.safeUnbox((Boolean) null);
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModelVisible) {
                        // Bits 0x20–0x100 only record the branch taken in this local copy and are
                        // not tested again.
                        dirtyFlags |= 0x140L;
                    }
                    else {
                        dirtyFlags |= 0xa0L;
                    }
                }
                confirmVisibility = View.GONE;
                replacePinVisibility = (viewModelVisible) ? View.VISIBLE : View.GONE;
                if (!viewModelVisible) {
                    confirmVisibility = View.VISIBLE;
                }
            } else {
                // These VISIBLE defaults are never applied, since the visibility block below needs
                // 0x1c, which this path lacks.
                confirmVisibility = View.VISIBLE;
                replacePinVisibility = View.VISIBLE;
            }
        } else {
            confirmVisibility = View.VISIBLE;
            replacePinVisibility = View.VISIBLE;
        }
        // On a view model change or invalidation, the image gets resource 0 and both buttons lose
        // their click listeners.
        if ((dirtyFlags & 0x18L) != 0) {

            app.bindingadapters.ImageViewKt.setImageResourceId((android.widget.ImageView) this.first, 0);
            this.replacePinButton.setOnClickListener(null);
            this.confirmButton.setOnClickListener(null);
        }
        // Bits 0x2, 0x8 or 0x10 clear second's text; below, bits 0x1, 0x8 or 0x10 clear third's.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.second, null);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.third, null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.replacePinButton.setVisibility(replacePinVisibility);
            this.confirmButton.setVisibility(confirmVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title text
        flag 1 (0x2L): subtitle text
        flag 2 (0x4L): button visibility
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
