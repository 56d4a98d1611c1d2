/*
 * Binds a CreditAgreementListViewModel to a list screen: its title observable fills the TextView
 * in slot 1, and its items list plus item-binding selector drive the RecyclerView's adapter.
 * setItem, title changes and list changes set bits in mDirtyFlags. executeBindings snapshots them,
 * then updates the title under mask 0xd and the adapter under mask 0xe. Animations on the
 * RecyclerView are switched off once, on the full invalidation the constructor triggers.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import dk.ok.android.obrono.R;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

import app.coroutines.ItemBindingSelector;
import app.payment3.CreditAgreementListViewModel;

public final class ListToolbarBinding extends ListBinding {

    /**
     * Gives the toolbar slot 3 and the snackbar slot 4 of the five slots mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.snackbar, 4);
    }

    // Dirty bits: 0x1 title, 0x2 items, 0x4 item, 0x8 everything.
    public long mDirtyFlags = -1L;
    public final TextView txtTitle;

    public ListToolbarBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ListToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[2]
                , (Toolbar) bindings[3]
        );
        this.recyclerView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.txtTitle = (TextView) bindings[1];
        this.txtTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with the full bit 0x8.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                // The items list sits in slot 1; a list change reaches here with fieldId 0 from
                // the binding library's list listener, so adds and removes also set bit 0x2.
                return onChangeViewModelItems((ObservableArrayList<Object>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> viewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItems(ObservableArrayList<Object> viewModelItems, int fieldId) {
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
        // Only variable id 5 is handled; a value that is not a CreditAgreementListViewModel or
        // null fails the cast.
        if (5 == variableId) {
            setItem((CreditAgreementListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public final void setItem(CreditAgreementListViewModel item) {
        this.item = item;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CreditAgreementListViewModel item = this.item;
        ItemBindingSelector creditAgreementAdapter;
        String title;
        ObservableArrayList viewModelItems;

        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xe is the items, item and full bits; a replaced view model rereads both the
            // selector and the list and moves the slot-1 listener to the new list.
            if ((dirtyFlags & 0xeL) != 0L) {
                if (item != null) {
                    creditAgreementAdapter = item.getCreditAgreementAdapter();
                    viewModelItems = item.getItems();
                } else {
                    creditAgreementAdapter = null;
                    viewModelItems = null;
                }
                updateRegistration(1, viewModelItems);
            } else {
                creditAgreementAdapter = null;
                viewModelItems = null;
            }
            // 0xd is the title, item and full bits, so a list change alone (0x2) leaves the title
            // untouched.
            if ((dirtyFlags & 0xdL) != 0L) {
                ObservableField viewModelTitle;
                if (item != null) {
                    viewModelTitle = item.getTitle();
                } else {
                    viewModelTitle = null;
                }
                updateRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    title = (String) viewModelTitle.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
        } else {
            title = null;
            creditAgreementAdapter = null;
            viewModelItems = null;
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // setStateListAnimator exists from API 21, so older devices skip it; getBuildSdkInt
            // reports the running device's SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.recyclerView.setStateListAnimator(null);
            }
            // A null item animator makes adapter updates appear without change animations.
            this.recyclerView.setItemAnimator(null);
        }
        if ((dirtyFlags & 0xeL) != 0L) {
            // Example: an item added to the list raises 0x2, which passes here, so the adapter is
            // set again with the same selector and list; the trailing nulls leave the remaining
            // adapter options unset.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView,
                    BindingCollectionAdapters.toItemBinding(creditAgreementAdapter), viewModelItems, null, null,
                    null, null);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            TextViewBindingAdapter.setText(this.txtTitle, title);
        }
    }
}
