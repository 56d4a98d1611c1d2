/*
 * Binds a PaymentMethodPopover view state to a ViewSwitcher root that contains an error view, a
 * RecyclerView and a loading view. setViewState stores the state and requests a rebind.
 * executeBindings reads the observable state value and item list, watches them in slots 0 and 1,
 * and updates only the parts whose dirty bits are set. Bits: 0x1 means the state value changed,
 * 0x2 the items changed, 0x4 the view state was replaced, and 0x8 a full invalidation. The
 * switcher receives the state value through SwitcherBindings.setState, the adapter binds the items
 * with the state's item factory, and the error view takes its texts, image and button listener
 * from the state.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ErrorViewKt;
import app.bindingadapters.SwitcherBindings;
import app.coroutines.ItemBindingSelector;
import app.coroutines.PaymentMethodPopover;
import app.coroutines.ViewIdGroupBase;

import dk.ok.android.obrono.R;
import dk.brarono.common.ui.layouts.ui.ErrorView;
import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class ListLoadingBinding extends ErrorListBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The loading view carries no binding tag, so it is found by its id and placed at index 3.
        sViewsWithIds.put(R.id.view_loading, 3);
    }

    public long mDirtyFlags = -1L;
    @NonNull
    public final ViewSwitcher switcher;

    public ListLoadingBinding(@NonNull View root, @NonNull DataBindingComponent bindingComponent) {
        // Index 0 is the switcher, 1 the RecyclerView, 2 the error view and 3 the loading view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The views are mapped before the superclass constructor, which needs them.
    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ErrorView) bindings[2]
                , (RecyclerView) bindings[1]
                , (View) bindings[3]
        );
        this.errorView.setTag(null);
        this.recyclerView.setTag(null);
        this.switcher = (ViewSwitcher) bindings[0];
        this.switcher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 alone passes every mask below, and it is the only bit that turns off the
            // RecyclerView animators.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewState((PaymentMethodPopover) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewState(@Nullable PaymentMethodPopover viewState) {
        this.viewState = viewState;
        synchronized (this) {
            // Bit 0x4 refreshes the items, the error view and the switcher, but not the animator
            // setup.
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewStateState((ObservableField) object, fieldId);
            case 1:
                return onChangeViewStateItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewStateState(ObservableField ViewStateState, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewStateItems(ObservableArrayList ViewStateItems, int fieldId) {
        // Only field id 0 marks 0x2; the true return asks the base class to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewStateErrorButtonText = 0;
        int viewStateErrorImageImageRes = 0;
        int viewStateErrorTitleTitleRes = 0;
        ObservableArrayList viewStateItems = null;
        ItemBindingSelector viewStateItemFactory = null;
        ViewIdGroupBase viewStateStateGet = null;
        PaymentMethodPopover viewState = this.viewState;
        View.OnClickListener viewStateErrorButtonPressTryAgain = null;
        ObservableField viewStateState = null;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xeL) != 0) {

                if (viewState != null) {
                    // read viewState.items
                    viewStateItems = viewState.getItems();
                    // read viewState.itemFactory
                    viewStateItemFactory = viewState.getItemFactory();
                }
                // Slot 1 follows the new list, so its changes reach onChangeViewStateItems; a null
                // state leaves nothing watched there.
                updateRegistration(1, viewStateItems);
            }
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewState != null) {
                    // read viewState.tryAgainRes
                    viewStateErrorButtonText = viewState.getTryAgainRes();
                    // read viewState.iconRes
                    viewStateErrorImageImageRes = viewState.getIconRes();
                    // read viewState.titleRes
                    viewStateErrorTitleTitleRes = viewState.getTitleRes();
                    // read viewState.dismissListener
                    viewStateErrorButtonPressTryAgain = viewState.getDismissListener();
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewState != null) {
                    // read viewState.state
                    viewStateState = viewState.getState();
                }
                // Slot 0 follows the state field, so a later set on it reaches
                // onChangeViewStateState.
                updateRegistration(0, viewStateState);


                if (viewStateState != null) {
                    // read viewState.state.get()
                    viewStateStateGet = (ViewIdGroupBase) viewStateState.get();
                }
            }
        }
        // Example: an items change sets 0x2 only. Because 0x2 & 0xc and 0x2 & 0xd are zero, the
        // error view and switcher are left alone and only the adapter is set again.
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view state, all three resource ids are 0 and the button listener is null
            // when these run.
            ErrorViewKt.setButtonTextRes(this.errorView, viewStateErrorButtonText);
            ErrorViewKt.setImageRes(this.errorView, viewStateErrorImageImageRes);
            ErrorViewKt.setTitleRes(this.errorView, viewStateErrorTitleTitleRes);
            ErrorViewKt.setOnButtonClickListener(this.errorView, viewStateErrorButtonPressTryAgain);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // setStateListAnimator exists only from Lollipop, so older devices skip it; the item
            // animator is removed on every version.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                this.recyclerView.setStateListAnimator(null);
            }
            this.recyclerView.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            RecyclerView view = this.recyclerView;
            // The factory and the list both come from the current view state in this pass.
            BindingRecyclerViewAdapters.setAdapter(view, BindingCollectionAdapters.toItemBinding(viewStateItemFactory), viewStateItems, null, null, null, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs on a state value change, a new view state or a full invalidation, but not on an
            // items change.
            SwitcherBindings.setState(this.switcher, viewStateStateGet);
        }
    }
}
