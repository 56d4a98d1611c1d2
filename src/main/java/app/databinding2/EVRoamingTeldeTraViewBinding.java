/*
 * Keeps the views of a roaming charging progress screen in step with an EVRoamingTeldeTraViewModel
 * through Android data binding. Each observable on the view model, and its header StateFlow, is
 * registered under a local id, and a change reaches onFieldChange, which sets the matching bit in
 * mDirtyFlags. setViewModel and invalidateAll set the bits that make every group dirty at once.
 * executeBindings then takes and clears the flags under the lock, re-reads only the dirty groups,
 * re-registers them, and pushes texts, visibilities, colours, Lottie parameters and slide
 * animations into the views. Two included divider bindings share its lifecycle owner, invalidation
 * and pending state, and run after this binding's own views are set.
 */
package app.databinding2;

import android.animation.Animator;
import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.bindingadapters.CardBackgroundBinder;
import app.bindingadapters.CardEnabler;
import app.bindingadapters.ImageViewKt;
import app.bindingadapters.LottieAnimationViewKt;
import app.bindingadapters.SwitcherBindings;
import app.bindingadapters.ViewAnimationsKt;
import app.databinding5.BaseBinding;
import app.popover.DaldaTraHeaderState;
import app.animation.LottieAnimationParams;
import animation2.AnimationSequencer;

import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVRoamingChargingHeaderView;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVStopChargingErrorBottomSheetView;

/**
 * Binds an EVRoamingTeldeTraViewModel to the roaming charging progress layout. Each
 * observable it reads has its own dirty bit; the flag mapping at the end lists them.
 */
public final class EVRoamingTeldeTraViewBinding extends EvRoamingProgressBinding {

