/*
 * Binds the parking end-time suggestion view model to a container and its RecyclerView. Bit 0x1
 * tracks the hidden flag, 0x2 the item list, 0x4 the view model and 0x8 a full invalidate.
 * onFieldChange and setViewModel only set bits. executeBindings re-registers the observables it
 * reads, sets the list adapter and toggles the container's visibility. The RecyclerView animator
 * setup runs only on a full invalidate.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.itembindings.OnItemBindClass;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionContainerViewModel;

public final class ParkingSuggestionsBindingImpl extends ParkingSuggestionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    public final LinearLayout container;

    // Dirty flag
    public long mDirtyFlags = -1;

    public ParkingSuggestionsBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Two slots are mapped: 0 is the container LinearLayout and 1 the suggestion RecyclerView
        // given to the base class.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ParkingSuggestionsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
        this.suggestionList.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeViewModelIsHidden(ObservableBoolean ViewModelIsHidden, int fieldId) {
        // Field id 0 signals any change to the hidden flag. Other ids return false, and no rebind
        // follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableArrayList ViewModelItems, int fieldId) {
        // The same rule applies to the item list, which sets bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 5 is the view model. Any other id is rejected.
        if (5 == variableId) {
            setViewModel((ParkingProductSelectionEndTimeSuggestionContainerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateRegistration slots below: 0 is isHidden and 1 is items.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsHidden((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    @Override
    public final void setViewModel(ParkingProductSelectionEndTimeSuggestionContainerViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The pending bits are consumed atomically. Changes that arrive later start a new
            // pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ParkingProductSelectionEndTimeSuggestionContainerViewModel viewModel = this.viewModel;
        int containerViewVisibility = View.VISIBLE;
        OnItemBindClass<Object> viewModelItemView = null;
        ObservableArrayList viewModelItems = null;
        ObservableBoolean viewModelIsHidden = null;
        boolean viewModelIsHiddenGet = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xe covers items, the view model and invalidate. A hidden-flag change alone
            // skips the list work.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getItemView()
                    viewModelItemView = viewModel.getItemView();
                    // read viewModel.getItems()
                    viewModelItems = viewModel.getItems();
                }
                // The listener moves to the current list, or is dropped when the view model is
                // null.
                updateRegistration(1, viewModelItems);
            }
            // Mask 0xd covers the hidden flag, the view model and invalidate. For example, bits
            // 0x2 alone leave visibility untouched.
            if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.isHidden()
                    viewModelIsHidden = viewModel.isHidden();
                }
                updateRegistration(0, viewModelIsHidden);


                if (viewModelIsHidden != null) {
                    // read viewModel.isHidden().get()
                    viewModelIsHiddenGet = viewModelIsHidden.get();
                }

                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModelIsHiddenGet) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // isHidden true gives GONE. A missing view model or observable reads as false, so
                // the container stays VISIBLE.
                containerViewVisibility = viewModelIsHiddenGet ? View.GONE : View.VISIBLE;
            }
        }
        // Bit 0x8 comes only from invalidateAll. The state-list animator (API 21 or later) and the
        // item animator are cleared on each full rebind, so list updates are not animated.
        if ((dirtyFlags & 0x8L) != 0) {
            if (getBuildSdkInt() >= 21) {

                this.suggestionList.setStateListAnimator(null);
            }

            this.suggestionList.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The adapter is rebuilt from the view model's item-view binding and items. Both are
            // null without a view model.
            BindingRecyclerViewAdapters.setAdapter(this.suggestionList, BindingCollectionAdapters.toItemBinding(viewModelItemView), viewModelItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.container.setVisibility(containerViewVisibility);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the pending bits with 0x8, which every mask includes, so all branches
            // rerun.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
