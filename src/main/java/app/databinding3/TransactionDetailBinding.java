/*
 * Fills six TextViews of a transaction detail from a ReceiptViewModel and shows or hides the whole
 * root layout by its showTransactionTimeDetails flag. The model is held in the public field
 * inherited from AddNoteAction and is set through setViewModel, or setVariable with id 5. Seven
 * observables each own a dirty bit from 0x1 to 0x40, in the order they are registered. A new model
 * adds 0x80 and invalidateAll sets 0x100. executeBindings copies and clears the mask, re-reads
 * only observables whose bit or 0x180 is set, and then writes just the matching views.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.receipts2.ReceiptViewModel;

public final class TransactionDetailBinding extends AddNoteAction {
    
    /**
     * All ones until the constructor's invalidateAll sets it to 0x100.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final LinearLayout mboundView0;
    public final TextView viewModelDurationDescriptionandroidTextAttrString;
    public final TextView viewModelDurationandroidTextAttrString;
    public final TextView viewModelDateDescriptionandroidTextAttrString;
    public final TextView viewModelDateShortandroidTextAttrString;
    public final TextView viewModelStartTimeDescriptionandroidTextAttrString;
    public final TextView viewModelStartTimeandroidTextAttrString;

    public TransactionDetailBinding(View root, DataBindingComponent bindingComponent) {

        // Seven views, bindings[0] to bindings[6], with no includes.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null
            , null));
    }

    private TransactionDetailBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // 7 observable slots, one per updateRegistration id 0 to 6.
        super(bindingComponent, root, 7
        );
        // The root is kept in a field because executeBindings toggles its visibility.
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag(null);
        this.viewModelDurationDescriptionandroidTextAttrString = (TextView)bindings[1];
        this.viewModelDurationDescriptionandroidTextAttrString.setTag(null);
        this.viewModelDurationandroidTextAttrString = (TextView)bindings[2];
        this.viewModelDurationandroidTextAttrString.setTag(null);
        this.viewModelDateDescriptionandroidTextAttrString = (TextView)bindings[3];
        this.viewModelDateDescriptionandroidTextAttrString.setTag(null);
        this.viewModelDateShortandroidTextAttrString = (TextView)bindings[4];
        this.viewModelDateShortandroidTextAttrString.setTag(null);
        this.viewModelStartTimeDescriptionandroidTextAttrString = (TextView)bindings[5];
        this.viewModelStartTimeDescriptionandroidTextAttrString.setTag(null);
        this.viewModelStartTimeandroidTextAttrString = (TextView)bindings[6];
        this.viewModelStartTimeandroidTextAttrString.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copied and cleared under the lock, so a field change during the pass marks the next pass
        // instead of being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDurationDescriptionGet = null;
        int viewModelShowTransactionTimeDetailsViewVISIBLEViewGONE = 0;
        java.lang.String viewModelStartTimeDescriptionGet = null;
        java.lang.String viewModelDurationGet = null;
        java.lang.String viewModelDateDescriptionGet = null;
        java.lang.String viewModelStartTimeGet = null;
        // Read once into a local, so a setViewModel call during this pass only affects the next
        // one, which its 0x80 bit schedules.
        ReceiptViewModel viewModel = this.viewModel;
        java.lang.String viewModelDateShortGet = null;

        // 0x1ff spans bits 0x1 to 0x100; when none is set nothing is read and no view is touched.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // Slot 0 is the start time; the slot order used in these reads must match the
                // cases in onFieldChange, or a change would refresh the wrong view.
                if ((dirtyFlags & 0x181L) != 0) {
                    // read viewModel.startTime
                    ObservableField<java.lang.String> viewModelStartTime = null;
                    if (viewModel != null) {
                        viewModelStartTime = viewModel.getStartTime();
                    }
                    // Re-points slot 0 at the current model's field, or at null when there is no
                    // model, so the old model's field stops triggering rebinds.
                    updateRegistration(0, viewModelStartTime);


                    // A missing model or observable leaves the text null.
                    if (viewModelStartTime != null) {
                        // read viewModel.startTime.get()
                        viewModelStartTimeGet = viewModelStartTime.get();
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    // read viewModel.durationDescription
                    ObservableField<java.lang.String> viewModelDurationDescription = null;
                    if (viewModel != null) {
                        viewModelDurationDescription = viewModel.getDurationDescription();
                    }
                    updateRegistration(1, viewModelDurationDescription);


                    if (viewModelDurationDescription != null) {
                        // read viewModel.durationDescription.get()
                        viewModelDurationDescriptionGet = viewModelDurationDescription.get();
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    // read viewModel.dateDescription
                    ObservableField<java.lang.String> viewModelDateDescription = null;
                    if (viewModel != null) {
                        viewModelDateDescription = viewModel.getDateDescription();
                    }
                    updateRegistration(2, viewModelDateDescription);


                    if (viewModelDateDescription != null) {
                        // read viewModel.dateDescription.get()
                        viewModelDateDescriptionGet = viewModelDateDescription.get();
                    }
                }
                if ((dirtyFlags & 0x188L) != 0) {
                    // read viewModel.startTimeDescription
                    ObservableField<java.lang.String> viewModelStartTimeDescription = null;
                    if (viewModel != null) {
                        viewModelStartTimeDescription = viewModel.getStartTimeDescription();
                    }
                    updateRegistration(3, viewModelStartTimeDescription);


                    if (viewModelStartTimeDescription != null) {
                        // read viewModel.startTimeDescription.get()
                        viewModelStartTimeDescriptionGet = viewModelStartTimeDescription.get();
                    }
                }
                // Example: a dateShort change calls onFieldChange(4, ..., 0), which sets 0x10, so
                // only this read and the matching setText run, while a new model (0x80) matches
                // all seven reads.
                if ((dirtyFlags & 0x190L) != 0) {
                    // read viewModel.dateShort
                    ObservableField<java.lang.String> viewModelDateShort = null;
                    if (viewModel != null) {
                        viewModelDateShort = viewModel.getDateShort();
                    }
                    updateRegistration(4, viewModelDateShort);


                    if (viewModelDateShort != null) {
                        // read viewModel.dateShort.get()
                        viewModelDateShortGet = viewModelDateShort.get();
                    }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {
                    // read viewModel.duration
                    ObservableField<java.lang.String> viewModelDuration = null;
                    if (viewModel != null) {
                        viewModelDuration = viewModel.getDuration();
                    }
                    updateRegistration(5, viewModelDuration);


                    if (viewModelDuration != null) {
                        // read viewModel.duration.get()
                        viewModelDurationGet = viewModelDuration.get();
                    }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {
                    // read viewModel.showTransactionTimeDetails
                    ObservableField<java.lang.Boolean> viewModelShowTransactionTimeDetails = null;
                    if (viewModel != null) {
                        viewModelShowTransactionTimeDetails = viewModel.getShowTransactionTimeDetails();
                    }
                    updateRegistration(6, viewModelShowTransactionTimeDetails);


                    // read safeUnbox(viewModel.showTransactionTimeDetails.get())
                    boolean viewModelShowTransactionTimeDetailsGet = ViewDataBinding.safeUnbox(viewModelShowTransactionTimeDetails != null
                            ? viewModelShowTransactionTimeDetails.get() : null);
                if((dirtyFlags & 0x1c0L) != 0) {
                    if(viewModelShowTransactionTimeDetailsGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.showTransactionTimeDetails.get() ? View.VISIBLE : View.GONE
                    viewModelShowTransactionTimeDetailsViewVISIBLEViewGONE = ((viewModelShowTransactionTimeDetailsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Hides the whole root layout, and with it all six texts, while the flag is false.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.mboundView0.setVisibility(viewModelShowTransactionTimeDetailsViewVISIBLEViewGONE);
        }
        // Writes come after all reads, each under the same guard as its read, so a default null
        // never overwrites a view whose read did not run.
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelDurationDescriptionandroidTextAttrString, viewModelDurationDescriptionGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelDurationandroidTextAttrString, viewModelDurationGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelDateDescriptionandroidTextAttrString, viewModelDateDescriptionGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelDateShortandroidTextAttrString, viewModelDateShortGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelStartTimeDescriptionandroidTextAttrString, viewModelStartTimeDescriptionGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            TextViewBindingAdapter.setText(this.viewModelStartTimeandroidTextAttrString, viewModelStartTimeGet);
        }
    }

    @Override
    public final void setViewModel(ReceiptViewModel viewModel) {
        // Stores the model in the AddNoteAction field that executeBindings copies at the start of
        // each pass.
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x80 is in every guard, so the next pass reads and registers all seven observables
            // of the new model.
            mDirtyFlags |= 0x80L;
        }
        // Property id 5 matches the id that setVariable handles.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // A zero mask means nothing is pending; any set bit, even 0x100 alone, returns true.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because 0x100 on its own satisfies every guard.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long flag;
        // Slot n maps to 1<<n: 0 is the start time, 4 the short date and 6 the show-details flag;
        // any other slot returns false.
        switch (localFieldId) {
            case 0 :
                flag = 0x1L;
                break;
            case 1 :
                flag = 0x2L;
                break;
            case 2 :
                flag = 0x4L;
                break;
            case 3 :
                flag = 0x8L;
                break;
            case 4 :
                flag = 0x10L;
                break;
            case 5 :
                flag = 0x20L;
                break;
            case 6 :
                flag = 0x40L;
                break;
            default:
                return false;
        }
        // Only fieldId 0 sets the bit; other field ids return false and leave the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= flag;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Any id other than 5 is rejected. A non-null object of another type throws
        // ClassCastException in the cast.
        if (5 == variableId) {
            setViewModel((ReceiptViewModel) variable);
            return true;
        }
        return false;
    }
}