    /**
     * Tells mapBindings which layouts are included and at which binding slots; it is built once,
     * in the static block below, and shared by every instance.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings still hands those views to the constructor.
     */
    public static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // The size 20 matches the slot count passed to mapBindings: slots 0 to 17 hold views of
        // this layout, and slots 18 and 19 hold the two included divider bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The layout in slot 4 (the container) includes the divider layout, whose binding lands in
        // slot 18 and becomes footerDivider.
        sIncludes.setIncludes(4,
            new String[] {"divider"},
            new int[] {18},
            new int[] {dk.brarono.okbilistkit.R.layout.divider});
        // The layout in slot 10 (mboundView10) includes a second divider, which lands in slot 19
        // as cardDivider.
        sIncludes.setIncludes(10,
            new String[] {"divider"},
            new int[] {19},
            new int[] {dk.brarono.okbilistkit.R.layout.divider});
        VIEWS_WITH_IDS = new SparseIntArray();
        // The loading view gets slot 17, which the constructor passes to the base class as a plain
        // View.
        VIEWS_WITH_IDS.put(dk.ok.android.obrono.R.id.ev_progress_loading, 17);
    }
    // views
    public final NestedScrollView mboundView1;
    public final LinearLayout mboundView10;
    public final LinearLayout mboundView11;
    public final EVStopChargingErrorBottomSheetView mboundView12;
    /**
     * The state shown here comes from viewModel.viewState through SwitcherBindings.setState.
     */
    public final ViewSwitcher mboundView2;
    public final LinearLayout mboundView7;
    /**
     * mboundView8 shows stateLabel and mboundView9 shows standLabel.
     */
    public final TextView mboundView8;
    public final TextView mboundView9;
    /**
     * Shows either the stopped text or the cancel text, depending on chargingStopped.
     */
    public final TextView progressViewCancelButton;
    public final TextView progressViewCancelDescription;
    /**
     * Its visibility and its animation are bound separately: visibility follows isInfoCardVisible,
     * and the animation follows animateUpwards.
     */
    public final LinearLayout progressViewInfoCard;
    /**
     * Binding of the divider included in the container. It keeps its own dirty state, so this
     * class forwards invalidation, lifecycle and execution to it.
     */
    public final BaseBinding footerDivider;
    /**
     * Binding of the divider included in mboundView10. Its root's visibility follows
     * viewModel.isDividerVisible.
     */
    public final BaseBinding cardDivider;
    // variables
    public ClickHandler mclickListenerKotlinJvmFunctionsFunction0;

    public EVRoamingTeldeTraViewBinding(View root, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated tree once and returns a 20-slot array of views and
        // included bindings, which the private constructor then unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, VIEWS_WITH_IDS));
    }

    /**
     * Field names don't follow slot numbers: mboundView1 comes from slot 3, mboundView7 from slot
     * 5, mboundView11 from slot 15 and mboundView12 from slot 16. Any change to the layout must
     * keep these casts matched to their slots.
     */
    private EVRoamingTeldeTraViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (EVRoamingChargingHeaderView) bindings[1], (LinearLayout) bindings[4], (View) bindings[17],
                (LottieAnimationView) bindings[6], (ImageView) bindings[13], (CardView) bindings[12]);
        // The layout tags served only to locate these views during mapBindings, so each bound view
        // has its tag cleared once it has been picked up.
        this.header.setTag(null);
        this.container.setTag(null);
        this.animationView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.cardDivider = (BaseBinding) bindings[19];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.cardDivider);
        this.progressViewCancelDescription = (TextView) bindings[11];
        this.progressViewCancelDescription.setTag(null);
        this.progressViewCancelButton = (TextView) bindings[14];
        this.progressViewCancelButton.setTag(null);
        this.mboundView11 = (LinearLayout) bindings[15];
        this.mboundView11.setTag(null);
        this.mboundView12 = (EVStopChargingErrorBottomSheetView) bindings[16];
        this.mboundView12.setTag(null);
        this.mboundView2 = (ViewSwitcher) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[3];
        this.mboundView1.setTag(null);
        this.footerDivider = (BaseBinding) bindings[18];
        setContainedBinding(this.footerDivider);
        this.mboundView7 = (LinearLayout) bindings[5];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[7];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[8];
        this.mboundView9.setTag(null);
        this.progressViewInfoCard = (LinearLayout) bindings[9];
        this.progressViewInfoCard.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        // Tags the root with this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // This must come last, after every field is assigned, because it marks everything dirty
        // and schedules the first executeBindings, which touches all these views.
        invalidateAll();
    }

    /**
     * Marks every group dirty and schedules a rebind. Assigning 0x10000 instead of OR-ing it in is
     * enough, because every mask tested in executeBindings contains that bit, so this one flag
     * makes each group re-read its observables. It also runs the one-time setup block that is
     * guarded by 0x10000 alone.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10000L;
        }
        // The included dividers keep their own flags, so they must be invalidated separately or
        // they would keep stale values.
        footerDivider.invalidateAll();
        cardDivider.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either divider counts as pending for this binding, so a caller that
        // waits on this binding also waits on the dividers.
        if (footerDivider.hasPendingBindings()) {
            return true;
        }
        if (cardDivider.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic entry point for setting a variable by id. Only variable id 5, the view model, is
     * handled; any other id returns false and changes nothing.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setViewModel((EVRoamingTeldeTraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the view model and sets flag 15 (0x8000). Every group mask in executeBindings
     * contains 0x8000, so a new view model, or null, makes every observable be re-read and
     * re-registered on the next pass.
     */
    @Override
    public final void setViewModel(EVRoamingTeldeTraViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Notifies observers of this binding that variable 5 changed. The rebind request then
        // schedules executeBindings rather than running it immediately.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    /**
     * Forwards the owner to both dividers, so lifecycle-aware observers inside them use the same
     * owner as this binding.
     */
    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        footerDivider.setLifecycleOwner(lifecycleOwner);
        cardDivider.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable changes. localFieldId is the id that executeBindings
     * passed to updateRegistration, so each case here must keep the same number as the
     * registration that feeds it. Returning true reports that a dirty bit was set, which makes the
     * base class request a rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnimationOffsetInDp((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonState((ObservableField<EVRoamingTeldeTraViewModel.ButtonState>) object, fieldId);
            case 2 :
                return onChangeViewModelDaldaTraHeaderStateFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3 :
                return onChangeViewModelChargingStopped((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsInfoCardVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCancelButtonDescriptionText((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelViewState((ObservableField<EVRoamingTeldeTraViewModel.State>) object, fieldId);
            case 7 :
                return onChangeViewModelAnimationSequenceQueueAnimationParams((ObservableField<LottieAnimationParams>) object, fieldId);
            case 8 :
                return onChangeViewModelCancelButtonCancelText((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelStandLabel((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelStateLabel((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelCancelButtonStoppedText((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelAnimateUpwards((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelIsDividerVisible((ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeViewModelAnimationSequenceQueueAnimationCallback((ObservableField<Animator.AnimatorListener>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to fieldId 0, which data binding sends when the observable's
     * whole value changes. It sets the one bit listed for that observable in the flag mapping; any
     * other field id is ignored and returns false.
     */
    private boolean onChangeViewModelAnimationOffsetInDp(ObservableField<Float> ViewModelAnimationOffsetInDp, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(ObservableField<EVRoamingTeldeTraViewModel.ButtonState> ViewModelButtonState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * The StateFlow registered under id 2 reports through this same path, so each newly emitted
     * value sets 0x4 just as an observable field would.
     */
    private boolean onChangeViewModelDaldaTraHeaderStateFlow(kotlinx.coroutines.flow.StateFlow ViewModelDaldaTraHeaderStateFlow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x8 falls inside the 0x18908 mask, so flipping chargingStopped also re-picks the
     * cancel button's text.
     */
    private boolean onChangeViewModelChargingStopped(ObservableBoolean ViewModelChargingStopped, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsInfoCardVisible(ObservableBoolean ViewModelIsInfoCardVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonDescriptionText(ObservableField<String> ViewModelCancelButtonDescriptionText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelViewState(ObservableField<EVRoamingTeldeTraViewModel.State> ViewModelViewState, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Both 0x80 (params) and 0x4000 (callback) make executeBindings fetch the animation sequence
     * queue again, and then re-read only the part that changed.
     */
    private boolean onChangeViewModelAnimationSequenceQueueAnimationParams(ObservableField<LottieAnimationParams> ViewModelAnimationSequenceQueueAnimationParams, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x100 has no view update of its own; the text is re-read only through the 0x18908
     * group, and only while chargingStopped is false.
     */
    private boolean onChangeViewModelCancelButtonCancelText(ObservableField<String> ViewModelCancelButtonCancelText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStandLabel(ObservableField<String> ViewModelStandLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelStateLabel(ObservableField<String> ViewModelStateLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x800 works like 0x100, but the stopped text is read only while chargingStopped is
     * true.
     */
    private boolean onChangeViewModelCancelButtonStoppedText(ObservableField<String> ViewModelCancelButtonStoppedText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This shares the 0x19001 group with animationOffsetInDp, so a change to either one re-runs
     * both slide helpers with the current direction and offset.
     */
    private boolean onChangeViewModelAnimateUpwards(ObservableBoolean ViewModelAnimateUpwards, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x2000 drives only the visibility of cardDivider's root.
     */
    private boolean onChangeViewModelIsDividerVisible(ObservableBoolean ViewModelIsDividerVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAnimationSequenceQueueAnimationCallback(ObservableField<Animator.AnimatorListener> ViewModelAnimationSequenceQueueAnimationCallback, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies the view model to the views. Each group whose mask overlaps the flags re-reads its
     * observables, re-registers them and computes display values. The views are then updated only
     * where the same mask is set, so defaults assigned in skipped branches are never written.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EVRoamingTeldeTraViewModel viewModel = this.viewModel;
        boolean animateUpwardsValue;
        EVRoamingTeldeTraViewModel.State viewStateValue;
        ClickHandler clickListener;
        Animator.AnimatorListener animationCallbackValue;
        Animation.AnimationListener animateUpListener;
        String cancelButtonDescriptionTextValue;
        Animation.AnimationListener animateUpAndFadeoutListener;
        int dividerVisibility;
        int infoCardVisibility;
        boolean chargingStoppedValue;
        float animationOffsetInDpValue;
        int headerBackgroundRes;
        int stopChargingButtonColorRes;
        int stopChargingSpinnerVisibility;
        LottieAnimationParams animationParamsValue;
        String standLabelValue;
        String stateLabelValue;

        // 0x1ffff covers flags 0 to 16. If none of them is set, the else branch only fills
        // placeholders, and every guarded view update below is skipped.
        if ((dirtyFlags & 0x1ffffL) != 0L) {
            // 0x19001 combines the invalidate bit, the view-model bit, animateUpwards (0x1000) and
            // animationOffsetInDp (0x1). The two animation listeners are read in the same step,
            // but they aren't observable, so they refresh only when one of those bits is set.
            if ((dirtyFlags & 0x19001L) != 0L) {
                ObservableField<Float> animationOffsetInDp;
                ObservableBoolean animateUpwards;
                if (viewModel != null) {
                    // read viewModel.animationOffsetInDp
                    animationOffsetInDp = viewModel.getAnimationOffsetInDp();
                    // read viewModel.animateUpAndFadeoutListener
                    animateUpAndFadeoutListener = viewModel.getAnimateUpAndFadeoutListener();
                    // read viewModel.animateUpwards
                    animateUpwards = viewModel.getAnimateUpwards();
                    // read viewModel.animateUpListener
                    animateUpListener = viewModel.getAnimateUpListener();
                } else {
                    animationOffsetInDp = null;
                    animateUpwards = null;
                    animateUpListener = null;
                    animateUpAndFadeoutListener = null;
                }
                // Ids 0 and 12 tie later changes back to onFieldChange cases 0 and 12. Passing
                // null removes whatever was registered under that id before.
                updateRegistration(0, animationOffsetInDp);
                updateRegistration(12, animateUpwards);
                // A missing field or an unset offset gives null here, and safeUnbox turns that
                // null into 0.0f instead of throwing on unboxing.
                Float animationOffsetInDpBoxed = animationOffsetInDp != null ? animationOffsetInDp.get() : null;
                if (animateUpwards != null) {
                    animateUpwardsValue = animateUpwards.get();
                } else {
                    animateUpwardsValue = false;
                }
                animationOffsetInDpValue = ViewDataBinding.safeUnbox(animationOffsetInDpBoxed);
            } else {
                animateUpListener = null;
                animationOffsetInDpValue = 0.0F;
                animateUpwardsValue = false;
                animateUpAndFadeoutListener = null;
            }
            // 0x18002 covers buttonState (0x2) plus the view-model and invalidate bits; the same
            // mask guards the spinner and card-colour updates further down.
            long buttonStateFlags = dirtyFlags & 0x18002L;
            if (buttonStateFlags != 0L) {
                ObservableField<EVRoamingTeldeTraViewModel.ButtonState> buttonState;
                if (viewModel != null) {
                    // read viewModel.buttonState
                    buttonState = viewModel.getButtonState();
                } else {
                    buttonState = null;
                }
                updateRegistration(1, buttonState);
                EVRoamingTeldeTraViewModel.ButtonState buttonStateValue;
                if (buttonState != null) {
                    buttonStateValue = buttonState.get();
                } else {
                    buttonStateValue = null;
                }
                boolean showStopChargingSpinner;
                boolean buttonEnabled;
                if (buttonStateValue != null) {
                    showStopChargingSpinner = buttonStateValue.getShowStopChargingSpinner();
                    buttonEnabled = buttonStateValue.getButtonEnabled();
                } else {
                    buttonEnabled = false;
                    showStopChargingSpinner = false;
                }
                if (buttonStateFlags != 0L) {
                    dirtyFlags |= showStopChargingSpinner ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x18002L) != 0L) {
                    dirtyFlags |= buttonEnabled ? 4194304L : 2097152L;
                }
                // Example: a ButtonState with showStopChargingSpinner true and buttonEnabled false
                // gives the spinner row VISIBLE and the card cold_grey_600. A null ButtonState
                // gives GONE and cold_grey_600, because both flags default to false.
                if (showStopChargingSpinner) {
                    stopChargingSpinnerVisibility = View.VISIBLE;
                } else {
                    stopChargingSpinnerVisibility = View.GONE;
                }
                if (buttonEnabled) {
                    stopChargingButtonColorRes = dk.brarono.okbilistkit.R.color.app_cvi_red_700;
                } else {
                    stopChargingButtonColorRes = dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600;
                }
            } else {
                stopChargingSpinnerVisibility = View.VISIBLE;
                stopChargingButtonColorRes = 0;
            }
            // 0x18004 guards the header StateFlow. Registering it under id 2 sends each emitted
            // value through onFieldChange case 2.
            if ((dirtyFlags & 0x18004L) != 0L) {
                kotlinx.coroutines.flow.StateFlow daldaTraHeaderStateFlow;
                if (viewModel != null) {
                    // read viewModel.daldaTraHeaderStateFlow
                    daldaTraHeaderStateFlow = viewModel.getDaldaTraHeaderStateFlow();
                } else {
                    daldaTraHeaderStateFlow = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, daldaTraHeaderStateFlow);
                DaldaTraHeaderState viewModelValueDaldaTraHeaderStateFlowValue;
                if (daldaTraHeaderStateFlow != null) {
                    // The value is read through a cast to MutableStateFlow, so the view model must
                    // expose a mutable flow here. A null state leaves headerBackgroundRes at 0.
                    viewModelValueDaldaTraHeaderStateFlowValue = (DaldaTraHeaderState) ((kotlinx.coroutines.flow.MutableStateFlow) daldaTraHeaderStateFlow).getValue();
                } else {
                    viewModelValueDaldaTraHeaderStateFlowValue = null;
                }
                if (viewModelValueDaldaTraHeaderStateFlowValue != null) {
                    headerBackgroundRes = viewModelValueDaldaTraHeaderStateFlowValue.getBackgroundColorRes();
                } else {
                    headerBackgroundRes = 0;
                }
            } else {
                headerBackgroundRes = 0;
            }
            // 0x18908 combines chargingStopped (0x8), cancelButtonCancelText (0x100) and
            // cancelButtonStoppedText (0x800). A change to either text re-reads chargingStopped,
            // because the text that is shown depends on it.
            long chargingStoppedFlags = dirtyFlags & 0x18908L;
            if (chargingStoppedFlags != 0L) {
                ObservableBoolean chargingStopped;
                if (viewModel != null) {
                    // read viewModel.chargingStopped
                    chargingStopped = viewModel.getChargingStopped();
                } else {
                    chargingStopped = null;
                }
                updateRegistration(3, chargingStopped);
                if (chargingStopped != null) {
                    chargingStoppedValue = chargingStopped.get();
                } else {
                    chargingStoppedValue = false;
                }
                // The result is recorded as a local bit: 0x4000000 when stopped, 0x2000000
                // otherwise. Only these bits decide which text observable is read further down.
                if (chargingStoppedFlags != 0L) {
                    if (chargingStoppedValue) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            } else {
                chargingStoppedValue = false;
            }
            // 0x18010 covers isInfoCardVisible. A null or false value gives INVISIBLE, which hides
            // the card but keeps its space in the layout.
            long infoCardFlags = dirtyFlags & 0x18010L;
            if (infoCardFlags != 0L) {
                ObservableBoolean infoCardVisible;
                if (viewModel != null) {
                    // read viewModel.isInfoCardVisible
                    infoCardVisible = viewModel.isInfoCardVisible();
                } else {
                    infoCardVisible = null;
                }
                updateRegistration(4, infoCardVisible);
                boolean infoCardVisibleValue;
                if (infoCardVisible != null) {
                    infoCardVisibleValue = infoCardVisible.get();
                } else {
                    infoCardVisibleValue = false;
                }
                if (infoCardFlags != 0L) {
                    dirtyFlags |= infoCardVisibleValue ? 1048576L : 524288L;
                }
                if (!infoCardVisibleValue) {
                    infoCardVisibility = View.INVISIBLE;
                } else {
                    infoCardVisibility = View.VISIBLE;
                }
            } else {
                infoCardVisibility = View.VISIBLE;
            }
            // 0x18020 covers cancelButtonDescriptionText, which is passed through unchanged; a
            // missing view model or field sets null text.
            if ((dirtyFlags & 0x18020L) != 0L) {
                ObservableField<String> cancelButtonDescriptionText;
                if (viewModel != null) {
                    // read viewModel.cancelButtonDescriptionText
                    cancelButtonDescriptionText = viewModel.getCancelButtonDescriptionText();
                } else {
                    cancelButtonDescriptionText = null;
                }
                updateRegistration(5, cancelButtonDescriptionText);
                if (cancelButtonDescriptionText != null) {
                    cancelButtonDescriptionTextValue = cancelButtonDescriptionText.get();
                } else {
                    cancelButtonDescriptionTextValue = null;
                }
            } else {
                cancelButtonDescriptionTextValue = null;
            }
            // 0x18040 covers viewState, which is handed to the ViewSwitcher as is; it is null when
            // the view model or the field is missing.
            if ((dirtyFlags & 0x18040L) != 0L) {
                ObservableField<EVRoamingTeldeTraViewModel.State> viewState;
                if (viewModel != null) {
                    // read viewModel.viewState
                    viewState = viewModel.getViewState();
                } else {
                    viewState = null;
                }
                updateRegistration(6, viewState);
                if (viewState != null) {
                    viewStateValue = viewState.get();
                } else {
                    viewStateValue = null;
                }
            } else {
                viewStateValue = null;
            }
            // 0x1c080 is the union of the params group (0x80) and the callback group (0x4000). The
            // queue is fetched once when either one changed, and each part is then re-read under
            // its own narrower mask.
            if ((dirtyFlags & 0x1c080L) != 0L) {
                AnimationSequencer animationSequenceQueue;
                if (viewModel != null) {
                    // read viewModel.getAnimationSequenceQueue()
                    animationSequenceQueue = viewModel.getAnimationSequenceQueue();
                } else {
                    animationSequenceQueue = null;
                }
                if ((dirtyFlags & 0x18080L) != 0L) {
                    ObservableField animationParams;
                    if (animationSequenceQueue != null) {
                        // read viewModel.animationSequenceQueue.animationParams
                        animationParams = animationSequenceQueue.getAnimationParams();
                    } else {
                        animationParams = null;
                    }
                    updateRegistration(7, animationParams);
                    if (animationParams != null) {
                        animationParamsValue = (LottieAnimationParams) animationParams.get();
                    } else {
                        animationParamsValue = null;
                    }
                } else {
                    animationParamsValue = null;
                }
                // The callback is read under 0x1c000 and registered as id 14. A missing queue or
                // field gives a null listener, which the apply step still stores as the bound
                // callback.
                if ((dirtyFlags & 0x1c000L) != 0L) {
                    ObservableField animationCallback;
                    if (animationSequenceQueue != null) {
                        // read viewModel.animationSequenceQueue.animationCallback
                        animationCallback = animationSequenceQueue.getAnimationCallback();
                    } else {
                        animationCallback = null;
                    }
                    updateRegistration(14, animationCallback);
                    if (animationCallback != null) {
                        animationCallbackValue = (Animator.AnimatorListener) animationCallback.get();
                    } else {
                        animationCallbackValue = null;
                    }
                } else {
                    animationCallbackValue = null;
                }
            } else {
                animationParamsValue = null;
                animationCallbackValue = null;
            }
            // 0x18200 and 0x18400 guard the stand label and the state label, which are shown in
            // mboundView9 and mboundView8.
            if ((dirtyFlags & 0x18200L) != 0L) {
                ObservableField<String> standLabel;
                if (viewModel != null) {
                    // read viewModel.standLabel
                    standLabel = viewModel.getStandLabel();
                } else {
                    standLabel = null;
                }
                updateRegistration(9, standLabel);
                if (standLabel != null) {
                    standLabelValue = standLabel.get();
                } else {
                    standLabelValue = null;
                }
            } else {
                standLabelValue = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                ObservableField<String> stateLabel;
                if (viewModel != null) {
                    // read viewModel.stateLabel
                    stateLabel = viewModel.getStateLabel();
                } else {
                    stateLabel = null;
                }
                updateRegistration(10, stateLabel);
                if (stateLabel != null) {
                    stateLabelValue = stateLabel.get();
                } else {
                    stateLabelValue = null;
                }
            } else {
                stateLabelValue = null;
            }
            // The click target depends only on the view-model bits. With a null view model the
            // listener stays null, so the card's click listener is cleared below.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                // read viewModel::clickListener
                clickListener = this.mclickListenerKotlinJvmFunctionsFunction0;
                if (clickListener == null) {
                    // The handler is created once, cached in the field, and re-pointed at each new
                    // view model, so rebinding doesn't allocate a new listener.
                    clickListener = new ClickHandler(16);
                    this.mclickListenerKotlinJvmFunctionsFunction0 = clickListener;
                }
                clickListener.setTarget(viewModel);
            } else {
                clickListener = null;
            }
            // 0x1a000 covers isDividerVisible; a false or missing value gives INVISIBLE for the
            // card divider.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                ObservableBoolean dividerVisible;
                if (viewModel != null) {
                    // read viewModel.isDividerVisible
                    dividerVisible = viewModel.isDividerVisible();
                } else {
                    dividerVisible = null;
                }
                updateRegistration(13, dividerVisible);
                boolean dividerVisibleValue;
                if (dividerVisible != null) {
                    dividerVisibleValue = dividerVisible.get();
                } else {
                    dividerVisibleValue = false;
                }
                if ((dirtyFlags & 0x1a000L) != 0L) {
                    dirtyFlags |= dividerVisibleValue ? 16777216L : 8388608L;
                }
                dividerVisibility = dividerVisibleValue ? View.VISIBLE : View.INVISIBLE;
            } else {
                dividerVisibility = View.VISIBLE;
            }
        } else {
            // These are placeholders only: when nothing in 0x1ffff is dirty, none of the guarded
            // updates below runs, so these values are never applied.
            viewStateValue = null;
            clickListener = null;
            animationParamsValue = null;
            stateLabelValue = null;
            animationCallbackValue = null;
            standLabelValue = null;
            animateUpAndFadeoutListener = null;
            animateUpListener = null;
            cancelButtonDescriptionTextValue = null;
            animationOffsetInDpValue = 0.0F;
            dividerVisibility = View.VISIBLE;
            stopChargingSpinnerVisibility = View.VISIBLE;
            stopChargingButtonColorRes = 0;
            headerBackgroundRes = 0;
            chargingStoppedValue = false;
            animateUpwardsValue = false;
            infoCardVisibility = View.VISIBLE;
        }
        String viewModelValueCancelButtonCancelText;
        // This is reached only when the earlier step found chargingStopped false and set
        // 0x2000000. The cancel text is then read and registered under id 8; while charging is
        // stopped, this observable is not re-read.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            ObservableField<String> cancelButtonCancelText;
            if (viewModel != null) {
                // read viewModel.cancelButtonCancelText
                cancelButtonCancelText = viewModel.getCancelButtonCancelText();
            } else {
                cancelButtonCancelText = null;
            }
            updateRegistration(8, cancelButtonCancelText);
            if (cancelButtonCancelText != null) {
                viewModelValueCancelButtonCancelText = cancelButtonCancelText.get();
            } else {
                viewModelValueCancelButtonCancelText = null;
            }
        } else {
            viewModelValueCancelButtonCancelText = null;
        }
        String viewModelValueCancelButtonStoppedText;
        // This is the mirror case for chargingStopped true (bit 0x4000000), with the stopped text
        // registered under id 11.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            ObservableField<String> cancelButtonStoppedText;
            if (viewModel != null) {
                // read viewModel.cancelButtonStoppedText
                cancelButtonStoppedText = viewModel.getCancelButtonStoppedText();
            } else {
                cancelButtonStoppedText = null;
            }
            updateRegistration(11, cancelButtonStoppedText);
            if (cancelButtonStoppedText != null) {
                viewModelValueCancelButtonStoppedText = cancelButtonStoppedText.get();
            } else {
                viewModelValueCancelButtonStoppedText = null;
            }
        } else {
            viewModelValueCancelButtonStoppedText = null;
        }
        // Example: with chargingStopped true, only 0x4000000 is set, so the button shows
        // cancelButtonStoppedText; with false, it shows cancelButtonCancelText. Outside the
        // 0x18908 group the text is null and isn't applied.
        boolean cancelButtonTextChanged = (dirtyFlags & 0x18908L) != 0L;
        // read viewModel.chargingStopped ? viewModel.cancelButtonStoppedText : viewModel.cancelButtonCancelText
        String viewModelValueCancelButtonText = cancelButtonTextChanged
                ? (chargingStoppedValue ? viewModelValueCancelButtonStoppedText : viewModelValueCancelButtonCancelText)
                : null;

        // The header, the error sheet and the card's click listener depend only on the view-model
        // reference, so they refresh only when it is replaced or everything is invalidated.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.header.setViewModel(viewModel);
            this.mboundView12.setViewModel(viewModel);
            this.cardView.setOnClickListener(clickListener);
        }
        // One-time setup, run only after invalidateAll: three containers are passed to
        // CardEnabler.enableLayoutTransitions and iconView gets the icon_widget_stop drawable.
        // setViewModel alone never re-runs this block.
        if ((dirtyFlags & 0x10000L) != 0) {
            CardEnabler.enableLayoutTransitions(this.container);
            CardEnabler.enableLayoutTransitions(this.mboundView10);
            CardEnabler.enableLayoutTransitions(this.mboundView7);
            ImageViewKt.setImageResourceId(this.iconView, dk.brarono.okbilistkit.R.drawable.icon_widget_stop);
        }
        // The listener from the previous pass is removed before the new one is added, so the
        // Lottie view holds only the latest callback from this binding.
        if ((dirtyFlags & 0x1c000L) != 0) {
            if (boundAnimationCallback != null) {
                this.animationView.removeAnimatorListener(boundAnimationCallback);
            }
            boundAnimationCallback = animationCallbackValue;
            LottieAnimationViewKt.addAnimatorListener(this.animationView, animationCallbackValue);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            LottieAnimationViewKt.applyLottieParams(this.animationView, animationParamsValue);
        }
        // Both ViewAnimationsKt helpers get the same direction flag and offset in dp. mboundView10
        // gets animateUpListener, and the info card gets animateUpAndFadeoutListener.
        if ((dirtyFlags & 0x19001L) != 0) {
            ViewAnimationsKt.slideUpByDensity(this.mboundView10, animateUpwardsValue, animateUpListener, animationOffsetInDpValue);
            ViewAnimationsKt.slideUpAndFade(this.progressViewInfoCard, animateUpwardsValue, animateUpAndFadeoutListener, animationOffsetInDpValue);
        }
        // The divider is a separate included binding rather than a plain view of this layout, so
        // its visibility is set on its root.
        if ((dirtyFlags & 0x1a000L) != 0) {
            this.cardDivider.getRoot().setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            TextViewBindingAdapter.setText(this.progressViewCancelDescription, cancelButtonDescriptionTextValue);
        }
        if (cancelButtonTextChanged) {
            TextViewBindingAdapter.setText(this.progressViewCancelButton, viewModelValueCancelButtonText);
        }
        // mboundView11 (slot 15) takes the spinner visibility, and cardView takes the red or grey
        // background, both derived from buttonState.
        if ((dirtyFlags & 0x18002L) != 0) {
            this.mboundView11.setVisibility(stopChargingSpinnerVisibility);
            CardBackgroundBinder.setBackgroundColorRes(this.cardView, stopChargingButtonColorRes);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            SwitcherBindings.setState(this.mboundView2, viewStateValue);
        }
        // A resource id of 0, which comes from a null header state, removes the scroll view's
        // background.
        if ((dirtyFlags & 0x18004L) != 0) {
            this.mboundView1.setBackgroundResource(headerBackgroundRes);
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, stateLabelValue);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, standLabelValue);
        }
        // The info card's visibility comes from isInfoCardVisible, while its animation above is
        // driven separately by animateUpwards.
        if ((dirtyFlags & 0x18010L) != 0) {
            this.progressViewInfoCard.setVisibility(infoCardVisibility);
        }
        // The dividers run their own bindings after this binding's views have been set.
        ViewDataBinding.executeBindingsOn(footerDivider);
        ViewDataBinding.executeBindingsOn(cardDivider);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Holds the animator listener added on the last pass, so it can be removed before a different
     * one is added.
     */
    private Animator.AnimatorListener boundAnimationCallback;
    /* flag mapping
        flag 0 (0x1L): viewModel.animationOffsetInDp
        flag 1 (0x2L): viewModel.buttonState
        flag 2 (0x4L): viewModel.daldaTraHeaderStateFlow
        flag 3 (0x8L): viewModel.chargingStopped
        flag 4 (0x10L): viewModel.isInfoCardVisible
        flag 5 (0x20L): viewModel.cancelButtonDescriptionText
        flag 6 (0x40L): viewModel.viewState
        flag 7 (0x80L): viewModel.animationSequenceQueue.animationParams
        flag 8 (0x100L): viewModel.cancelButtonCancelText
        flag 9 (0x200L): viewModel.standLabel
        flag 10 (0x400L): viewModel.stateLabel
        flag 11 (0x800L): viewModel.cancelButtonStoppedText
        flag 12 (0x1000L): viewModel.animateUpwards
        flag 13 (0x2000L): viewModel.isDividerVisible
        flag 14 (0x4000L): viewModel.animationSequenceQueue.animationCallback
        flag 15 (0x8000L): viewModel
        flag 16 (0x10000L): null
    flag mapping end*/
}
