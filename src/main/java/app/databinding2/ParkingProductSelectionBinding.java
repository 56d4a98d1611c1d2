/*
 * Binds the parking product selection popover to a ParkingProductSelectionProviderViewModel. The
 * texts, alpha, start button colour and visibilities come from observables on the view model, and
 * three included layouts (time picker, end-time suggestions, payment and vehicle) get child view
 * models from it. Each observable is registered in its own local slot, so a change arrives through
 * onFieldChange, sets that slot's dirty bit and leads to a rebind. executeBindings takes the bits
 * under the lock, rereads only the observables whose own bit, the view-model bit or the
 * full-rebind bit is set, writes the matching views and then runs the child bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach all three children.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.brarono.common.ui.layouts.ui.ViewSwitcher;

import app.bindingadapters.CardEnabler;
import app.bindingadapters.SwitcherBindings;
import app.parking.ui.ParkingTimePicker;

import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionContainerViewModel;
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel;
import shape.dk.okbil.pages.find.parking.popover.PaymentAndVehicleViewModel;

public final class ParkingProductSelectionBinding extends ParkingProductSelectionBindingBase {

    /**
     * 22 view slots: slot 1 includes the payment and vehicle layout at slot 20, and slot 2
     * includes the time picker at slot 18 and the end-time suggestions at slot 19.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Views without binding expressions that the lookup must still place: the loading view at slot
     * 17 and the free-until card at slot 21.
     */
    public static final SparseIntArray viewIds;

    /**
     * Shared click handler for the start parking card, created lazily in executeBindings and
     * retargeted whenever a pass sees the view-model or full-rebind bit.
     */
    public ClickHandler clickListener;
    /**
     * Bits 0 to 16 are kept here, and the higher bits are only ORed into the local copy inside
     * executeBindings.
     */
    public long dirtyFlags;
    public final TextView freeUntilTimeLabelView;
    public final ProgressBar loadingIndicator;
    public final TextView startParkingLabelView;
    public final ViewSwitcher viewSwitcher;

    static {
        includedLayouts = new IncludedLayouts(22);
        includedLayouts.setIncludes(1, new String[]{"payment_vehicle_view"}, new int[]{20}, new int[]{dk.ok.android.obrono.R.layout.payment_vehicle_view});
        includedLayouts.setIncludes(2, new String[]{"view_time_picker", "parking_product_selection_endtime_suggestion_view"}, new int[]{18, 19}, new int[]{dk.ok.android.obrono.R.layout.view_time_picker, dk.ok.android.obrono.R.layout.parking_product_selection_endtime_suggestion_view});
        viewIds = new SparseIntArray();
        viewIds.put(dk.ok.android.obrono.R.id.parking_loading, 17);
        viewIds.put(dk.ok.android.obrono.R.id.freeUntilTimeCardView, 21);
    }

    public ParkingProductSelectionBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings walks the inflated view tree once and returns the 22 slots, which the
        // private constructor casts to their view and binding types by index.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, includedLayouts, viewIds));
    }

    private ParkingProductSelectionBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Slot 19 is the suggestions binding, slot 18 the time picker binding and slot 20 the
        // payment and vehicle binding; the other slots are views of the popover.
        super(dataBindingComponent, view, (ParkingSuggestionsBinding) objArr[19], (TextView) objArr[11], (TextView) objArr[12], (TextView) objArr[16], (TextView) objArr[14], (TextView) objArr[13], (TextView) objArr[6], (ConstraintLayout) objArr[5], (ConstraintLayout) objArr[2], (View) objArr[17], (CardView) objArr[3], (PaymentVehicleBinding) objArr[20], (CardView) objArr[8], (ParkingViewModelBinding) objArr[18], (TextView) objArr[15], (TextView) objArr[4]);
        // All bits start set so nothing counts as clean before invalidateAll below replaces them
        // with the full-rebind bit.
        this.dirtyFlags = -1L;
        // Linking each included binding to this one makes its rebind requests go through this
        // binding.
        setContainedBinding(this.suggestionsBinding);
        // Clearing the tags removes the markers mapBindings used to find these views during the
        // lookup.
        this.expirationTimeView.setTag(null);
        this.expirationDateView.setTag(null);
        this.parkingFeeView.setTag(null);
        this.parkingDurationView.setTag(null);
        this.parkingStatusView.setTag(null);
        this.freeUntilTextView.setTag(null);
        this.freeUntilTimeLayout.setTag(null);
        // Slot 0 is the root view, a ViewSwitcher.
        this.viewSwitcher = (ViewSwitcher) objArr[0];
        this.viewSwitcher.setTag(null);
        ((ConstraintLayout) objArr[1]).setTag(null);
        this.loadingIndicator = (ProgressBar) objArr[10];
        this.loadingIndicator.setTag(null);
        this.freeUntilTimeLabelView = (TextView) objArr[7];
        this.freeUntilTimeLabelView.setTag(null);
        this.startParkingLabelView = (TextView) objArr[9];
        this.startParkingLabelView.setTag(null);
        this.headerLayout.setTag(null);
        this.mobilePayCard.setTag(null);
        setContainedBinding(this.paymentVehicleBinding);
        this.startParkingCard.setTag(null);
        setContainedBinding(this.timePickerBinding);
        this.parkingPriceView.setTag(null);
        this.titleView.setTag(null);
        // Tags the root with this binding so the binding can be recovered from the view.
        setRootTag(view);
        // Schedules the first full bind, and nothing from the view model is shown until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once so every value in this pass comes from the same instance; a
        // setViewModel during the pass sets its bit again and causes another pass.
        ParkingProductSelectionProviderViewModel parking = this.viewModel;
        // This stays 0 when the alpha observable is null, so a full rebind without a view model
        // leaves the dimmable views fully transparent.
        float alpha = 0.0f;
        String expirationDateText;
        String parkingFeeText;
        ParkingProductSelectionProviderViewModel.State viewState;
        String freeUntilText;
        ClickHandler clickHandler;
        PaymentAndVehicleViewModel paymentAndVehicle;
        ParkingProductSelectionEndTimeSuggestionContainerViewModel endTimeSuggestions;
        int startParkingLabelVisibility;
        int startButtonColor;
        boolean isButtonEnabled;
        ParkingTimePicker pickers;
        String parkingPriceText;
        int loadingIndicatorVisibility;
        int freeUntilTimeVisibility;
        String expirationTimeText;
        boolean isLoading;
        String startParkingText;
        String freeUntilTimeLabelText;
        // Bits 0-14 mark the observed fields, 0x8000 the view model and 0x10000 a full rebind.
        if ((j & 0x1ddf7L) != 0L) {
            // Each block tests 0x18000 plus its own bit, for example 0x18001 for the expiration
            // date. The block reruns when its observable fires, when the view model is replaced or
            // when everything is invalidated.
            if ((j & 0x18001L) != 0L) {
                ObservableField<String> expirationDateField;
                if (parking != null) {
                    expirationDateField = parking.getExpirationDateText();
                } else {
                    expirationDateField = null;
                }
                // Registers the observable in slot 0 so its changes come back as onFieldChange(0,
                // ...), and a null here drops the earlier registration for that slot when the view
                // model goes away.
                updateRegistration(0, expirationDateField);
                if (expirationDateField != null) {
                    expirationDateText = expirationDateField.get();
                } else {
                    expirationDateText = null;
                }
            } else {
                expirationDateText = null;
            }
            if ((j & 0x18002L) != 0L) {
                ObservableField<String> startButtonLabel;
                if (parking != null) {
                    startButtonLabel = parking.getStartParkingButtonLabel();
                } else {
                    startButtonLabel = null;
                }
                updateRegistration(1, startButtonLabel);
                if (startButtonLabel != null) {
                    startParkingText = startButtonLabel.get();
                } else {
                    startParkingText = null;
                }
            } else {
                startParkingText = null;
            }
            if ((j & 0x18004L) != 0L) {
                ObservableField<String> parkingPriceField;
                if (parking != null) {
                    parkingPriceField = parking.getParkingPrice();
                } else {
                    parkingPriceField = null;
                }
                updateRegistration(2, parkingPriceField);
                if (parkingPriceField != null) {
                    parkingPriceText = parkingPriceField.get();
                } else {
                    parkingPriceText = null;
                }
            } else {
                parkingPriceText = null;
            }
            if ((j & 0x18010L) != 0L) {
                ObservableFloat dimmableAlpha;
                if (parking != null) {
                    dimmableAlpha = parking.getDimmableContentAlpha();
                } else {
                    dimmableAlpha = null;
                }
                // Slot 4 is the only float observable; its value drives the alpha of every
                // dimmable view and of all three included layouts.
                updateRegistration(4, dimmableAlpha);
                if (dimmableAlpha != null) {
                    alpha = dimmableAlpha.get();
                }
            }
            if ((j & 0x18020L) != 0L) {
                ObservableField<String> parkingFeeField;
                if (parking != null) {
                    parkingFeeField = parking.getParkingFee();
                } else {
                    parkingFeeField = null;
                }
                updateRegistration(5, parkingFeeField);
                if (parkingFeeField != null) {
                    parkingFeeText = parkingFeeField.get();
                } else {
                    parkingFeeText = null;
                }
            } else {
                parkingFeeText = null;
            }
            if ((j & 0x18040L) != 0L) {
                ObservableField<ParkingProductSelectionProviderViewModel.State> viewStateField;
                if (parking != null) {
                    viewStateField = parking.getViewState();
                } else {
                    viewStateField = null;
                }
                // The view state is passed on as it is and only goes to the view switcher further
                // down.
                updateRegistration(6, viewStateField);
                if (viewStateField != null) {
                    viewState = viewStateField.get();
                } else {
                    viewState = null;
                }
            } else {
                viewState = null;
            }
            if ((j & 0x18080L) != 0L) {
                ObservableField<String> freeUntilTextField;
                if (parking != null) {
                    freeUntilTextField = parking.getFreeUntilText();
                } else {
                    freeUntilTextField = null;
                }
                updateRegistration(7, freeUntilTextField);
                if (freeUntilTextField != null) {
                    freeUntilText = freeUntilTextField.get();
                } else {
                    freeUntilText = null;
                }
            } else {
                freeUntilText = null;
            }
            long buttonEnabledDirty = j & 0x18100L;
            if (buttonEnabledDirty != 0L) {
                ObservableBoolean startButtonEnabled;
                if (parking != null) {
                    startButtonEnabled = parking.isStartButtonEnabled();
                } else {
                    startButtonEnabled = null;
                }
                updateRegistration(8, startButtonEnabled);
                if (startButtonEnabled != null) {
                    isButtonEnabled = startButtonEnabled.get();
                } else {
                    isButtonEnabled = false;
                }
                if (buttonEnabledDirty != 0L) {
                    j |= isButtonEnabled ? 67108864L : 33554432L;
                }
                // A null observable counts as disabled, which gives the disabled colour and a card
                // that is not enabled.
                if (isButtonEnabled) {
                    startButtonColor = ViewDataBinding.getColorFromResource(this.startParkingCard,
                            dk.brarono.okbilistkit.R.color.dialog_text_green);
                } else {
                    startButtonColor = ViewDataBinding.getColorFromResource(this.startParkingCard,
                            dk.brarono.okbilistkit.R.color.parking_start_button_disabled);
                }
            } else {
                startButtonColor = 0;
                isButtonEnabled = false;
            }
            // The handler and the three child view models depend only on which view model is set,
            // so only the view-model and full-rebind bits refresh them.
            if ((j & 0x18000L) != 0L && parking != null) {
                clickHandler = this.clickListener;
                if (clickHandler == null) {
                    clickHandler = new ClickHandler(15);
                    this.clickListener = clickHandler;
                }
                clickHandler.setTarget(parking);
                // These child view models are read, not observed, so swapping one inside the same
                // parent view model reaches the children only after setViewModel or invalidateAll.
                paymentAndVehicle = parking.getPaymentAndVehicleViewModel();
                endTimeSuggestions = parking.getSelectionEndTimeSuggestionContainerViewModel();
                pickers = parking.getTimePickerViewModel();
            } else {
                clickHandler = null;
                paymentAndVehicle = null;
                endTimeSuggestions = null;
                pickers = null;
            }
            long freeUntilEnabledDirty = j & 0x18400L;
            if (freeUntilEnabledDirty != 0L) {
                ObservableBoolean freeUntilTimeViewEnabled;
                if (parking != null) {
                    freeUntilTimeViewEnabled = parking.getFreeUntilTimeViewEnabled();
                } else {
                    freeUntilTimeViewEnabled = null;
                }
                updateRegistration(10, freeUntilTimeViewEnabled);
                boolean freeUntilEnabled;
                if (freeUntilTimeViewEnabled != null) {
                    freeUntilEnabled = freeUntilTimeViewEnabled.get();
                } else {
                    freeUntilEnabled = false;
                }
                if (freeUntilEnabledDirty != 0L) {
                    j |= freeUntilEnabled ? 268435456L : 134217728L;
                }
                // A null observable reads as false, so the free-until layout stays hidden unless
                // the view model enables it.
                if (!freeUntilEnabled) {
                    freeUntilTimeVisibility = View.GONE;
                } else {
                    freeUntilTimeVisibility = View.VISIBLE;
                }
            } else {
                freeUntilTimeVisibility = View.VISIBLE;
            }
            if ((j & 0x18800L) != 0L) {
                ObservableField<String> freeUntilTimeLabelField;
                if (parking != null) {
                    freeUntilTimeLabelField = parking.getFreeUntilTimeLabel();
                } else {
                    freeUntilTimeLabelField = null;
                }
                updateRegistration(11, freeUntilTimeLabelField);
                if (freeUntilTimeLabelField != null) {
                    freeUntilTimeLabelText = freeUntilTimeLabelField.get();
                } else {
                    freeUntilTimeLabelText = null;
                }
            } else {
                freeUntilTimeLabelText = null;
            }
            if ((j & 0x19000L) != 0L) {
                ObservableField<String> expirationTimeField;
                if (parking != null) {
                    expirationTimeField = parking.getExpirationTimeText();
                } else {
                    expirationTimeField = null;
                }
                updateRegistration(12, expirationTimeField);
                if (expirationTimeField != null) {
                    expirationTimeText = expirationTimeField.get();
                } else {
                    expirationTimeText = null;
                }
            } else {
                expirationTimeText = null;
            }
            // 0x1c000 is 0x18000 plus bit 14, the loading observable, and the same mask guards the
            // three visibility writes further down.
            long loadingDirty = j & 0x1c000L;
            if (loadingDirty != 0L) {
                ObservableBoolean startParkingButtonIsLoading = parking != null ? parking.getStartParkingButtonIsLoading() : null;
                updateRegistration(14, startParkingButtonIsLoading);
                if (startParkingButtonIsLoading != null) {
                    isLoading = startParkingButtonIsLoading.get();
                } else {
                    isLoading = false;
                }
                // While loading, the label is hidden and the indicator shown; when idle it is the
                // other way round.
                startParkingLabelVisibility = isLoading ? View.GONE : View.VISIBLE;
                // Loading adds 0x540000, whose bit 0x400000 allows the mobile pay lookup after
                // this block; idle adds 0x2a0000, which does not contain that bit.
                j = loadingDirty != 0L ? j | (isLoading ? 5505024L : 2752512L) : j;
                loadingIndicatorVisibility = isLoading ? View.VISIBLE : View.GONE;
            } else {
                loadingIndicatorVisibility = View.VISIBLE;
                startParkingLabelVisibility = View.VISIBLE;
                isLoading = false;
            }
        } else {
            // These defaults never reach a view, because each view write below is guarded by the
            // same mask that computed its value.
            freeUntilTimeLabelText = null;
            expirationTimeText = null;
            pickers = null;
            expirationDateText = null;
            parkingFeeText = null;
            viewState = null;
            freeUntilText = null;
            clickHandler = null;
            startParkingText = null;
            paymentAndVehicle = null;
            endTimeSuggestions = null;
            parkingPriceText = null;
            alpha = 0.0f;
            freeUntilTimeVisibility = View.VISIBLE;
            loadingIndicatorVisibility = View.VISIBLE;
            startParkingLabelVisibility = View.VISIBLE;
            isLoading = false;
            isButtonEnabled = false;
            startButtonColor = 0;
        }
        boolean isMobilePaySelected;
        // This is only asked when the loading branch set 0x400000 in this pass, so
        // isMobilePaySelected is not called while idle or when loading is unchanged.
        if ((j & 0x400000L) != 0L && parking != null) {
            isMobilePaySelected = parking.isMobilePaySelected();
        } else {
            isMobilePaySelected = false;
        }
        long loadingFlags = j & 0x1c000L;
        int mobilePayVisibility;
        if (loadingFlags != 0L) {
            // The result becomes isLoading && isMobilePaySelected: loading with mobile pay
            // selected gives VISIBLE, while idle gives GONE whatever the selection.
            if (!isLoading) {
                isMobilePaySelected = false;
            }
            if (loadingFlags != 0L) {
                j |= isMobilePaySelected ? 16777216L : 8388608L;
            }
            mobilePayVisibility = isMobilePaySelected ? View.VISIBLE : View.GONE;
        } else {
            mobilePayVisibility = View.VISIBLE;
        }
        // View.setAlpha exists from API 11, so older platforms skip the dimming.
        if ((j & 0x18010L) != 0L && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.suggestionsBinding.getRoot().setAlpha(alpha);
            this.expirationTimeView.setAlpha(alpha);
            this.expirationDateView.setAlpha(alpha);
            this.parkingFeeView.setAlpha(alpha);
            this.parkingDurationView.setAlpha(alpha);
            this.parkingStatusView.setAlpha(alpha);
            this.freeUntilTimeLayout.setAlpha(alpha);
            this.loadingView.setAlpha(alpha);
            this.paymentVehicleBinding.getRoot().setAlpha(alpha);
            this.timePickerBinding.getRoot().setAlpha(alpha);
            this.parkingPriceView.setAlpha(alpha);
            this.titleView.setAlpha(alpha);
        }
        // The child view models are assigned before the children run their bindings at the end of
        // this method, so they bind the new models in the same pass.
        if ((j & 0x18000L) != 0L) {
            this.suggestionsBinding.setViewModel(endTimeSuggestions);
            this.paymentVehicleBinding.setViewModel(paymentAndVehicle);
            this.startParkingCard.setOnClickListener(clickHandler);
            this.timePickerBinding.setViewModel(pickers);
        }
        if ((j & 0x19000L) != 0L) {
            // TextViewBindingAdapter leaves the view untouched when the text has not changed, so
            // rerunning a block does not reset a TextView needlessly.
            TextViewBindingAdapter.setText(this.expirationTimeView, expirationTimeText);
        }
        if ((j & 0x18001L) != 0L) {
            TextViewBindingAdapter.setText(this.expirationDateView, expirationDateText);
        }
        if ((j & 0x18020L) != 0L) {
            TextViewBindingAdapter.setText(this.parkingFeeView, parkingFeeText);
        }
        if ((j & 0x18080L) != 0L) {
            TextViewBindingAdapter.setText(this.freeUntilTextView, freeUntilText);
        }
        if ((j & 0x18400L) != 0L) {
            this.freeUntilTimeLayout.setVisibility(freeUntilTimeVisibility);
        }
        if ((j & 0x18040L) != 0L) {
            // SwitcherBindings receives a null state when no view model is set.
            SwitcherBindings.setViewState(this.viewSwitcher, viewState);
        }
        if ((j & 0x1c000L) != 0L) {
            this.loadingIndicator.setVisibility(loadingIndicatorVisibility);
            this.startParkingLabelView.setVisibility(startParkingLabelVisibility);
            this.mobilePayCard.setVisibility(mobilePayVisibility);
        }
        if ((j & 0x18800L) != 0L) {
            TextViewBindingAdapter.setText(this.freeUntilTimeLabelView, freeUntilTimeLabelText);
        }
        if ((j & 0x18002L) != 0L) {
            TextViewBindingAdapter.setText(this.startParkingLabelView, startParkingText);
        }
        if ((j & 0x18100L) != 0L) {
            // The colour and the enabled state are written together from the same flag, so the
            // card never looks enabled while being disabled.
            this.startParkingCard.setCardBackgroundColor(startButtonColor);
            CardEnabler.setEnabled(this.startParkingCard, isButtonEnabled);
        }
        if ((j & 0x18004L) != 0L) {
            TextViewBindingAdapter.setText(this.parkingPriceView, parkingPriceText);
        }
        // The three children run after their view models were set above, so each one binds the
        // model chosen in this pass.
        ViewDataBinding.executeBindingsOn(this.timePickerBinding);
        ViewDataBinding.executeBindingsOn(this.suggestionsBinding);
        ViewDataBinding.executeBindingsOn(this.paymentVehicleBinding);
    }

    @Override
    public final void setViewModel(ParkingProductSelectionProviderViewModel vm) {
        this.viewModel = vm;
        synchronized (this) {
            // Bit 0x8000 marks a new view model and, like the full-rebind bit 0x10000, is part of
            // every block mask in executeBindings.
            this.dirtyFlags |= 32768L;
        }
        // Notifies listeners under id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The binding has pending work if it or any of its three children has bits queued.
        if (this.timePickerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.suggestionsBinding.hasPendingBindings()) {
            return true;
        }
        if (this.paymentVehicleBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the bits with 0x10000 alone, which every block mask includes; the children
            // are invalidated too, and then one rebind is requested.
            this.dirtyFlags = 65536L;
        }
        this.timePickerBinding.invalidateAll();
        this.suggestionsBinding.invalidateAll();
        this.paymentVehicleBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layouts share this binding's lifecycle owner.
        this.timePickerBinding.setLifecycleOwner(lifecycleOwner);
        this.suggestionsBinding.setLifecycleOwner(lifecycleOwner);
        this.paymentVehicleBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to the dirty bit 1 << slot, for example slot 6 (the view state) sets 64.
        // Only fieldId 0 marks anything, and other property ids return false.
        switch (localFieldId) {
            case 0: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 1L;
                    }
                    return true;
                }
            }
            case 1: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 2L;
                    }
                    return true;
                }
            }
            case 2: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                    }
                    return true;
                }
            }
            case 3: {
                // Slots 3, 9 and 13 hold the included bindings; their bits fall outside the
                // executeBindings mask, so they only keep hasPendingBindings true until the next
                // pass clears the flags.
                PaymentVehicleBinding binding = (PaymentVehicleBinding) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 8L;
                    }
                    return true;
                }
            }
            case 4: {
                ObservableFloat field = (ObservableFloat) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 16L;
                    }
                    return true;
                }
            }
            case 5: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 32L;
                    }
                    return true;
                }
            }
            case 6: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 64L;
                    }
                    return true;
                }
            }
            case 7: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 128L;
                    }
                    return true;
                }
            }
            case 8: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 256L;
                    }
                    return true;
                }
            }
            case 9: {
                ParkingSuggestionsBinding binding = (ParkingSuggestionsBinding) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 512L;
                    }
                    return true;
                }
            }
            case 10: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 1024L;
                    }
                    return true;
                }
            }
            case 11: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 2048L;
                    }
                    return true;
                }
            }
            case 12: {
                ObservableField field = (ObservableField) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4096L;
                    }
                    return true;
                }
            }
            case 13: {
                ParkingViewModelBinding binding = (ParkingViewModelBinding) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 8192L;
                    }
                    return true;
                }
            }
            case 14: {
                ObservableBoolean field = (ObservableBoolean) object;
                if (fieldId != 0) {
                    return false;
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 16384L;
                    }
                    return true;
                }
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 5 is handled, and its value is taken as the view model, so a value of
        // another type fails the cast.
        if (5 != variableId) {
            return false;
        }
        setViewModel((ParkingProductSelectionProviderViewModel) variable);
        return true;
    }
}
