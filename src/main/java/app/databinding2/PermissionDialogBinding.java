/*
 * Fills a permission dialog from a PermissionViewModelInterface: the title and description text,
 * the button list, the icon image and the icon's end and top padding. setViewModel stores the view
 * model and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings consumes both bits
 * through mask 0x3, reading all five properties and writing all views together. The view model's
 * properties are not observed, so later changes inside it need another setViewModel or
 * invalidateAll call.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import dk.brarono.common.ui.layouts.ui.dialogs.MessageDialogButtonsContainerView;
import dk.brarono.okbilistkit.R;

import app.bindingadapters.ImageViewKt;

import dialogs.DialogButton;

import java.util.List;

import shape.dk.okbil.pages.find.permissions.PermissionViewModelInterface;

public final class PermissionDialogBinding extends PermissionBinding  {

    /**
     * Maps R.id.dialog_content to slot 5, so mapBindings finds that view by id.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_content, 5);
    }
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final MessageDialogButtonsContainerView buttonsContainer;
    @NonNull
    public final ImageView iconView;

    public PermissionDialogBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots: 0 is the root FrameLayout, 1 to 4 are the bound views and 5 is the content
        // view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private PermissionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, because no property is observed.
        super(bindingComponent, root, 0);
        LinearLayout dialogContent = (LinearLayout) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.descriptionView = (TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.buttonsContainer = (MessageDialogButtonsContainerView) bindings[3];
        this.buttonsContainer.setTag(null);
        this.iconView = (ImageView) bindings[4];
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone causes a full pass, because every check in executeBindings uses mask
                // 0x3.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Id 5 is the view model; other ids return false, and a value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((PermissionViewModelInterface) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PermissionViewModelInterface PermissionViewModel) {
        // Stored before bit 0x1 is raised, so the queued pass reads this view model.
        this.mPermissionViewModel = PermissionViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 5 changed before the view update is
        // queued.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setViewModel call during this pass
        // queues another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null: null texts and button list, the
        // no-padding dimension and image id 0.
        String permissionViewModelDescriptionString = null;
        String permissionViewModelTitleString = null;
        List<DialogButton> permissionViewModelButtonViewModels = null;
        PermissionViewModelInterface permissionViewModel = mPermissionViewModel;
        boolean permissionViewModelUseDrawablePadding = false;
        float iconViewAndroidDimenIntDrawablePaddingIconViewAndroidDimenIntDrawableNoPadding = 0;
        int permissionViewModelDialogDrawable = 0;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                if (permissionViewModel != null) {
                    // read permissionViewModel.descriptionString
                    permissionViewModelDescriptionString = permissionViewModel.getDescriptionString();
                    // read permissionViewModel.buttonViewModels
                    permissionViewModelButtonViewModels = permissionViewModel.getButtonViewModels();
                    // read permissionViewModel.useDrawablePadding
                    permissionViewModelUseDrawablePadding = permissionViewModel.getUseDrawablePadding();
                    // read permissionViewModel.titleString
                    permissionViewModelTitleString = permissionViewModel.getTitleString();
                    // read permissionViewModel.dialogDrawable
                    permissionViewModelDialogDrawable = permissionViewModel.getDialogDrawable();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(permissionViewModelUseDrawablePadding) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // The padding comes from resources in pixels; true picks R.dimen.drawable_padding,
                // and false, including a null view model, picks R.dimen.drawable_no_padding.
                if ((dirtyFlags & 0x3L) != 0) {
                        // read useDrawablePadding ? @dimen/drawable_padding : @dimen/drawable_no_padding
                        iconViewAndroidDimenIntDrawablePaddingIconViewAndroidDimenIntDrawableNoPadding = ((permissionViewModelUseDrawablePadding) ? (iconView.getResources().getDimension(R.dimen.drawable_padding)):(iconView.getResources().getDimension(R.dimen.drawable_no_padding)));
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.descriptionView, permissionViewModelDescriptionString);
            // Passes the list, which may be null, straight to the container view.
            this.buttonsContainer.setButtons(permissionViewModelButtonViewModels);
            // The same padding value is applied to both the end edge and the top edge.
            ViewBindingAdapter.setPaddingEnd(this.iconView, iconViewAndroidDimenIntDrawablePaddingIconViewAndroidDimenIntDrawableNoPadding);
            ViewBindingAdapter.setPaddingTop(this.iconView, iconViewAndroidDimenIntDrawablePaddingIconViewAndroidDimenIntDrawableNoPadding);
            // Resource id 0 goes to the adapter when nothing was read.
            ImageViewKt.setImageResourceId(this.iconView, permissionViewModelDialogDrawable);
            TextViewBindingAdapter.setText(this.titleView, permissionViewModelTitleString);
        }
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x2; see the mapping
     * below.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): permissionViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
