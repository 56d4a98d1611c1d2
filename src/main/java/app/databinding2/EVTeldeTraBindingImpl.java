/*
 * Binds a layout of text views, two Lottie animations, a slide and fade block and a cancel card to
 * an EVTeldeTraViewModel. The constructor collects 28 view slots, including an included divider
 * binding, and schedules a first full pass. Each observable read from the view model is registered
 * under a local field id from 0 to 19, and a change on id N sets bit 1 << N in mDirtyFlags;
 * setViewModel sets 0x100000 and invalidateAll sets 0x200000. executeBindings snapshots and clears
 * these bits, re-reads only the observables whose masks match and pushes the values into the
 * views. The divider binding is invalidated, queried, given the lifecycle owner and executed
 * alongside this binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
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

import app.bindingadapters.CardEnabler;
import app.bindingadapters.CardBackgroundBinder;
import app.bindingadapters.ImageViewKt;
import app.bindingadapters.LottieAnimationViewKt;
import app.bindingadapters.SwitcherBindings;
import app.bindingadapters.TextColorBindingAdapter;
import app.bindingadapters.ViewAnimationsKt;
import app.animation.LottieAnimationParams;
import app.databinding5.BaseBinding;
import app.popover.DaldaTraHeaderState;
import animation2.AnimationSequencer;

import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel;
import shape.dk.okbil.pages.find.ev_charging.popover.progress.EVChargingHeaderView;
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVStopChargingErrorBottomSheetView;

/**
 * The views handed to the superclass constructor (header, contentLayout, footerLayout,
 * actionLayout, firstAnimation, secondAnimation, iconView, cardView and the slot 24 view) are read
 * here through inherited fields, as is viewModel; this class adds the remaining bound views and
 * the dirty-flag state.
 */
public final class EVTeldeTraBindingImpl extends EVTeldeTraBinding {

    /**
     * Shared by every instance and filled once in the static block, so the slot layout below must
     * match the inflated layout for mapBindings to place views correctly.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the slot count; the same number is passed to mapBindings, and every bindings[i]
        // read in the constructor must be below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The view in slot 17 hosts one included layout, divider, whose binding object is stored
        // in slot 25; this is why bindings[25] can be cast to BaseBinding.
        sIncludes.setIncludes(17, 
            new String[] {"divider"},
            new int[] {25},
            new int[] {dk.brarono.okbilistkit.R.layout.divider});
        // These three views are found by resource id rather than by binding tag, landing in slots
        // 24, 26 and 27; slot 24 is passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.ok.android.obrono.R.id.ev_progress_loading, 24);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.textView5, 26);
        sViewsWithIds.put(dk.ok.android.obrono.R.id.infoAmount, 27);
    }
    // listeners
    public ClickHandler mAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x200000
     * before any binding pass reads it. Bits 0 to 19 mirror local field ids, 0x100000 marks a new
     * view model and 0x200000 a full invalidation.
     */
    public long mDirtyFlags = -1L;
    /**
     * Remembers the listener last added to firstAnimation, so that a later pass can remove exactly
     * that object before adding a new one.
     */
    private Animator.AnimatorListener boundSequenceListener;
    // views
    public final TextView mboundView10;
    public final LinearLayout mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView16;
    public final LinearLayout mboundView17;
    /**
     * Binding of the included divider layout; its pending state, lifecycle owner and execution are
     * chained to this binding by the methods below.
     */
    public final BaseBinding dividerBinding;
    public final TextView mboundView18;
    /**
     * Receives viewModel.viewState through SwitcherBindings.setState.
     */
    public final ViewSwitcher mboundView2;
    public final TextView mboundView21;
    public final LinearLayout mboundView22;
    /**
     * Gets the whole view model on each view-model or full rebind, like header, rather than single
     * values.
     */
    public final EVStopChargingErrorBottomSheetView mboundView23;
    public final NestedScrollView mboundView3;
    public final LinearLayout mboundView5;
    public final TextView mboundView7;
    public final TextView mboundView8;
    public final ConstraintLayout mboundView9;

