/*
 * Keeps an EditText in step with the area-code text held by the view model. setViewModel and
 * invalidateAll request a rebind; executeBindings then fetches the ObservableField from the view
 * model, registers on it as observable slot 0 and copies its value into the EditText. Later
 * changes to that field come back through onFieldChange, which raises bit 1 so the next pass
 * copies the new text again. The bits in use are 1 for a field change, 4 for a new view model and
 * 8 for a full invalidate.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.ok.android.obrono.R;

import app.notifications.holder.TaggedHolder;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;
import shape.dk.okbil.pages.find.parking.popover.JalvaNorAreaCodeViewModel;

public final class JalvaNorAreaCodeFieldBinding extends JalvaNorAreaCodeBinding {


    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.parkWithCodeTextView, 2);
        viewIds.put(R.id.areaCodeTextView, 3);
    }


    /**
     * Passed to setTextWatcher in executeBindings in the last argument, the listener that the
     * adapter calls when the text changes.
     */
    public final TaggedHolder textWatcher = new TaggedHolder(this, 2);
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces the value with 8.
     */
    public long dirtyFlags = -1L;
    public final EditText areaCodeEditText;

    public JalvaNorAreaCodeFieldBinding(@NonNull final View root, @NonNull final DataBindingComponent bindingComponent) {
        super(bindingComponent, root, 1);

        // Four slots: 0 holds the root NestedScrollView, 1 the EditText, and 2 and 3 the two
        // listed text views.
        final Object[] _mapBindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds);
        final TextView areaCodeTextView = (TextView) _mapBindings[3];
        final TextView parkWithCodeTextView = (TextView) _mapBindings[2];

        ((NestedScrollView) _mapBindings[0]).setTag(null);

        areaCodeEditText = ((EditText) _mapBindings[1]);
        // Clearing these tags removes the markers that mapBindings used to find the views.
        areaCodeEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Only slot 0, the area-code field registered in executeBindings, is watched; any other
        // slot returns false.
        switch (localFieldId) {
            case 0:
                return onFieldChangeAreaNameAndCodeViewModelAreaCodeTextfield((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onFieldChangeAreaNameAndCodeViewModelAreaCodeTextfield(final ObservableField<String> observableField, final int fieldId) {
        switch (fieldId) {
            // Field id 0 marks the text as stale; returning true tells ViewDataBinding to schedule
            // a rebind.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object variable) {
        if (4 == variableId) {
            final ParkingAreaNameAndCodeViewModel areaNameAndCodeViewModel = ((ParkingAreaNameAndCodeViewModel) variable);
            return true;
        } else if (5 == variableId) {
            setViewModel(((JalvaNorAreaCodeViewModel) variable));
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        final long localDirtyFlags;

        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }

        final JalvaNorAreaCodeViewModel jalvaNorAreaCodeViewModel = viewModel;
        String localViewModelAreaCodeTextfieldGet = null;

        // Mask 13 is 1|4|8, so any of the three events re-reads the field; a null view model
        // unregisters slot 0 and leaves the text null.
        if ((localDirtyFlags & 13L) != 0) {
            final ObservableField<String> areaCodeTextfield;
            if (jalvaNorAreaCodeViewModel != null) {
                areaCodeTextfield = jalvaNorAreaCodeViewModel.getAreaCodeTextfield();
            } else {
                areaCodeTextfield = null;
            }

            // Moves the slot-0 listener to the current field, so the field of a replaced view
            // model stops triggering rebinds.
            updateRegistration(0, areaCodeTextfield);
            if (areaCodeTextfield != null) {
                localViewModelAreaCodeTextfieldGet = areaCodeTextfield.get();
            }
        }

        if ((localDirtyFlags & 13L) != 0) {
            TextViewBindingAdapter.setText(areaCodeEditText, localViewModelAreaCodeTextfieldGet);
        }

        // Only invalidateAll sets bit 8, so the watcher is installed once per full invalidate and
        // not on every text change.
        if ((localDirtyFlags & 8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(areaCodeEditText, null, null, null, textWatcher);
        }
    }

    @Override
    public final void setViewModel(@Nullable final JalvaNorAreaCodeViewModel viewModel) {
        this.viewModel = viewModel;

        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0) ? true : false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
        }
        super.requestRebind();
    }
}
