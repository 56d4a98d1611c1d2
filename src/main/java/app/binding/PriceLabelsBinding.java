/*
 * Shows the two strings of a PriceLabelsViewModel in two TextViews. onFieldChange sets bit 1 when
 * secondText changes and bit 2 when firstText changes. setVariable sets bit 4 for a new view
 * model, and invalidateAll sets bit 8. executeBindings takes and zeroes the bits under the lock,
 * re-reads and re-registers only the fields whose bits are set, then writes each label only under
 * its own mask.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.databinding2.ComponentBinding;

import util.PriceLabelsViewModel;

public final class PriceLabelsBinding extends ComponentBinding {
    public long pendingFlags = -1L;
    public final TextView firstLabel;
    public final TextView secondLabel;
    public PriceLabelsViewModel viewModel;

    public PriceLabelsBinding(View view, DataBindingComponent component) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, null));
    }

    private PriceLabelsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The 2 is the number of observable slots used below: slot 0 for secondText and slot 1 for
        // firstText.
        super(component, view, 2);
        LinearLayout root = (LinearLayout) bindings[0];
        root.setTag(null);
        firstLabel = (TextView) bindings[1];
        this.firstLabel.setTag(null);
        secondLabel = (TextView) bindings[2];
        secondLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        String secondText = null;
        long dirtyFlags;
        synchronized (this) {
            // Zeroing the flags inside the same lock that onFieldChange uses means a change
            // reported during the write-out leaves a fresh bit, which hasPendingBindings reports.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        PriceLabelsViewModel viewModel = this.viewModel;
        String firstText = null;
        if ((0xF & dirtyFlags) != 0L)
            if ((dirtyFlags & 0xD) != 0L) {
                ObservableField secondField = null;
                if (viewModel != null)
                    secondField = viewModel.secondText;
                // Re-registering slot 0 points its listener at the current view model's field, or
                // clears it when there is no view model.
                updateRegistration(0, secondField);
                if (secondField != null)
                    secondText = (String) secondField.get();
            }
        // 0xE is 2|4|8, the same pattern for firstText on slot 1.
        if ((dirtyFlags & 0xE) != 0L) {
            ObservableField firstField = null;
            if (viewModel != null)
                firstField = viewModel.firstText;
            updateRegistration(1, firstField);
            if (firstField != null)
                firstText = (String) firstField.get();
        }
        if ((0xE & dirtyFlags) != 0L)
            TextViewBindingAdapter.setText(this.firstLabel, firstText);
        if ((dirtyFlags & 0xD) != 0L)
            TextViewBindingAdapter.setText(this.secondLabel, secondText);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 maps to bit 1 and localFieldId 1 to bit 2. Only fieldId 0 marks a bit and
        // returns true.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            ObservableField field = (ObservableField) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.pendingFlags |= 2L;
                    return true;
                }
            }
            return false;
        }
        ObservableField field = (ObservableField) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.pendingFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        if (5 == variableId) {
            this.viewModel = (PriceLabelsViewModel) variable;
            synchronized (this) {
                // Bit 4 lies in both 0xD and 0xE, so both fields are re-read from the new view
                // model and their registrations move to it.
                this.pendingFlags = (0x4 | this.pendingFlags);
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }
}