    /**
     * Public entry point: maps the inflated tree into the 28 slots using the static tables and
     * hands the array to the private constructor.
     */
    public EVTeldeTraBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type; a layout whose slot order differs from the static tables
     * would fail here with a ClassCastException.
     */
    private EVTeldeTraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (EVChargingHeaderView) bindings[1]
            , (LinearLayout) bindings[4]
            , (View) bindings[24]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (LottieAnimationView) bindings[6]
            , (LottieAnimationView) bindings[12]
            , (ImageView) bindings[20]
            , (CardView) bindings[19]
            );
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // use; the same is done for every bound view below.
        this.header.setTag(null);
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.actionLayout.setTag(null);
        this.firstAnimation.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        // The included divider binding is registered as a contained binding rather than stored as
        // a plain view, so its views are bound by its own class.
        this.dividerBinding = (BaseBinding) bindings[25];
        setContainedBinding(this.dividerBinding);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (ViewSwitcher) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (EVStopChargingErrorBottomSheetView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView3 = (NestedScrollView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.secondAnimation.setTag(null);
        this.iconView.setTag(null);
        this.cardView.setTag(null);
        // Marks the root so that this binding can later be found from its root view.
        setRootTag(root);
        // Forces the first pass: sets the full-invalidation bit and schedules a rebind, so the
        // views are filled even before any view model is set (with null-based defaults).
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: every mask tested in executeBindings
                // includes 0x200000, so each block runs on the next pass regardless of other bits.
                mDirtyFlags = 0x200000L;
        }
        // The included divider is invalidated too, otherwise its own bindings would not be re-run
        // by executeBindingsOn at the end of executeBindings.
        dividerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The read of mDirtyFlags is under the same lock as every write, so a change flagged
            // from another thread is seen here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included divider also counts, so callers do not treat the tree as
        // settled while the child still has bits set.
        if (dividerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 5 is accepted, and the value must be an EVTeldeTraViewModel or the cast
        // throws; any other id returns false so the caller knows the variable does not belong to
        // this layout.
        if (5 == variableId) {
            setViewModel((EVTeldeTraViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(EVTeldeTraViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the pass triggered below reads the
        // new model.
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100000 is in every mask of executeBindings, so the next pass re-reads every
            // observable from the new model and re-points each registration away from the old
            // model's observables.
            mDirtyFlags |= 0x100000L;
        }
        // Notifies observers of this binding under the same id 5 that setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included divider needs the same owner; without forwarding, only this binding would
        // follow the lifecycle.
        dividerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAnimationOffsetInDp((ObservableField<Float>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonState((ObservableField<EVTeldeTraViewModel.ButtonState>) object, fieldId);
            case 2 :
                return onChangeViewModelInfoAmount((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDaldaTraHeaderStateFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 4 :
                return onChangeViewModelChargingStopped((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelInfoCardVisible((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelCancelButtonDescriptionText((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelViewState((ObservableField<EVTeldeTraViewModel.State>) object, fieldId);
            case 8 :
                return onChangeViewModelAnimationSequenceQueueParams((ObservableField<LottieAnimationParams>) object, fieldId);
            case 9 :
                return onChangeViewModelCancelButtonCancelText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelStandLabel((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelInfoPrice((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelStateLabel((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelCancelButtonStoppedText((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeViewModelAnimateUpwards((ObservableBoolean) object, fieldId);
            case 15 :
                return onChangeViewModelProgressAnimationSequenceParams((ObservableField<LottieAnimationParams>) object, fieldId);
            case 16 :
                return onChangeViewModelInfoUpdate((ObservableField<String>) object, fieldId);
            case 17 :
                return onChangeViewModelDividerVisible((ObservableBoolean) object, fieldId);
            case 18 :
                return onChangeViewModelInfoLoading((ObservableField<Boolean>) object, fieldId);
            case 19 :
                return onChangeViewModelAnimationSequenceQueueListener((ObservableField<Animator.AnimatorListener>) object, fieldId);
        }
        return false;
    }
    /**
     * Pattern shared by all handlers below: only fieldId 0, the whole-observable change, is
     * handled, and it sets bit 1 << localFieldId; returning true tells the caller to schedule a
     * rebind. Example: animateUpwards is id 14, so its handler sets 0x4000.
     */
    private boolean onChangeViewModelAnimationOffsetInDp(ObservableField<Float> ViewModelAnimationOffsetInDp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonState(ObservableField<EVTeldeTraViewModel.ButtonState> ViewModelButtonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoAmount(ObservableField<String> ViewModelInfoAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Fed by the StateFlow registration under id 3 rather than by an Observable callback, but
     * marks dirtiness the same way, with bit 0x8.
     */
    private boolean onChangeViewModelDaldaTraHeaderStateFlow(kotlinx.coroutines.flow.StateFlow ViewModelDaldaTraHeaderStateFlow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 re-runs the label choice block, which then decides which of the two cancel texts is
     * read.
     */
    private boolean onChangeViewModelChargingStopped(ObservableBoolean ViewModelChargingStopped, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoCardVisible(ObservableBoolean ViewModelInfoCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonDescriptionText(ObservableField<String> ViewModelCancelButtonDescriptionText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(ObservableField<EVTeldeTraViewModel.State> ViewModelViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimationSequenceQueueParams(ObservableField<LottieAnimationParams> AnimationSequenceQueueParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ids 9 and 13 are registered only after the chargingStopped check, so only the text for the
     * current branch is observed.
     */
    private boolean onChangeViewModelCancelButtonCancelText(ObservableField<String> ViewModelCancelButtonCancelText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStandLabel(ObservableField<String> ViewModelStandLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoPrice(ObservableField<String> ViewModelInfoPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLabel(ObservableField<String> ViewModelStateLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonStoppedText(ObservableField<String> ViewModelCancelButtonStoppedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAnimateUpwards(ObservableBoolean ViewModelAnimateUpwards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressAnimationSequenceParams(ObservableField<LottieAnimationParams> ProgressAnimationSequenceParams, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInfoUpdate(ObservableField<String> ViewModelInfoUpdate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDividerVisible(ObservableBoolean ViewModelDividerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * The value is a nullable Boolean; a null is later unboxed to false rather than throwing.
     */
    private boolean onChangeViewModelInfoLoading(ObservableField<Boolean> ViewModelInfoLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 re-runs the listener swap on firstAnimation without reapplying the animation
     * params.
     */
    private boolean onChangeViewModelAnimationSequenceQueueListener(ObservableField<Animator.AnimatorListener> AnimationSequenceQueueListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change flagged while this pass runs sets
        // fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local reference is used for the whole pass, so a concurrent setViewModel cannot mix
        // values from two models.
        EVTeldeTraViewModel viewModel = this.viewModel;
        int viewModelButtonStateShowStopChargingSpinnerSpinnerProgressVisibility = View.VISIBLE;
        String infoPriceText = null;
        String viewModelStateLabelGetValue = null;
        int colorCvi700StopButton = 0;
        String viewModelInfoAmountGetValue = null;
        Animator.AnimatorListener viewModelAnimationSequenceQueueListenerGetValue = null;
        float viewModelAnimationOffsetInDpGetValue = 0f;
        String viewModelStandLabelGetValue = null;
        ClickHandler viewModelCancelCharging = null;
        LottieAnimationParams viewModelAnimationSequenceQueueParamsGetValue = null;
        Animation.AnimationListener animateUpAndFadeoutListener = null;
        LottieAnimationParams viewModelProgressAnimationSequenceParamsGetValue = null;
        int daldaTraHeaderStateFlowBackgroundColorRes = 0;
        boolean viewModelChargingStoppedGetValue = false;
        Animation.AnimationListener animateUpListener = null;
        int viewModelLoadingInfoIn = 0;
        int viewModelInfoCardVisibleInfoCardCVIPriceView = 0;
        int viewModelLoadingInfoOut = 0;
        int viewModelDividerLayoutVisibility = View.VISIBLE;
        boolean viewModelAnimateUpwardsGetValue = false;
        String viewModelInfoUpdateGetValue = null;
        EVTeldeTraViewModel.State viewModelViewStateGetValue = null;
        String viewModelCancelButtonDescriptionTextGetValue = null;
        String viewModelCancelButtonCancelTextGetValue = null;
        String viewModelCancelButtonStoppedTextGetValue = null;
        String stopChargingLabel = null;

        // 0x3fffff covers bits 0 to 21, which are all the bits the handlers, setViewModel and
        // invalidateAll can set; the higher bits are only set inside this block.
        if ((dirtyFlags & 0x3fffffL) != 0) {
            // 0x304001 combines animationOffsetInDp (0x1), animateUpwards (0x4000), the new-model
            // bit and the full-invalidation bit, since both slide calls below need both values.
            if ((dirtyFlags & 0x304001L) != 0) {
                ObservableField<Float> viewModelAnimationOffsetInDp = null;
                ObservableBoolean viewModelAnimateUpwards = null;

                // With a null view model all observables stay null, so the registrations for ids 0
                // and 14 are cleared and the slide calls get false, 0f and null listeners.
                if (viewModel != null) {
                    // read viewModel.animationOffsetInDp
                    viewModelAnimationOffsetInDp = viewModel.getAnimationOffsetInDp();
                    // read viewModel.animateUpAndFadeoutListener
                    animateUpAndFadeoutListener = viewModel.getAnimateUpAndFadeoutListener();
                    // read viewModel.animateUpwards
                    viewModelAnimateUpwards = viewModel.getAnimateUpwards();
                    // read viewModel.animateUpListener
                    animateUpListener = viewModel.getAnimateUpListener();
                }
                updateRegistration(0, viewModelAnimationOffsetInDp);
                updateRegistration(14, viewModelAnimateUpwards);

                Float viewModelAnimationOffsetInDpGetValue1 = viewModelAnimationOffsetInDp != null ? viewModelAnimationOffsetInDp.get() : null;
                if (viewModelAnimateUpwards != null) {
                    viewModelAnimateUpwardsGetValue = viewModelAnimateUpwards.get();
                }
                // safeUnbox turns a null Float into 0f, so an offset field holding null slides by
                // zero.
                viewModelAnimationOffsetInDpGetValue = ViewDataBinding.safeUnbox(viewModelAnimationOffsetInDpGetValue1);
            }
            // 0x300002 is buttonState (bit 0x2) plus the new-model and invalidation bits; both
            // spinner visibility and card colour come from the same ButtonState object.
            if ((dirtyFlags & 0x300002L) != 0) {
                ObservableField<EVTeldeTraViewModel.ButtonState> viewModelButtonState = null;
                EVTeldeTraViewModel.ButtonState viewModelButtonStateGetValue = null;
                boolean viewModelButtonStateShowStopChargingSpinner = false;
                boolean viewModelButtonStateButtonEnabled = false;

                    if (viewModel != null) {
                        // read viewModel.buttonState
                        viewModelButtonState = viewModel.getButtonState();
                    }
                    updateRegistration(1, viewModelButtonState);


                if (viewModelButtonState != null) {
                    // read viewModel.buttonState.get()
                    viewModelButtonStateGetValue = viewModelButtonState.get();
                }


                // A null ButtonState leaves both flags false, which gives a GONE spinner and the
                // grey card colour.
                if (viewModelButtonStateGetValue != null) {
                    // read viewModel.buttonState.get().showStopChargingSpinner
                    viewModelButtonStateShowStopChargingSpinner = viewModelButtonStateGetValue.getShowStopChargingSpinner();
                    // read viewModel.buttonState.get().buttonEnabled
                    viewModelButtonStateButtonEnabled = viewModelButtonStateGetValue.getButtonEnabled();
                }
                if ((dirtyFlags & 0x300002L) != 0) {
                    if(viewModelButtonStateShowStopChargingSpinner) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x300002L) != 0) {
                    if(viewModelButtonStateButtonEnabled) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }


                // read viewModel.buttonState.get().showStopChargingSpinner ? View.VISIBLE : View.GONE
                viewModelButtonStateShowStopChargingSpinnerSpinnerProgressVisibility = ((viewModelButtonStateShowStopChargingSpinner) ? (View.VISIBLE) : (View.GONE));
                // Example: buttonEnabled true gives app_cvi_red_700, false gives
                // app_cvi_cold_grey_600; the colour resource is applied to cardView further down.
                colorCvi700StopButton = ((viewModelButtonStateButtonEnabled) ? (dk.brarono.okbilistkit.R.color.app_cvi_red_700) : (dk.brarono.okbilistkit.R.color.app_cvi_cold_grey_600));
            }
            if ((dirtyFlags & 0x300004L) != 0) {
                ObservableField<String> viewModelInfoAmount = null;

                    if (viewModel != null) {
                        // read viewModel.infoAmount
                        viewModelInfoAmount = viewModel.getInfoAmount();
                    }
                    updateRegistration(2, viewModelInfoAmount);


                if (viewModelInfoAmount != null) {
                    // read viewModel.infoAmount.get()
                    viewModelInfoAmountGetValue = viewModelInfoAmount.get();
                }
            }
            if ((dirtyFlags & 0x300008L) != 0) {
                kotlinx.coroutines.flow.StateFlow viewModelDaldaTraHeaderStateFlow = null;
                DaldaTraHeaderState daldaTraHeaderStateFlowGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.daldaTraHeaderStateFlow
                        viewModelDaldaTraHeaderStateFlow = viewModel.getDaldaTraHeaderStateFlow();
                    }
                    // The header state is a StateFlow, so it is registered through the flow helper
                    // under id 3 instead of updateRegistration.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelDaldaTraHeaderStateFlow);


                if (viewModelDaldaTraHeaderStateFlow != null) {
                    // The flow must be a MutableStateFlow holding a DaldaTraHeaderState or these
                    // casts throw; a null value leaves the colour resource at 0.
                    daldaTraHeaderStateFlowGetValue = (DaldaTraHeaderState) ((kotlinx.coroutines.flow.MutableStateFlow) viewModelDaldaTraHeaderStateFlow).getValue();
                }


                if (daldaTraHeaderStateFlowGetValue != null) {
                    daldaTraHeaderStateFlowBackgroundColorRes = daldaTraHeaderStateFlowGetValue.getBackgroundColorRes();
                }
            }
            // 0x302210 joins chargingStopped (0x10), cancelButtonCancelText (0x200) and
            // cancelButtonStoppedText (0x2000), because a change in either text or in the flag can
            // alter the stop label.
            if ((dirtyFlags & 0x302210L) != 0) {
                ObservableBoolean viewModelChargingStopped = null;

                    if (viewModel != null) {
                        // read viewModel.chargingStopped
                        viewModelChargingStopped = viewModel.getChargingStopped();
                    }
                    updateRegistration(4, viewModelChargingStopped);


                    if (viewModelChargingStopped != null) {
                        viewModelChargingStoppedGetValue = viewModelChargingStopped.get();
                    }
                if ((dirtyFlags & 0x302210L) != 0) {
                    // These two high bits are checked after this block: stopped selects the
                    // stopped text at 0x800000000, otherwise the cancel text at 0x400000000, so
                    // only one text is read and registered per pass.
                    if(viewModelChargingStoppedGetValue) {
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x300020L) != 0) {
                ObservableBoolean viewModelInfoCardVisible = null;
                boolean viewModelInfoCardVisibleGetValue = false;

                    if (viewModel != null) {
                        // read viewModel.infoCardVisible
                        viewModelInfoCardVisible = viewModel.isInfoCardVisible();
                    }
                    updateRegistration(5, viewModelInfoCardVisible);


                    if (viewModelInfoCardVisible != null) {
                        viewModelInfoCardVisibleGetValue = viewModelInfoCardVisible.get();
                    }
                if ((dirtyFlags & 0x300020L) != 0) {
                    if(viewModelInfoCardVisibleGetValue) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                // read viewModel.infoCardVisible.get() ? View.VISIBLE : View.INVISIBLE
                viewModelInfoCardVisibleInfoCardCVIPriceView = ((viewModelInfoCardVisibleGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x300040L) != 0) {
                ObservableField<String> viewModelCancelButtonDescriptionText = null;

                    if (viewModel != null) {
                        // read viewModel.cancelButtonDescriptionText
                        viewModelCancelButtonDescriptionText = viewModel.getCancelButtonDescriptionText();
                    }
                    updateRegistration(6, viewModelCancelButtonDescriptionText);


                if (viewModelCancelButtonDescriptionText != null) {
                    // read viewModel.cancelButtonDescriptionText.get()
                    viewModelCancelButtonDescriptionTextGetValue = viewModelCancelButtonDescriptionText.get();
                }
            }
            if ((dirtyFlags & 0x300080L) != 0) {
                ObservableField<EVTeldeTraViewModel.State> viewViewState = null;

                    if (viewModel != null) {
                        // read viewModel.viewState
                        viewViewState = viewModel.getViewState();
                    }
                    updateRegistration(7, viewViewState);


                if (viewViewState != null) {
                    // read viewModel.viewState.get()
                    viewModelViewStateGetValue = viewViewState.get();
                }
            }
            // 0x380100 is the union of the params mask (0x100) and the listener mask (0x80000), so
            // the animation sequence object is fetched once for both sub-blocks.
            if ((dirtyFlags & 0x380100L) != 0) {
                AnimationSequencer animationSequenceQueue = null;

                    if (viewModel != null) {
                        // read viewModel.animationSequenceQueue
                        animationSequenceQueue = viewModel.getAnimationSequenceQueue();
                    }
                // The sequence object itself is not registered; only its params field under id 8
                // is observed, so replacing the sequence object is seen only on a new-model or
                // full rebind.
                if ((dirtyFlags & 0x300100L) != 0) {
                    ObservableField viewModelAnimationSequenceQueueParams = null;

                    if (animationSequenceQueue != null) {
                        // read viewModel.animationSequenceQueue.params
                        viewModelAnimationSequenceQueueParams = animationSequenceQueue.getAnimationParams();
                    }
                    updateRegistration(8, viewModelAnimationSequenceQueueParams);


                    if (viewModelAnimationSequenceQueueParams != null) {
                        // read viewModel.animationSequenceQueue.params.get()
                        viewModelAnimationSequenceQueueParamsGetValue = (LottieAnimationParams) viewModelAnimationSequenceQueueParams.get();
                    }
                }
                // Same as the params field: the callback field is registered under id 19 and its
                // value is cast to Animator.AnimatorListener, which it must hold.
                if ((dirtyFlags & 0x380000L) != 0) {
                    ObservableField viewModelAnimationSequenceQueueListener = null;

                    if (animationSequenceQueue != null) {
                        // read viewModel.animationSequenceQueue.listener
                        viewModelAnimationSequenceQueueListener = animationSequenceQueue.getAnimationCallback();
                    }
                    updateRegistration(19, viewModelAnimationSequenceQueueListener);


                    if (viewModelAnimationSequenceQueueListener != null) {
                        // read viewModel.animationSequenceQueue.listener.get()
                        viewModelAnimationSequenceQueueListenerGetValue = (Animator.AnimatorListener) viewModelAnimationSequenceQueueListener.get();
                    }
                }
            }
            if ((dirtyFlags & 0x300400L) != 0) {
                ObservableField<String> viewModelStandLabel = null;

                    if (viewModel != null) {
                        // read viewModel.standLabel
                        viewModelStandLabel = viewModel.getStandLabel();
                    }
                    updateRegistration(10, viewModelStandLabel);


                if (viewModelStandLabel != null) {
                    // read viewModel.standLabel.get()
                    viewModelStandLabelGetValue = viewModelStandLabel.get();
                }
            }
            if ((dirtyFlags & 0x300800L) != 0) {
                ObservableField<String> viewModelInfoPrice = null;

                    if (viewModel != null) {
                        // read viewModel.infoPrice
                        viewModelInfoPrice = viewModel.getInfoPrice();
                    }
                    updateRegistration(11, viewModelInfoPrice);


                if (viewModelInfoPrice != null) {
                    // read viewModel.infoPrice.get()
                    infoPriceText = viewModelInfoPrice.get();
                }
            }
            // Only the params field of the progress sequence is registered (id 15); the value
            // feeds secondAnimation.
            if ((dirtyFlags & 0x308000L) != 0) {
                AnimationSequencer progressAnimationSequence = null;
                ObservableField viewModelProgressAnimationSequenceParams = null;

                    if (viewModel != null) {
                        // read viewModel.progressAnimationSequence
                        progressAnimationSequence = viewModel.getProgressAnimationSequence();
                    }

                    if (progressAnimationSequence != null) {
                        // read viewModel.progressAnimationSequence.params
                        viewModelProgressAnimationSequenceParams = progressAnimationSequence.getAnimationParams();
                    }
                    updateRegistration(15, viewModelProgressAnimationSequenceParams);


                if (viewModelProgressAnimationSequenceParams != null) {
                    // read viewModel.progressAnimationSequence.params.get()
                    viewModelProgressAnimationSequenceParamsGetValue = (LottieAnimationParams) viewModelProgressAnimationSequenceParams.get();
                }
            }
            if ((dirtyFlags & 0x301000L) != 0) {
                ObservableField<String> viewModelStateLabel = null;

                    if (viewModel != null) {
                        // read viewModel.stateLabel
                        viewModelStateLabel = viewModel.getStateLabel();
                    }
                    updateRegistration(12, viewModelStateLabel);


                if (viewModelStateLabel != null) {
                    // read viewModel.stateLabel.get()
                    viewModelStateLabelGetValue = viewModelStateLabel.get();
                }
            }
            // Runs only for a new model or full invalidation, and only with a non-null model. The
            // handler is created once with 14 and then retargeted, so cardView keeps the same
            // listener object across model changes; with a null model the local stays null and
            // cardView's click listener is cleared below.
            if ((dirtyFlags & 0x300000L) != 0 && viewModel != null) {
                    // read viewModel::cancelCharging
                    viewModelCancelCharging = mAndroidViewViewOnClickListener;
                    if (viewModelCancelCharging == null) {
                        viewModelCancelCharging = new ClickHandler(14);
                        mAndroidViewViewOnClickListener = viewModelCancelCharging;
                    }
                    viewModelCancelCharging.setTarget(viewModel);
            }
            if ((dirtyFlags & 0x310000L) != 0) {
                ObservableField<String> viewModelInfoUpdate = null;

                    if (viewModel != null) {
                        // read viewModel.infoUpdate
                        viewModelInfoUpdate = viewModel.getInfoUpdate();
                    }
                    updateRegistration(16, viewModelInfoUpdate);


                if (viewModelInfoUpdate != null) {
                    // read viewModel.infoUpdate.get()
                    viewModelInfoUpdateGetValue = viewModelInfoUpdate.get();
                }
            }
            if ((dirtyFlags & 0x320000L) != 0) {
                ObservableBoolean viewModelDividerVisible1 = null;
                boolean viewModelDividerVisible = false;

                    if (viewModel != null) {
                        // read viewModel.dividerVisible
                        viewModelDividerVisible1 = viewModel.isDividerVisible();
                    }
                    updateRegistration(17, viewModelDividerVisible1);


                    if (viewModelDividerVisible1 != null) {
                        viewModelDividerVisible = viewModelDividerVisible1.get();
                    }


                // read viewModel.dividerVisible.get() ? View.VISIBLE : View.INVISIBLE
                viewModelDividerLayoutVisibility = ((viewModelDividerVisible) ? (View.VISIBLE) : (View.INVISIBLE));
                if(viewModelDividerVisible) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if ((dirtyFlags & 0x340000L) != 0) {
                ObservableField<Boolean> viewModelInfoLoading = null;

                    if (viewModel != null) {
                        // read viewModel.infoLoading
                        viewModelInfoLoading = viewModel.getInfoLoading();
                    }
                    updateRegistration(18, viewModelInfoLoading);


                // A null field or null value counts as not loading. Example: loading true gives
                // footerLayout VISIBLE and actionLayout plus mboundView13 INVISIBLE; false gives
                // the reverse.
                boolean viewModelInfoLoadingBoolean = ViewDataBinding.safeUnbox(viewModelInfoLoading != null ? viewModelInfoLoading.get() : null);
                if(viewModelInfoLoadingBoolean) {
                        dirtyFlags |= 0x208000000L;
                }
                else {
                        dirtyFlags |= 0x104000000L;
                }


                // read ViewDataBinding.safeUnbox(viewModel.infoLoading.get()) ? View.VISIBLE : View.INVISIBLE
                viewModelLoadingInfoIn = ((viewModelInfoLoadingBoolean) ? (View.VISIBLE) : (View.INVISIBLE));
                // read ViewDataBinding.safeUnbox(viewModel.infoLoading.get()) ? View.INVISIBLE : View.VISIBLE
                viewModelLoadingInfoOut = ((viewModelInfoLoadingBoolean) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }
        // Reached only when the label block ran with chargingStopped false, so id 9 is registered
        // only in that case.
        if ((dirtyFlags & 0x400000000L) != 0) {
                ObservableField<String> viewModelCancelButtonCancelText = null;

                    if (viewModel != null) {
                        // read viewModel.cancelButtonCancelText
                        viewModelCancelButtonCancelText = viewModel.getCancelButtonCancelText();
                    }
                    updateRegistration(9, viewModelCancelButtonCancelText);


                if (viewModelCancelButtonCancelText != null) {
                    // read viewModel.cancelButtonCancelText.get()
                    viewModelCancelButtonCancelTextGetValue = viewModelCancelButtonCancelText.get();
                }
        }
        // Reached only when chargingStopped was true, so the stopped text is registered under id
        // 13 only then.
        if ((dirtyFlags & 0x800000000L) != 0) {
                ObservableField<String> viewModelCancelButtonStoppedText = null;

                    if (viewModel != null) {
                        // read viewModel.cancelButtonStoppedText
                        viewModelCancelButtonStoppedText = viewModel.getCancelButtonStoppedText();
                    }
                    updateRegistration(13, viewModelCancelButtonStoppedText);


                if (viewModelCancelButtonStoppedText != null) {
                    // read viewModel.cancelButtonStoppedText.get()
                    viewModelCancelButtonStoppedTextGetValue = viewModelCancelButtonStoppedText.get();
                }
        }
        // Example: chargingStopped true picks the stopped text, false picks the cancel text; the
        // result goes to mboundView21.
        if ((dirtyFlags & 0x302210L) != 0) {
                // read viewModel.chargingStopped ? viewModel.cancelButtonStoppedText.get() : viewModel.cancelButtonCancelText.get()
                stopChargingLabel = ((viewModelChargingStoppedGetValue)?(viewModelCancelButtonStoppedTextGetValue):(viewModelCancelButtonCancelTextGetValue));
        }
        // The header and the error sheet receive the model object itself, and the click listener
        // is reapplied with the retargeted handler.
        if ((dirtyFlags & 0x300000L) != 0) {
                this.header.setViewModel(viewModel);
                this.mboundView23.setViewModel(viewModel);
                this.cardView.setOnClickListener(viewModelCancelCharging);
        }
        // Bit 0x200000 is set only by invalidateAll, so this fixed setup (layout transitions,
        // white text colour on mboundView21, icon drawable) runs once per full invalidation and
        // not on model changes.
        if ((dirtyFlags & 0x200000L) != 0) {
                CardEnabler.enableLayoutTransitions(this.contentLayout);
                CardEnabler.enableLayoutTransitions(this.mboundView17);
                TextColorBindingAdapter.setTextColorRes(this.mboundView21, dk.brarono.okbilistkit.R.color.white);
                CardEnabler.enableLayoutTransitions(this.mboundView5);
                ImageViewKt.setImageResourceId(this.iconView, dk.brarono.okbilistkit.R.drawable.fortryd_icon);
        }
        // footerLayout gets the loading visibility while actionLayout and mboundView13 get its
        // inverse, so at most one side is VISIBLE.
        if ((dirtyFlags & 0x340000L) != 0) {
                this.footerLayout.setVisibility(viewModelLoadingInfoIn);
                this.actionLayout.setVisibility(viewModelLoadingInfoOut);
                this.mboundView13.setVisibility(viewModelLoadingInfoOut);
        }
        if ((dirtyFlags & 0x380000L) != 0) {
                // The old listener is removed first; without it, each change of the callback field
                // would leave another listener attached to firstAnimation.
                if (boundSequenceListener != null) {
                    this.firstAnimation.removeAnimatorListener(boundSequenceListener);
                }
                boundSequenceListener = viewModelAnimationSequenceQueueListenerGetValue;
                LottieAnimationViewKt.addAnimatorListener(this.firstAnimation, viewModelAnimationSequenceQueueListenerGetValue);
        }
        if ((dirtyFlags & 0x300100L) != 0) {
                LottieAnimationViewKt.applyLottieParams(this.firstAnimation, viewModelAnimationSequenceQueueParamsGetValue);
        }
        if ((dirtyFlags & 0x310000L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView10, viewModelInfoUpdateGetValue);
        }
        if ((dirtyFlags & 0x300004L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView14, viewModelInfoAmountGetValue);
        }
        if ((dirtyFlags & 0x300800L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView16, infoPriceText);
        }
        // Both slides share the upward flag and the offset but use separate listeners; a change in
        // either the offset or the flag re-runs both.
        if ((dirtyFlags & 0x304001L) != 0) {
                ViewAnimationsKt.slideUpByDensity(this.mboundView17, viewModelAnimateUpwardsGetValue, animateUpListener, viewModelAnimationOffsetInDpGetValue);
                ViewAnimationsKt.slideUpAndFade(this.mboundView9, viewModelAnimateUpwardsGetValue, animateUpAndFadeoutListener, viewModelAnimationOffsetInDpGetValue);
        }
        if ((dirtyFlags & 0x320000L) != 0) {
                // Visibility is set on the included layout's root, not on a view of this layout.
                this.dividerBinding.getRoot().setVisibility(viewModelDividerLayoutVisibility);
        }
        if ((dirtyFlags & 0x300040L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView18, viewModelCancelButtonDescriptionTextGetValue);
        }
        if ((dirtyFlags & 0x300080L) != 0) {
                SwitcherBindings.setState(this.mboundView2, viewModelViewStateGetValue);
        }
        if ((dirtyFlags & 0x302210L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView21, stopChargingLabel);
        }
        if ((dirtyFlags & 0x300002L) != 0) {
                this.mboundView22.setVisibility(viewModelButtonStateShowStopChargingSpinnerSpinnerProgressVisibility);
                CardBackgroundBinder.setBackgroundColorRes(this.cardView, colorCvi700StopButton);
        }
        if ((dirtyFlags & 0x300008L) != 0) {
                // With no header state the resource id is 0, which makes setBackgroundResource
                // remove the background.
                this.mboundView3.setBackgroundResource(daldaTraHeaderStateFlowBackgroundColorRes);
        }
        if ((dirtyFlags & 0x301000L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView7, viewModelStateLabelGetValue);
        }
        if ((dirtyFlags & 0x300400L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView8, viewModelStandLabelGetValue);
        }
        if ((dirtyFlags & 0x300020L) != 0) {
                // The same view also receives slideUpAndFade above; this write only changes its
                // visibility.
                this.mboundView9.setVisibility(viewModelInfoCardVisibleInfoCardCVIPriceView);
        }
        if ((dirtyFlags & 0x308000L) != 0) {
                LottieAnimationViewKt.applyLottieParams(this.secondAnimation, viewModelProgressAnimationSequenceParamsGetValue);
        }
        // Runs the included divider's own pending bindings after this layout's, so its visibility
        // change and its contents settle in the same pass.
        ViewDataBinding.executeBindingsOn(dividerBinding);
    }
}
