/*
 * Binds a station list row: the StationItemViewModel's station name, address and short distance to
 * the user go to three text views, its facilityItems list feeds a RecyclerView through the
 * binding-collection adapter, and one reused listener carries the model for root clicks. The
 * public constructor has mapBindings fill six slots, passes five views to StationItemBinding,
 * clears tags and calls invalidateAll. mDirtyFlags gets 0x1 when the observable list changes, 0x2
 * when setVariable stores a model and 0x4 on invalidateAll. executeBindings clears the bits under
 * the lock; texts and the listener are refreshed only for 0x6, and the adapter for any bit.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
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
import dk.brarono.okstationskit.entities.StationProtocol;
import dk.brarono.okstationskit.entities.StationProtocolKt;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;

public final class StationAddressBinding extends StationItemBinding {

    @Nullable
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        // Only the divider lacks a binding expression, so only it needs an id entry, placed in
        // slot 5.
        VIEWS_WITH_IDS.put(R.id.addressDivider, 5);
    }

    /**
     * Created on first use in executeBindings with 0, then kept, so later passes only update its
     * value.
     */
    public ClickActionListener rootClickListener;
    // views
    @NonNull
    public final ConstraintLayout rootLayout;

    public StationAddressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(
                bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }

    private StationAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5, 3, 4, 2 and 1 are passed to StationItemBinding; the casts below show that
        // headerView is a TextView and extraView the RecyclerView.
        super(bindingComponent, root
                , (View) bindings[5]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        this.detailText.setTag(null);
        ((RecyclerView) this.extraView).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        ((TextView) this.headerView).setTag(null);
        this.setRootTag(root);
        // Sets 0x4 so the first executeBindings fills texts, the listener and the adapter.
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
                // Slot 0 is the facilityItems list registered in executeBindings.
                return onChangeFFacilityItems((ObservableArrayList) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFFacilityItems(ObservableArrayList F, int fieldId) {
        // List changes arrive with fieldId 0; returning true schedules a rebind.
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
            // Copy-and-clear under the lock, so a change during execution leaves a bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        StationItemViewModel F = (StationItemViewModel) viewModel;
        String FStationAddress1 = null;
        ClickActionListener FStationClick = null;
        ObservableArrayList FFacilityItems = null;
        String FStationLineOfSightDistanceToUserShortString = null;
        ItemBindingSelector FItemBinding = null;
        String FStationName = null;

        if ((dirtyFlags & 0x7L) != 0) {
            // Only 0x2 or 0x4 refresh texts and the listener; a list-only change (0x1) leaves
            // these locals null, and the 0x6 check below then skips applying them.
            if ((dirtyFlags & 0x6L) != 0 && F != null) {
                FStationAddress1 = F.station.getAddress1();
                // the click listener is created once and reused
                FStationClick = this.rootClickListener;
                if (FStationClick == null) {
                    FStationClick = new ClickActionListener(0);
                    this.rootClickListener = FStationClick;
                }
                // The value is updated on every such pass so the reused listener refers to the
                // current model.
                FStationClick.value = F;
                StationProtocol station = F.station;
                // A null distance gives an empty string, which clears the text; otherwise
                // StationProtocolKt formats the short form.
                FStationLineOfSightDistanceToUserShortString = station.getLineOfSightDistanceToUser() != null
                        ? StationProtocolKt.lineOfSightDistanceToUserShortString(station)
                        : "";
                FStationName = F.station.getName();
            }
            if (F != null) {
                FItemBinding = F.itemBinding;
                FFacilityItems = F.facilityItems;
            }
            // A null model registers null here, which drops the observer on the previous list.
            updateRegistration(0, FFacilityItems);
        }
        // With a null model, this sets empty texts and a null click listener, so a reused row
        // keeps no earlier data.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, FStationLineOfSightDistanceToUserShortString);
            this.rootLayout.setOnClickListener(FStationClick);
            TextViewBindingAdapter.setText(this.bodyText, FStationAddress1);
            TextViewBindingAdapter.setText((TextView) this.headerView, FStationName);
        }
        // Rebuilt for any bit: for example, an item removed from facilityItems sets only 0x1 and
        // re-runs setAdapter with the same list.
        if ((dirtyFlags & 0x7L) != 0) {
            BindingRecyclerViewAdapters.setAdapter((RecyclerView) this.extraView,
                    BindingCollectionAdapters.toItemBinding(FItemBinding), FFacilityItems,
                    null, null, null, null);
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
