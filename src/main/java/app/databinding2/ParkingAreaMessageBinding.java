/*
 * Binds a message card to a ServiceAreaMessageViewModel: title, message and provider name come
 * from three ObservableField<String> values, two cards get click listeners, and an included
 * parking area layout gets the view model's parking area. Each observable has its own dirty bit
 * (0x1, 0x2, 0x4) set by onFieldChange; the view model has 0x8 and a full invalidation 0x10.
 * executeBindings takes and clears these bits, recomputes only the values whose mask they hit,
 * registers the current observables so later changes come back through onFieldChange, and finally
 * runs the included binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach the included binding.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel;

public final class ParkingAreaMessageBinding extends ServiceAreaMessageBinding  {

    /**
     * Eight slots in all; the view in slot 3 includes the parking_area layout, whose binding is
     * placed in slot 7.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(3, 
            new String[] {"parking_area"},
            new int[] {7},
            new int[] {R.layout.parking_area});
    }
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final ParkingAreaNameBinding parkingAreaBinding;
    @NonNull
    public final TextView providerNameView;
    @NonNull
    public final CardView messageCardView;
    @NonNull
    public final CardView titleCardView;
    // click listeners, created once and reused on every rebind
    public ServiceAreaMessageClickListener titleCardClickListener;
    public ServiceAreaMessageClickListener messageCardClickListener;

    public ParkingAreaMessageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 is the root LinearLayout, slots 1 to 6 are the tagged views and slot 7 is the
        // included binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, null));
    }
    private ParkingAreaMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, 0 to 2, for the provider name, title and message fields.
        super(bindingComponent, root, 3);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.messageView = (TextView) bindings[2];
        this.messageView.setTag(null);
        ((LinearLayout) bindings[3]).setTag(null);
        this.parkingAreaBinding = (ParkingAreaNameBinding) bindings[7];
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.parkingAreaBinding);
        this.providerNameView = (TextView) bindings[4];
        this.providerNameView.setTag(null);
        this.messageCardView = (CardView) bindings[5];
        this.messageCardView.setTag(null);
        this.titleCardView = (CardView) bindings[6];
        this.titleCardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidation bit; every mask in executeBindings contains it, so
                // the next pass rewrites every view.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, because its views are not covered by this
        // binding's flags.
        parkingAreaBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding.
        if (parkingAreaBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the view model; other ids return false, and a value of another type throws
        // ClassCastException.
        if (5 == variableId) {
            setViewModel((ServiceAreaMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ServiceAreaMessageViewModel ViewModel) {
        // Stores the new view model before raising bit 0x8, which makes the next pass reread all
        // three labels, the listeners and the parking area.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that observers in the included layout use the same owner.
        parkingAreaBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is the provider
        // name, 1 the title and 2 the message.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProviderNameLabel((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitleLabel((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelMessageLabel((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProviderNameLabel(ObservableField<String> ViewModelProviderNameLabel, int fieldId) {
        // fieldId 0 means the whole field changed, which is what ObservableField.set reports;
        // returning true asks for a rebind in which only the provider name is reread.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitleLabel(ObservableField<String> ViewModelTitleLabel, int fieldId) {
        // For example, a title set on its own leaves the flags at 0x2, which hits mask 0x1a but
        // not 0x18, 0x19 or 0x1c, so only titleView's text is rewritten.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessageLabel(ObservableField<String> ViewModelMessageLabel, int fieldId) {
        // Bit 0x4 marks the message label and is matched by mask 0x1c.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock; changes raised during this pass set new bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelProviderNameLabelGet = null;
        ParkingAreaNameAndCodeViewModel viewModelParkingArea = null;
        String viewModelTitleLabelGet = null;
        ServiceAreaMessageViewModel viewModel = mViewModel;
        String viewModelMessageLabelGet = null;
        ServiceAreaMessageClickListener clickListenerVMMessageCardViewSetOnClickListenerAndroidViewViewOnClickListener = null;
        ServiceAreaMessageClickListener clickListenerVMTitleCardViewSetOnClickListenerAndroidViewViewOnClickListener = null;

        // 0x1f means any of the five bits is set, so some value must be recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x18 means a new view model or a full invalidation; only then are the listeners and
            // the parking area looked up again.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModel != null) {
                        // Each listener is created once and afterwards only retargeted to the
                        // current view model; the title card uses action 1 and the message card
                        // uses action 0.
                        if (titleCardClickListener == null) {
                            titleCardClickListener = new ServiceAreaMessageClickListener(1);
                        }
                        titleCardClickListener.viewModel = viewModel;
                        clickListenerVMTitleCardViewSetOnClickListenerAndroidViewViewOnClickListener = titleCardClickListener;
                        if (messageCardClickListener == null) {
                            messageCardClickListener = new ServiceAreaMessageClickListener(0);
                        }
                        messageCardClickListener.viewModel = viewModel;
                        clickListenerVMMessageCardViewSetOnClickListenerAndroidViewViewOnClickListener = messageCardClickListener;
                        // read viewModel.parkingArea
                        viewModelParkingArea = viewModel.getParkingArea();
                    }
            }
            // 0x19 means the provider name field itself changed, or the object holding it may have
            // been replaced.
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableField<String> viewModelProviderNameLabel = null;

                    if (viewModel != null) {
                        // read viewModel.providerNameLabel
                        viewModelProviderNameLabel = viewModel.getProviderNameLabel();
                    }
                    // Moves registration slot 0 to the current field and drops the old one; with
                    // null the slot is only cleared, so no changes are heard.
                    updateRegistration(0, viewModelProviderNameLabel);


                    if (viewModelProviderNameLabel != null) {
                        // read viewModel.providerNameLabel.get()
                        viewModelProviderNameLabelGet = viewModelProviderNameLabel.get();
                    }
            }
            // 0x1a means the title changed, or there is a new view model or a full invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {
                    ObservableField<String> viewModelTitleLabel = null;

                    if (viewModel != null) {
                        // read viewModel.titleLabel
                        viewModelTitleLabel = viewModel.getTitleLabel();
                    }
                    updateRegistration(1, viewModelTitleLabel);


                    if (viewModelTitleLabel != null) {
                        // read viewModel.titleLabel.get()
                        viewModelTitleLabelGet = viewModelTitleLabel.get();
                    }
            }
            // 0x1c means the message changed, or there is a new view model or a full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {
                    ObservableField<String> viewModelMessageLabel = null;

                    if (viewModel != null) {
                        // read viewModel.messageLabel
                        viewModelMessageLabel = viewModel.getMessageLabel();
                    }
                    updateRegistration(2, viewModelMessageLabel);


                    if (viewModelMessageLabel != null) {
                        // read viewModel.messageLabel.get()
                        viewModelMessageLabelGet = viewModelMessageLabel.get();
                    }
            }
        }
        // Each write below uses the same mask as its computation, so a view is written only in a
        // pass that read its value.
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.titleView, viewModelTitleLabelGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.messageView, viewModelMessageLabelGet);
        }
        // With a null view model both listeners are null, which clears the cards' click handlers,
        // and the included binding gets a null parking area.
        if ((dirtyFlags & 0x18L) != 0) {

            this.messageCardView.setOnClickListener(clickListenerVMMessageCardViewSetOnClickListenerAndroidViewViewOnClickListener);
            this.parkingAreaBinding.setViewModel(viewModelParkingArea);
            this.titleCardView.setOnClickListener(clickListenerVMTitleCardViewSetOnClickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.providerNameView, viewModelProviderNameLabelGet);
        }
        // Runs last, so the parking area set above reaches the included views in this same pass.
        executeBindingsOn(parkingAreaBinding);
    }
    /**
     * Holds all ones until the constructor's invalidateAll replaces it with 0x10.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.providerNameLabel
        flag 1 (0x2L): viewModel.titleLabel
        flag 2 (0x4L): viewModel.messageLabel
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
