/*
 * Binds a station search row: the StationItemViewModel's station name and address go to two text
 * views, its facilityItems list feeds a RecyclerView through the binding-collection adapter, and
 * two reused click listeners carry the model for the extra frame and the root layout. The public
 * constructor has mapBindings fill seven slots, passes five views to StationItemBinding, clears
 * tags and calls invalidateAll. mDirtyFlags gets 0x1 when the observable list changes, 0x2 when
 * setVariable stores a model and 0x4 on invalidateAll. executeBindings takes and clears the bits
 * under the lock; texts and listeners are refreshed only for 0x6, and the adapter for any bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.coroutines.ItemBindingSelector;
import app.station2.StationItemViewModel;
import dk.ok.android.obrono.R;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class SearchAddressBinding extends StationItemBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only views without binding expressions need an id entry: the clear icon takes slot 5 and
        // the divider slot 6.
        VIEWS_WITH_IDS.put(R.id.clear_icon, 5);
        VIEWS_WITH_IDS.put(R.id.addressDivider, 6);
    }

    /**
     * Created on first use in executeBindings with 2, then kept, so later passes only update its
     * value.
     */
    public ClickActionListener frameClickListener;
    /**
     * Created on first use in executeBindings with 1 and kept the same way.
     */
    public ClickActionListener rootClickListener;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public SearchAddressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 7, null, VIEWS_WITH_IDS));
    }

    private SearchAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 4, 3, 2 and 1 are passed to StationItemBinding; the casts below show that
        // contentView is the RecyclerView and extraView the FrameLayout.
        super(bindingComponent, root
                , (View) bindings[6]
                , (RecyclerView) bindings[4]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        final ImageView clearIcon = (ImageView) bindings[5];
        ((RecyclerView) this.contentView).setTag(null);
        ((FrameLayout) this.extraView).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailText.setTag(null);
        this.bodyText.setTag(null);
        this.setRootTag(root);
        // Sets 0x4 so the first executeBindings applies texts, listeners and the adapter.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 stores the view model directly, sets bit 0x2 and requests a rebind; any other id
        // returns false.
        if (5 == variableId) {
            this.viewModel = (StationItemViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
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
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the facilityItems list registered in executeBindings; other slots
                // are ignored.
                return onChangeFFacilityItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFFacilityItems(ObservableArrayList F, int fieldId) {
        // List changes reach this method with fieldId 0; returning true schedules a rebind.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change during execution leave a bit for the next
            // pass.
            mDirtyFlags = 0;
        }
        StationItemViewModel F = (StationItemViewModel) viewModel;
        String FStationAddress1 = null;
        ClickActionListener FStationSearchAddressClick = null;
        ClickActionListener FStationClick = null;
        ObservableArrayList FFacilityItems = null;
        ItemBindingSelector FItemBinding = null;
        String FName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Texts and listeners are read only for 0x2 or 0x4; a list-only change (0x1) leaves
            // these locals null, but the matching 0x6 check below then skips applying them.
            if ((dirtyFlags & 0x6L) != 0 && F != null) {
                FStationAddress1 = F.station.getAddress1();
                // the click listeners are created once and reused
                FStationSearchAddressClick = this.frameClickListener;
                if (FStationSearchAddressClick == null) {
                    FStationSearchAddressClick = new ClickActionListener(2);
                    this.frameClickListener = FStationSearchAddressClick;
                }
                // The value is updated on every such pass so a reused listener always refers to
                // the current model.
                FStationSearchAddressClick.value = F;
                FStationClick = this.rootClickListener;
                if (FStationClick == null) {
                    FStationClick = new ClickActionListener(1);
                    this.rootClickListener = FStationClick;
                }
                FStationClick.value = F;
                FName = F.station.getName();
            }
            // The item binding and list are read for any bit, because the adapter below is rebuilt
            // for any bit.
            if (F != null) {
                FItemBinding = F.itemBinding;
                FFacilityItems = F.facilityItems;
            }
            // With a null model this registers null, which drops the observer on the previous
            // list.
            updateRegistration(0, FFacilityItems);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Rebuilt for any bit: for example, an item added to facilityItems sets only 0x1 and
            // still re-runs setAdapter with the same list.
            BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.contentView,
                    BindingCollectionAdapters.toItemBinding(FItemBinding), FFacilityItems,
                    null, null, null, null);
        }
        // With a null model, these calls set null listeners and null texts, clearing the views of
        // the previous row's data.
        if ((dirtyFlags & 0x6L) != 0) {
            ((FrameLayout) this.extraView).setOnClickListener(FStationSearchAddressClick);
            this.rootLayout.setOnClickListener(FStationClick);
            TextViewBindingAdapter.setText(this.detailText, FStationAddress1);
            TextViewBindingAdapter.setText(this.bodyText, FName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.facilityItems
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
