/*
 * Binds a card layout to a FinishingDialogModel: the model's observable fields feed a title, a
 * message, an icon, two button texts, the button click listeners and several visibilities. All
 * state flows through one dirty bitmask. setVariable and invalidateAll set bits and request a
 * rebind, and a change to a registered observable reaches onFieldChange, which sets the bit for
 * that field. executeBindings then takes and clears the mask, re-reads only the values whose bits
 * are set and pushes them to the views. Each observable is registered under a fixed slot number
 * that onFieldChange maps back to its bit.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.bindingadapters.ImageViewKt;
import app.databinding3.BaseReceiptCardBinding;

import dialogs.FinishingDialogModel;

import dk.brarono.okbilistkit.R;

public final class CardBinding extends BaseReceiptCardBinding {

    /**
     * Maps the layout IDs of views with no bound expression to slots 8 to 11 of the bindings
     * array, after the bound views in slots 0 to 7. mapBindings is asked for 12 slots, so any new
     * entry must keep its index below 12.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainContentContainer, 8);
        sViewsWithIds.put(R.id.bottomDivider, 9);
        sViewsWithIds.put(R.id.imageGuide, 10);
        sViewsWithIds.put(R.id.contentGuide, 11);
    }

    public final android.widget.TextView mboundView4;

    public final android.widget.TextView mboundView6;

    /**
     * Dirty bits are 0x1 icon, 0x2 inProgress, 0x4 primaryText, 0x8 message, 0x10 secondaryText,
     * 0x20 showProgress, 0x40 title, 0x80 model replaced and 0x100 everything. The field starts at
     * -1 so hasPendingBindings is true before the constructor's invalidateAll runs. Every access
     * in this class goes through synchronized (this).
     */
    public long mDirtyFlags = -1L;

    /**
     * Listener for secondaryButton, built with argument 1 on the first bind that has a non-null
     * model and reused afterwards. Each rebind of the inProgress group hands it the current model
     * through setValue.
     */
    public ViewModelClickListener mCallback1;

    /**
     * Listener for primaryButton, built with argument 0 and kept up to date the same way as
     * mCallback1.
     */
    public ViewModelClickListener mCallback2;

    /**
     * mapBindings walks the root's view tree and fills a 12-slot array from the binding tags and
     * sViewsWithIds, then hands that array to the private constructor.
     */
    public CardBinding(View root, DataBindingComponent bindingComponent) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 12, null, sViewsWithIds)
        );
    }

    /**
     * Passes the collected views to the base class in the order its constructor expects. It then
     * clears the tags mapBindings used to find the views and stores this binding on the root.
     * invalidateAll comes last so that the first executeBindings fills every view.
     */
    private CardBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(
            bindingComponent,
            root,
            (android.widget.TextView) bindings[2],

            (android.view.View) bindings[9],
            (android.widget.LinearLayout) bindings[3],
            (android.widget.LinearLayout) bindings[5],

            (android.widget.TextView) bindings[1]

            ,
            (android.widget.ImageView) bindings[7]
        );
        this.messageText.setTag(null);

        this.secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);

        this.primaryButton.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed in. Bit 0x100 is part of every group mask
            // (0x181, 0x182, 0x184, 0x188, 0x190, 0x1a0, 0x1c0), so this single bit makes
            // executeBindings recompute all seven groups.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 5, the model, is accepted; any other id returns false. Bit 0x80 is also
        // in every group mask, so a new model re-reads all fields and moves each registration onto
        // the new model's observables.
        if (5 == variableId) {
            this.viewModel = (FinishingDialogModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock. A change that arrives while the views
            // are being updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE = 0;
        boolean viewModelInProgressViewEnabled = false;
        java.lang.String viewModelMessage = null;
        int viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE1 = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelInProgress = false;
        java.lang.String viewModelPrimaryText = null;
        int viewModelIcon = 0;
        java.lang.String viewModelSecondaryText = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowProgress = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle1 = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelIcon1 = null;
        ObservableBoolean viewModelInProgress1 = null;
        ViewModelClickListener viewModelCallOnClickInProgressViewmyViewCallback1 = null;
        ViewModelClickListener viewModelCallOnClickInProgressViewmyViewCallback2 = null;
        FinishingDialogModel viewModel = (FinishingDialogModel) this.viewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelMessage1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrimaryText1 = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSecondaryText1 = null;

        // 0x1ff covers all nine input bits. Every setter mask below is a subset of it, so when
        // none of these bits is set, nothing is read and nothing is written.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Example: calling icon.set(...) sets 0x1 through onFieldChange. Since 0x1 & 0x181 is
            // nonzero, only this group and the icon setter at the end run. safeUnbox turns a null
            // model, a null field or a null value into 0.
            if ((dirtyFlags & 0x181L) != 0) {

                // read viewModel::icon
                viewModelIcon1 = viewModel != null ? viewModel.getIcon() : null;
                // Registering slot 0 with the current observable, or with null, which drops the
                // old one, is what routes its later changes to onFieldChange case 0.
                updateRegistration(0, viewModelIcon1);

                // read viewModel::icon.get()
                viewModelIcon = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIcon1 != null ? viewModelIcon1.get() : null);
            }

            if ((dirtyFlags & 0x182L) != 0) {

                // The listeners are built and given the model only when the model is non-null.
                // With a null model both stay null, so the buttons get a null listener, and
                // inProgress reads false so they stay clickable.
                if (viewModel != null) {
                    // read viewModel::inProgress
                    viewModelInProgress1 = viewModel.getInProgress();
                    // one listener class serves both buttons; the argument picks the action
                    viewModelCallOnClickInProgressViewmyViewCallback1 = (mCallback1 == null) ? (mCallback1 = new ViewModelClickListener(1)) : mCallback1;
                    viewModelCallOnClickInProgressViewmyViewCallback1.setValue(viewModel);
                    viewModelCallOnClickInProgressViewmyViewCallback2 = (mCallback2 == null) ? (mCallback2 = new ViewModelClickListener(0)) : mCallback2;
                    viewModelCallOnClickInProgressViewmyViewCallback2.setValue(viewModel);
                }
                updateRegistration(1, viewModelInProgress1);
                if (viewModelInProgress1 != null) {
                    // read viewModel::inProgress.get()
                    viewModelInProgress = viewModelInProgress1.get();
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    if ((viewModelInProgress)) {
                        dirtyFlags |= 0x5000L;
                    }
                    else {
                        dirtyFlags |= 0x2800L;
                    }
                }
                // read !viewModel::inProgress
                viewModelInProgressViewEnabled = !viewModelInProgress;
                // read viewModel::inProgress ? View.GONE : View.VISIBLE
                viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE1 = ((viewModelInProgress) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if ((dirtyFlags & 0x184L) != 0) {

                // read viewModel::primaryText
                viewModelPrimaryText1 = viewModel != null ? viewModel.getPrimaryText() : null;
                updateRegistration(2, viewModelPrimaryText1);

                // read viewModel::primaryText.get()
                viewModelPrimaryText = viewModelPrimaryText1 != null ? viewModelPrimaryText1.get() : null;
            }

            if ((dirtyFlags & 0x188L) != 0) {

                // read viewModel::message
                viewModelMessage1 = viewModel != null ? viewModel.getMessage() : null;
                updateRegistration(3, viewModelMessage1);

                // read viewModel::message.get()
                viewModelMessage = viewModelMessage1 != null ? viewModelMessage1.get() : null;
            }

            if ((dirtyFlags & 0x190L) != 0) {

                // read viewModel::secondaryText
                viewModelSecondaryText1 = viewModel != null ? viewModel.getSecondaryText() : null;
                updateRegistration(4, viewModelSecondaryText1);

                // read viewModel::secondaryText.get()
                viewModelSecondaryText = viewModelSecondaryText1 != null ? viewModelSecondaryText1.get() : null;
            }

            if ((dirtyFlags & 0x1a0L) != 0) {

                // read viewModel::showProgress
                viewModelShowProgress = viewModel != null ? viewModel.getShowProgress() : null;
                updateRegistration(5, viewModelShowProgress);
                // read viewModel::showProgress.get()
                boolean viewModelShowProgressGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowProgress != null ? viewModelShowProgress.get() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (viewModelShowProgressGet) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // read viewModel::showProgress.get() ? View.VISIBLE : View.GONE
                viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE = ((viewModelShowProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1c0L) != 0) {

                // read viewModel::title
                viewModelTitle1 = viewModel != null ? viewModel.getTitle() : null;
                updateRegistration(6, viewModelTitle1);

                // read viewModel::title.get()
                viewModelTitle = viewModelTitle1 != null ? viewModelTitle1.get() : null;
            }
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.messageText.setText(viewModelMessage);
        }
        // Both buttons' listeners and clickability, and mboundView4's visibility, depend only on
        // inProgress and the model, so they share mask 0x182. mboundView4's text comes separately
        // from secondaryText under 0x190.
        if ((dirtyFlags & 0x182L) != 0) {
            ViewBindingAdapter.setOnClick(this.secondaryButton, viewModelCallOnClickInProgressViewmyViewCallback1, viewModelInProgressViewEnabled);
            this.mboundView4.setVisibility(viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE1);

            ViewBindingAdapter.setOnClick(this.primaryButton, viewModelCallOnClickInProgressViewmyViewCallback2, viewModelInProgressViewEnabled);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mboundView4.setText(viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView6.setText(viewModelPrimaryText);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.primaryButton.setVisibility(viewModelShowProgressViewVISIBLEViewModelShowProgressViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The icon resource id goes through the project's ImageView adapter; a missing model
            // or a null field passes 0.
            ImageViewKt.setImageResourceId(this.iconImage, viewModelIcon);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIcon((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelInProgress((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelPrimaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSecondaryText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowProgress((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole observable changed; only then is bit 0x1 marked and true
     * returned. The six handlers below follow the same pattern with bits 0x2, 0x4, 0x8, 0x10, 0x20
     * and 0x40.
     */
    private boolean onChangeViewModelIcon(androidx.databinding.ObservableField<java.lang.Integer> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInProgress(androidx.databinding.ObservableBoolean ViewModelInProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPrimaryText(androidx.databinding.ObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSecondaryText(androidx.databinding.ObservableField<java.lang.String> ViewModelSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowProgress(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

}
