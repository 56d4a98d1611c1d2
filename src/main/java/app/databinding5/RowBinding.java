/*
 * Binds one dialog button row, a LinearLayout holding a title TextView, to a DialogButton: its
 * label, click handler, title color, background color and whether the row is shown. setViewModel
 * and invalidateAll set bits in a dirty mask and request a rebind. Changes to the three registered
 * observables arrive through onFieldChange as bits 0x1, 0x2 and 0x4. executeBindings clears the
 * mask and refreshes only the views whose mask bits are set.
 */
package app.databinding5;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.databinding3.ClickHandler3;

public final class RowBinding extends ItemBinding2 {

    /**
     * The row's root view receives the click listener, the background and the visibility;
     * mTitleView receives the label and the title color.
     */
    public final android.widget.LinearLayout mRootLayout;
    public final android.widget.TextView mTitleView;

    /**
     * Dirty bits are 0x1 titleColor, 0x2 clickable, 0x4 backgroundColor, 0x8 model replaced and
     * 0x10 everything. The value is -1 until the constructor's invalidateAll replaces it with
     * 0x10.
     */
    public long mDirtyFlags = -1L;

    /**
     * Click handler built once with argument 25 and reused. Each rebind of the 0x18 group stores
     * the current model in its value field before the handler is set on the root layout.
     */
    public ClickHandler3 mCallback;

    /**
     * mapBindings collects exactly two tagged views, the root in slot 0 and the title in slot 1,
     * with no extra ID map.
     */
    public RowBinding(View root, DataBindingComponent bindingComponent) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 2, null, null)
        );
    }

    private RowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The base class is told about 3 observable slots, matching slots 0 to 2 used with
        // updateRegistration below.
        super(
            bindingComponent,
            root,
            3
        );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // Id 5 is the only variable accepted. It goes through setViewModel so that storing the
        // model, setting the dirty bit and requesting a rebind happen in one place.
        if (5 == variableId) {
            setViewModel((dialogs.DialogButton) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(dialogs.DialogButton ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every group mask (0x19, 0x18, 0x1a, 0x1c), so a new model refreshes every
            // view and moves each registration onto the new model's observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so a change arriving mid-update sets
            // new bits and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelTitleColor = 0;
        int viewModelClickableViewVISIBLEViewModelClickableViewGONE = 0;
        java.lang.String viewModelLabel = null;
        int viewModelBackgroundColor = 0;
        boolean viewModelClickable = false;
        androidx.databinding.ObservableInt viewModelBackgroundColor1 = null;
        androidx.databinding.ObservableInt viewModelTitleColor1 = null;
        app.databinding3.ClickHandler3 viewModelCallOnButtonClickedViewCallback = null;
        dialogs.DialogButton viewModel = this.mViewModel;
        androidx.databinding.ObservableBoolean viewModelClickable1 = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel::titleColor
                    viewModelTitleColor1 = viewModel.getTitleColor();
                }
                updateRegistration(0, viewModelTitleColor1);

                if (viewModelTitleColor1 != null) {
                    // read viewModel::titleColor.get()
                    viewModelTitleColor = viewModelTitleColor1.get();
                }
            }

            // The label and the click handler have no observable of their own. Mask 0x18 holds
            // only the model-replaced and everything bits, so a label change on the same model
            // appears only after setViewModel or invalidateAll runs again.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    viewModelCallOnButtonClickedViewCallback = (mCallback == null) ? (mCallback = new app.databinding3.ClickHandler3(25)) : mCallback;
                    viewModelCallOnButtonClickedViewCallback.value = viewModel;
                    // read viewModel::label
                    viewModelLabel = viewModel.getLabel();
                }
            }

            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel::clickable
                    viewModelClickable1 = viewModel.getClickable();
                }
                updateRegistration(1, viewModelClickable1);

                if (viewModelClickable1 != null) {
                    // read viewModel::clickable.get()
                    viewModelClickable = viewModelClickable1.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModelClickable) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel::clickable ? View.VISIBLE : View.GONE
                viewModelClickableViewVISIBLEViewModelClickableViewGONE = ((viewModelClickable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel::backgroundColor
                    viewModelBackgroundColor1 = viewModel.getBackgroundColor();
                }
                updateRegistration(2, viewModelBackgroundColor1);

                if (viewModelBackgroundColor1 != null) {
                    // read viewModel::backgroundColor.get()
                    viewModelBackgroundColor = viewModelBackgroundColor1.get();
                }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The color int is wrapped in a drawable by Converters.convertColorToDrawable; with no
            // model or field it stays 0.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mRootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mRootLayout.setOnClickListener(viewModelCallOnButtonClickedViewCallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, viewModelLabel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mRootLayout.setVisibility(viewModelClickableViewVISIBLEViewModelClickableViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The title color is 0 when the model or its titleColor field is null.
            this.mTitleView.setTextColor(viewModelTitleColor);
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitleColor((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelClickable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelBackgroundColor((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a fieldId of 0, meaning the whole observable changed, marks bit 0x1 and returns true.
     * The next two handlers do the same with bits 0x2 and 0x4.
     */
    private boolean onChangeViewModelTitleColor(androidx.databinding.ObservableInt ViewModelTitleColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClickable(androidx.databinding.ObservableBoolean ViewModelClickable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.databinding.ObservableInt ViewModelBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

}
