/*
 * Binds one DialogButton to the root frame and the label found through the id table. setViewModel
 * marks the binding dirty and requests a rebind. executeBindings then reads the label, colours and
 * clickable flag and re-registers on the three observables, so a later change to any of them,
 * through onFieldChange, schedules another pass. The click listener reads the view model at press
 * time.
 */
package dk.brarono.common.ui.layouts.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dialogs.ButtonAction;
import dialogs.DialogButton;
import dk.brarono.okbilistkit.R;

/**
 * Binding of item_dialog_message_action_button: one action button of a message dialog, bound to a
 * {@link DialogButton}. The button shows the label in the title colour on the background colour;
 * a press runs the button's action while the button is clickable.
 */
public class ItemDialogMessageActionButtonBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 of the array that mapBindings fills; the root takes index 0, hence the 2 slots
        // asked for.
        sViewsWithIds.put(R.id.dialog_action_button_label, 1);
    }

    @NonNull
    public final FrameLayout buttonRoot;
    @NonNull
    public final TextView labelView;

    @Nullable
    public DialogButton mViewModel;

    /**
     * Bits 0x1, 0x2 and 0x4 mark a change of the observed title colour, clickable flag and
     * background colour; 0x8 a new view model.
     */
    private long mDirtyFlags = -1L;

    public ItemDialogMessageActionButtonBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemDialogMessageActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, matching the local field ids 0 to 2 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 3);
        this.buttonRoot = (FrameLayout) bindings[0];
        this.buttonRoot.setTag(null);
        this.labelView = (TextView) bindings[1];
        // Because mViewModel is read on each press, setViewModel needs no new listener; the
        // clickable check uses the observable's current value, which may be newer than the last
        // bound setClickable.
        this.buttonRoot.setOnClickListener(view -> {
            DialogButton button = this.mViewModel;
            if (button == null || !button.getClickable().get()) {
                return;
            }
            ButtonAction action = button.getAction();
            if (action != null) {
                action.execute();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ItemDialogMessageActionButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_dialog_message_action_button, root, attachToRoot);
    }

    @Nullable
    public DialogButton getViewModel() {
        return mViewModel;
    }

    public void setViewModel(@Nullable DialogButton viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is "viewModel" in this module's binding keys.
        if (variableId == 1) {
            setViewModel((DialogButton) variable);
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding a bit; executeBindings rebinds every view
            // whatever bits are set.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is the whole-value change that ObservableInt and ObservableBoolean report;
        // other ids are ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        // For example, a change of the clickable flag arrives as local field 1, sets bit 0x2 and
        // returns true, so a rebind is requested.
        return localFieldId >= 0 && localFieldId <= 2;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the view model is read, so a change during the pass sets a bit again
            // and gets a later pass.
            mDirtyFlags = 0L;
        }
        DialogButton viewModel = this.mViewModel;
        ObservableInt titleColor = viewModel != null ? viewModel.getTitleColor() : null;
        ObservableBoolean clickable = viewModel != null ? viewModel.getClickable() : null;
        ObservableInt backgroundColor = viewModel != null ? viewModel.getBackgroundColor() : null;
        // Each call moves the slot's listener to the current observable; null, when there is no
        // view model, just drops it.
        updateRegistration(0, titleColor);
        updateRegistration(1, clickable);
        updateRegistration(2, backgroundColor);
        TextViewBindingAdapter.setText(this.labelView, viewModel != null ? viewModel.getLabel() : null);
        // With no view model the label gets null text, both colours fall to 0, which is fully
        // transparent, and the frame is unclickable.
        this.labelView.setTextColor(titleColor != null ? titleColor.get() : 0);
        this.buttonRoot.setClickable(clickable != null && clickable.get());
        this.buttonRoot.setBackgroundColor(backgroundColor != null ? backgroundColor.get() : 0);
    }
}
