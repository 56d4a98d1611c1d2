/*
 * Binds the payment-and-vehicle panel to a PaymentAndVehicleViewModel: twelve observable fields
 * drive the text, visibility, image resources and enabled state of the two containers, and two
 * reusable listeners forward container clicks to the view model. setViewModel (bit 12),
 * onFieldChange (bits 0 to 11) and invalidateAll (bit 13) record changes as dirty bits.
 * executeBindings snapshots and clears them, recomputes only the matching values, writes them to
 * the views, then runs the included divider's bindings. The divider is a child binding, so
 * invalidation, pending checks and the lifecycle owner are all forwarded to it.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.brarono.okbilistkit.R;

import app.bindingadapters.CardEnabler;
import app.bindingadapters.ImageViewKt;

import app.databinding5.BaseBinding;

import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

public final class PaymentVehicleViewBinding extends PaymentVehicleBinding {

    /**
     * Describes the single include: the root at index 0 hosts the divider layout, whose binding
     * lands at index 12 of the mapped array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 13 is the number of entries mapBindings fills, indexes 0 to 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, 
            new String[] {"divider"},
            new int[] {12},
            new int[] {R.layout.divider});
    }
    /**
     * Created with 3 on first bind and reused afterward; each rebind that has a view model points
     * it at the current one, and it is attached to vehicleContainer.
     */
    public VehicleOrPaymentClickListener vehicleClickListener;
    /**
     * Created with 2 and reused the same way, but attached to paymentContainer.
     */
    public VehicleOrPaymentClickListener paymentClickListener;
    /* flag mapping
        flag 0 (0x1L): viewModel.isViewEnabled()
        flag 1 (0x2L): viewModel.getTitleLabel()
        flag 2 (0x4L): viewModel.getVehicleIsHidden()
        flag 3 (0x8L): viewModel.getSubtitleLabel()
        flag 4 (0x10L): viewModel.getVehicleSubtitleLabel()
        flag 5 (0x20L): viewModel.getSideImageView()
        flag 6 (0x40L): viewModel.isHidden()
        flag 7 (0x80L): viewModel.getVehicleSideImageView()
        flag 8 (0x100L): viewModel.getVehicleTitleLabel()
        flag 9 (0x200L): viewModel.isUserInteractionEnabled()
        flag 10 (0x400L): viewModel.isVehicleSelectionVisible()
        flag 11 (0x800L): viewModel.getVehicleIsUserInteractionEnabled()
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
    public long dirtyFlags = -1L;
    public final BaseBinding divider;
    public final ConstraintLayout rootLayout;
    public final ImageView vehicleSideImageView;

    public PaymentVehicleViewBinding(View root, DataBindingComponent bindingComponent) {
        // Maps the 13 slots, using sIncludes to find the divider's root and create its child
        // binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, null));
    }
    private PaymentVehicleViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (ImageView) bindings[10]
            , (CardView) bindings[7]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            );
        // setContainedBinding makes this binding the divider's parent, so the divider's rebind
        // requests go through this binding.
        this.divider = (BaseBinding) bindings[12];
        setContainedBinding(this.divider);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Tags of captured views are cleared because the lookup that needed them is finished.
        this.rootLayout.setTag(null);
        this.vehicleSideImageView = (ImageView) bindings[8];
        this.vehicleSideImageView.setTag(null);
        this.vehicleIcon.setTag(null);
        this.paymentIcon.setTag(null);
        this.vehicleContainer.setTag(null);
        this.vehicleName.setTag(null);
        this.vehicleDetail.setTag(null);
        this.chevronIcon.setTag(null);
        this.paymentCard.setTag(null);
        this.paymentContainer.setTag(null);
        this.paymentTitle.setTag(null);
        this.paymentSubtitle.setTag(null);
        setRootTag(root);
        // Starts with every value dirty so the first pass fills all views.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 13 alone is enough because every block mask below includes 0x2000 through
                // 0x3000.
                dirtyFlags = 0x2000L;
        }
        // The divider keeps its own flags and must be invalidated separately.
        divider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the divider counts as pending here because executeBindings always
        // runs the divider too.
        if (divider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5, the view model, is accepted; it goes through setViewModel so the
        // dirty bit and the notification happen in one place.
        if (5 == variableId) {
            setViewModel((PaymentAndVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(PaymentAndVehicleViewModel ViewModel) {
        // The field belongs to the base class; both setVariable and direct callers land here.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 12 is in every block mask, so a new view model recomputes every value and
            // re-registers all twelve observable slots.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the divider observe LiveData with the same lifecycle as this
        // binding.
        divider.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n sets bit 1<<n, matching slot n used by updateRegistration in executeBindings;
        // only fieldId 0, a whole-object change, marks a bit. For example a change to
        // getVehicleTitleLabel's field arrives as slot 8, sets 0x100, and only the 0x3100 block
        // runs, updating paymentSubtitle alone.
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                        return true;
                    }
                }
                return false;
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x4L;
                        return true;
                    }
                }
                return false;
            case 3:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            case 4:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x10L;
                        return true;
                    }
                }
                return false;
            case 5:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x40L;
                        return true;
                    }
                }
                return false;
            case 7:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x80L;
                        return true;
                    }
                }
                return false;
            case 8:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x100L;
                        return true;
                    }
                }
                return false;
            case 9:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x200L;
                        return true;
                    }
                }
                return false;
            case 10:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x400L;
                        return true;
                    }
                }
                return false;
            case 11:
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0x800L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelIsViewEnabled1 = false;
        java.lang.String viewModelTitleLabel = null;
        // Visibility locals default to VISIBLE and resource ids to 0; when a block does not run,
        // its matching view update below is skipped as well, so these defaults are not applied.
        int viewModelVehicleIsHiddenVisibility = View.VISIBLE;
        java.lang.String viewModelSubtitleLabel = null;
        int viewModelSubtitleLabelVisibility = View.VISIBLE;
        java.lang.String viewModelVehicleSubtitleLabel = null;
        int viewModelVehicleSubtitleLabelVisibility = View.VISIBLE;
        int viewModelSideImageViewVisibility = View.VISIBLE;
        int viewModelSideImageViewResId = 0;
        int viewModelIsHiddenVisibility = View.VISIBLE;
        int viewModelVehicleSideImageViewResId = 0;
        java.lang.String viewModelVehicleTitleLabel = null;
        boolean viewModelIsUserInteractionEnabled1 = false;
        int viewModelVehicleSelectionVisibility = View.VISIBLE;
        boolean viewModelVehicleIsUserInteractionEnabled1 = false;
        VehicleOrPaymentClickListener viewModelVehicleOnClick = null;
        VehicleOrPaymentClickListener viewModelOnClick = null;

        synchronized(this) {
            // Snapshotting and clearing under the lock lets changes that arrive during this pass
            // set fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PaymentAndVehicleViewModel viewModel = this.mViewModel;
        // 0x3fff covers bits 0 to 13, so any recorded change enters the computation stage.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // Listeners are only rebuilt on a view-model swap or a full invalidate; with a null
            // view model both stay null and the clicks on both containers are cleared below.
            if (((dirtyFlags & 0x3000L) != 0)  && viewModel != null) {

                    // reuse the listeners and point them at the current view model
                    viewModelVehicleOnClick = (vehicleClickListener == null) ? (vehicleClickListener = new VehicleOrPaymentClickListener(3)) : vehicleClickListener;
                    // The listener holds a direct reference, so each swap repoints it and it does
                    // not keep the previous view model.
                    viewModelVehicleOnClick.viewModel = viewModel;
                    viewModelOnClick = (paymentClickListener == null) ? (paymentClickListener = new VehicleOrPaymentClickListener(2)) : paymentClickListener;
                    viewModelOnClick.viewModel = viewModel;
            }
            // Each block below uses the same pattern: its mask is 0x3000 plus its own field bit,
            // it re-registers its slot on the current observable, and a null view model, field or
            // value falls back to false, null or 0. Here isViewEnabled drives rootLayout's enabled
            // state through CardEnabler.
            if (((dirtyFlags & 0x3001L) != 0)) {
                ObservableField<java.lang.Boolean> viewModelIsViewEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.isViewEnabled()
                        viewModelIsViewEnabled = viewModel.isViewEnabled();
                    }
                // Re-registering drops the listener on a previous view model's field; with null
                // the slot is unobserved, so changes to the old field no longer mark bit 0.
                updateRegistration(0, viewModelIsViewEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isViewEnabled().get())
                viewModelIsViewEnabled1 = ViewDataBinding.safeUnbox(viewModelIsViewEnabled != null ? viewModelIsViewEnabled.get() : null);
            }
            // getTitleLabel's text goes to vehicleDetail; a null field leaves the text null.
            if (((dirtyFlags & 0x3002L) != 0)) {
                ObservableField<java.lang.String> viewModelTitleLabel1 = null;

                    if (viewModel != null) {
                        // read viewModel.getTitleLabel()
                        viewModelTitleLabel1 = viewModel.getTitleLabel();
                    }
                updateRegistration(1, viewModelTitleLabel1);


                if (viewModelTitleLabel1 != null) {
                    // read viewModel.getTitleLabel().get()
                    viewModelTitleLabel = viewModelTitleLabel1.get();
                }
            }
            // getVehicleIsHidden controls chevronIcon: true gives GONE, while false or null gives
            // VISIBLE.
            if (((dirtyFlags & 0x3004L) != 0)) {
                ObservableField<java.lang.Boolean> viewModelVehicleIsHidden = null;

                    if (viewModel != null) {
                        // read viewModel.getVehicleIsHidden()
                        viewModelVehicleIsHidden = viewModel.getVehicleIsHidden();
                    }
                updateRegistration(2, viewModelVehicleIsHidden);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVehicleIsHidden().get())
                boolean viewModelVehicleIsHiddenBoolean = ViewDataBinding.safeUnbox(viewModelVehicleIsHidden != null ? viewModelVehicleIsHidden.get() : null);
                dirtyFlags |= viewModelVehicleIsHiddenBoolean ? 33554432L : 16777216L;


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVehicleIsHidden().get()) ? View.GONE : View.VISIBLE
                viewModelVehicleIsHiddenVisibility = ((viewModelVehicleIsHiddenBoolean) ? (View.GONE) : (View.VISIBLE));
            }
            // getSubtitleLabel fills vehicleName and hides it only for an empty label; a null
            // label is not empty, so the view stays VISIBLE with null text.
            if (((dirtyFlags & 0x3008L) != 0)) {
                ObservableField<java.lang.String> viewModelSubtitleLabel1 = null;

                    if (viewModel != null) {
                        // read viewModel.getSubtitleLabel()
                        viewModelSubtitleLabel1 = viewModel.getSubtitleLabel();
                    }
                updateRegistration(3, viewModelSubtitleLabel1);


                if (viewModelSubtitleLabel1 != null) {
                    // read viewModel.getSubtitleLabel().get()
                    viewModelSubtitleLabel = viewModelSubtitleLabel1.get();
                }


                // read (viewModel.getSubtitleLabel().get()).isEmpty()
                boolean viewModelSubtitleLabelIsEmpty = (viewModelSubtitleLabel) != (null) ? (viewModelSubtitleLabel).isEmpty() : false;
                dirtyFlags |= viewModelSubtitleLabelIsEmpty ? 131072L : 65536L;


                // read (viewModel.getSubtitleLabel().get()).isEmpty() ? View.GONE : View.VISIBLE
                viewModelSubtitleLabelVisibility = ((viewModelSubtitleLabelIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // The same rule as the subtitle block applies to paymentTitle with
            // getVehicleSubtitleLabel: an empty label gives GONE, a null one VISIBLE.
            if (((dirtyFlags & 0x3010L) != 0)) {
                ObservableField<java.lang.String> viewModelVehicleSubtitleLabel1 = null;

                    if (viewModel != null) {
                        // read viewModel.getVehicleSubtitleLabel()
                        viewModelVehicleSubtitleLabel1 = viewModel.getVehicleSubtitleLabel();
                    }
                updateRegistration(4, viewModelVehicleSubtitleLabel1);


                if (viewModelVehicleSubtitleLabel1 != null) {
                    // read viewModel.getVehicleSubtitleLabel().get()
                    viewModelVehicleSubtitleLabel = viewModelVehicleSubtitleLabel1.get();
                }


                // read (viewModel.getVehicleSubtitleLabel().get()).isEmpty()
                boolean viewModelVehicleSubtitleLabelIsEmpty = (viewModelVehicleSubtitleLabel) != (null) ? (viewModelVehicleSubtitleLabel).isEmpty() : false;
                dirtyFlags |= viewModelVehicleSubtitleLabelIsEmpty ? 8388608L : 4194304L;


                // read (viewModel.getVehicleSubtitleLabel().get()).isEmpty() ? View.GONE : View.VISIBLE
                viewModelVehicleSubtitleLabelVisibility = ((viewModelVehicleSubtitleLabelIsEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            // getSideImageView supplies a drawable id for paymentIcon. Example: 0 makes the icon
            // GONE and passes 0; null is not equal to 0, so the icon stays VISIBLE while safeUnbox
            // still passes 0; any other value is passed as is with the icon VISIBLE.
            if (((dirtyFlags & 0x3020L) != 0)) {
                ObservableField<java.lang.Integer> viewModelSideImageView1 = null;
                java.lang.Integer viewModelSideImageView = null;

                    if (viewModel != null) {
                        // read viewModel.getSideImageView()
                        viewModelSideImageView1 = viewModel.getSideImageView();
                    }
                updateRegistration(5, viewModelSideImageView1);


                if (viewModelSideImageView1 != null) {
                    // read viewModel.getSideImageView().get()
                    viewModelSideImageView = viewModelSideImageView1.get();
                }


                // read (viewModel.getSideImageView().get()).equals(0)
                boolean viewModelSideImageViewIsZero = (viewModelSideImageView) != (null) ? (viewModelSideImageView).equals(0) : false;
                dirtyFlags |= viewModelSideImageViewIsZero ? 32768L : 16384L;


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getSideImageView().get())
                viewModelSideImageViewResId = ViewDataBinding.safeUnbox(viewModelSideImageView);


                // read (viewModel.getSideImageView().get()).equals(0) ? View.GONE : View.VISIBLE
                viewModelSideImageViewVisibility = ((viewModelSideImageViewIsZero) ? (View.GONE) : (View.VISIBLE));
            }
            // isHidden controls vehicleIcon: true gives GONE, while false or null gives VISIBLE.
            if (((dirtyFlags & 0x3040L) != 0)) {
                ObservableField<java.lang.Boolean> viewModelIsHidden = null;

                    if (viewModel != null) {
                        // read viewModel.isHidden()
                        viewModelIsHidden = viewModel.isHidden();
                    }
                updateRegistration(6, viewModelIsHidden);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHidden().get())
                boolean viewModelIsHidden1 = ViewDataBinding.safeUnbox(viewModelIsHidden != null ? viewModelIsHidden.get() : null);
                dirtyFlags |= viewModelIsHidden1 ? 524288L : 262144L;


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isHidden().get()) ? View.GONE : View.VISIBLE
                viewModelIsHiddenVisibility = ((viewModelIsHidden1) ? (View.GONE) : (View.VISIBLE));
            }
            // getVehicleSideImageView sets the drawable of vehicleSideImageView with no visibility
            // rule; null unboxes to 0.
            if (((dirtyFlags & 0x3080L) != 0)) {
                ObservableField<java.lang.Integer> viewModelVehicleSideImageView = null;

                    if (viewModel != null) {
                        // read viewModel.getVehicleSideImageView()
                        viewModelVehicleSideImageView = viewModel.getVehicleSideImageView();
                    }
                updateRegistration(7, viewModelVehicleSideImageView);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVehicleSideImageView().get())
                viewModelVehicleSideImageViewResId = ViewDataBinding.safeUnbox(viewModelVehicleSideImageView != null ? viewModelVehicleSideImageView.get() : null);
            }
            // getVehicleTitleLabel's text goes to paymentSubtitle.
            if (((dirtyFlags & 0x3100L) != 0)) {
                ObservableField<java.lang.String> viewModelVehicleTitleLabel1 = null;

                    if (viewModel != null) {
                        // read viewModel.getVehicleTitleLabel()
                        viewModelVehicleTitleLabel1 = viewModel.getVehicleTitleLabel();
                    }
                updateRegistration(8, viewModelVehicleTitleLabel1);


                if (viewModelVehicleTitleLabel1 != null) {
                    // read viewModel.getVehicleTitleLabel().get()
                    viewModelVehicleTitleLabel = viewModelVehicleTitleLabel1.get();
                }
            }
            // isUserInteractionEnabled drives vehicleContainer's enabled state; null reads as
            // false.
            if (((dirtyFlags & 0x3200L) != 0)) {
                ObservableField<java.lang.Boolean> viewModelIsUserInteractionEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.isUserInteractionEnabled()
                        viewModelIsUserInteractionEnabled = viewModel.isUserInteractionEnabled();
                    }
                updateRegistration(9, viewModelIsUserInteractionEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isUserInteractionEnabled().get())
                viewModelIsUserInteractionEnabled1 = ViewDataBinding.safeUnbox(viewModelIsUserInteractionEnabled != null ? viewModelIsUserInteractionEnabled.get() : null);
            }
            // The sense is the reverse of the hidden flags: true makes paymentCard VISIBLE, and
            // false or a null ObservableBoolean makes it GONE.
            if (((dirtyFlags & 0x3400L) != 0)) {
                ObservableBoolean viewModelIsVehicleSelectionVisible = null;
                boolean viewModelIsVehicleSelectionVisibleBoolean = false;

                    if (viewModel != null) {
                        // read viewModel.isVehicleSelectionVisible()
                        viewModelIsVehicleSelectionVisible = viewModel.isVehicleSelectionVisible();
                    }
                updateRegistration(10, viewModelIsVehicleSelectionVisible);


                if (viewModelIsVehicleSelectionVisible != null) {
                    // read viewModel.isVehicleSelectionVisible().get()
                    viewModelIsVehicleSelectionVisibleBoolean = viewModelIsVehicleSelectionVisible.get();
                }
                dirtyFlags |= viewModelIsVehicleSelectionVisibleBoolean ? 2097152L : 1048576L;


                // read viewModel.isVehicleSelectionVisible().get() ? View.VISIBLE : View.GONE
                viewModelVehicleSelectionVisibility = ((viewModelIsVehicleSelectionVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
            }
            // getVehicleIsUserInteractionEnabled drives paymentContainer's enabled state; null
            // reads as false.
            if (((dirtyFlags & 0x3800L) != 0)) {
                ObservableField<java.lang.Boolean> viewModelVehicleIsUserInteractionEnabled = null;

                    if (viewModel != null) {
                        // read viewModel.getVehicleIsUserInteractionEnabled()
                        viewModelVehicleIsUserInteractionEnabled = viewModel.getVehicleIsUserInteractionEnabled();
                    }
                updateRegistration(11, viewModelVehicleIsUserInteractionEnabled);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.getVehicleIsUserInteractionEnabled().get())
                viewModelVehicleIsUserInteractionEnabled1 = ViewDataBinding.safeUnbox(viewModelVehicleIsUserInteractionEnabled != null ? viewModelVehicleIsUserInteractionEnabled.get() : null);
            }
        }
        // The apply stage repeats each block's mask, so a view is only touched when its value was
        // recomputed in this pass.
        if ((dirtyFlags & 0x3001L) != 0) {

            CardEnabler.setEnabled(this.rootLayout, viewModelIsViewEnabled1);
        }
        if ((dirtyFlags & 0x3080L) != 0) {

            ImageViewKt.setImageResourceId(this.vehicleSideImageView, viewModelVehicleSideImageViewResId);
        }
        if ((dirtyFlags & 0x3040L) != 0) {

            this.vehicleIcon.setVisibility(viewModelIsHiddenVisibility);
        }
        if ((dirtyFlags & 0x3020L) != 0) {

            this.paymentIcon.setVisibility(viewModelSideImageViewVisibility);
            // Visibility and image both come from the same 0x3020 block, so they always change
            // together.
            ImageViewKt.setImageResourceId(this.paymentIcon, viewModelSideImageViewResId);
        }
        if ((dirtyFlags & 0x3000L) != 0) {

            // Runs only for bits 12 or 13; a null listener removes any click handler left from an
            // earlier view model.
            this.vehicleContainer.setOnClickListener(viewModelVehicleOnClick);
            this.paymentContainer.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0x3200L) != 0) {

            CardEnabler.setEnabled(this.vehicleContainer, viewModelIsUserInteractionEnabled1);
        }
        if ((dirtyFlags & 0x3008L) != 0) {

            TextViewBindingAdapter.setText(this.vehicleName, viewModelSubtitleLabel);
            this.vehicleName.setVisibility(viewModelSubtitleLabelVisibility);
        }
        if ((dirtyFlags & 0x3002L) != 0) {

            TextViewBindingAdapter.setText(this.vehicleDetail, viewModelTitleLabel);
        }
        if ((dirtyFlags & 0x3004L) != 0) {

            this.chevronIcon.setVisibility(viewModelVehicleIsHiddenVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {

            this.paymentCard.setVisibility(viewModelVehicleSelectionVisibility);
        }
        if ((dirtyFlags & 0x3800L) != 0) {

            CardEnabler.setEnabled(this.paymentContainer, viewModelVehicleIsUserInteractionEnabled1);
        }
        if ((dirtyFlags & 0x3010L) != 0) {

            TextViewBindingAdapter.setText(this.paymentTitle, viewModelVehicleSubtitleLabel);
            this.paymentTitle.setVisibility(viewModelVehicleSubtitleLabelVisibility);
        }
        if ((dirtyFlags & 0x3100L) != 0) {

            TextViewBindingAdapter.setText(this.paymentSubtitle, viewModelVehicleTitleLabel);
        }
        // Runs the divider's pending bindings on every pass, after this binding's own views are
        // updated.
        ViewDataBinding.executeBindingsOn(divider);
    }
}
