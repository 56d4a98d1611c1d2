/*
 * Binds a parking info card view model (variable id 5) to price and area-id texts, fee visibility,
 * a loading spinner with a status label, navigation and action buttons, an automatic-parking
 * indicator and an included area-name binding. setVariable and the observable callbacks OR bits
 * into dirtyFlags and request a rebind. executeBindings snapshots and clears those bits and
 * re-reads only the observables whose own bit, the view-model bit or the full-rebind bit is set.
 * It then applies each view update behind its matching mask and runs the included binding last.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_barcode.df_2;

import dk.ok.android.obrono.R;

import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel;
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardItemViewModel;

public final class ParkingInfoCardBinding2 extends ParkingInfoCardBindingBase {

    /**
     * Include table sized for the 15 bound views; the static block adds the area-name include.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(15);

    /**
     * Maps view ids to binding indices 12 to 14, for views located by id rather than by binding
     * tag.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Mapped from index 9, and shown only together with the navigation button.
     */
    public final View dividerView;

    /**
     * Visible while the button is loading.
     */
    public final ProgressBar progressBar;

    /**
     * Hidden while the button is loading, the reverse of progressBar.
     */
    public final TextView statusLabel;
    /**
     * Created on first need in executeBindings and re-targeted at each new view model, so one
     * listener instance is reused.
     */
    public ClickHandler clickHandler;

    /**
     * Built in the constructor and handed to the action button on full rebinds.
     */
    public final DispatchRunnable clickCallback;
    /** The bound card's view model (variable id 5); setVariable stores it, executeBindings reads it. */
    public ParkingInfoCardItemViewModel viewModel;

    /**
     * Bits 1, 2, 4, 8, 16, 64, 128 and 256 follow observable slots 0 to 4 and 6 to 8; 32 follows
     * the included area binding, 512 marks a new view model and 1024 a full rebind.
     */
    public long dirtyFlags;


    public ParkingInfoCardBinding2(final View parent, final DataBindingComponent bindingComponent) {
        // Maps 15 views using both the include table and the id map.
        this(bindingComponent, parent, ViewDataBinding.mapBindings(bindingComponent, parent, 15, ParkingInfoCardBinding2.includedLayouts, ParkingInfoCardBinding2.viewIdMap));
    }

    // Receives the views mapped once by the public constructor.
    private ParkingInfoCardBinding2(final DataBindingComponent bindingComponent, final View parent, final Object[] bindings) {
        // Eight mapped views go to the base class, which exposes them as fields; these include the
        // included area binding at index 11 and the id-mapped view at index 12.
        super(bindingComponent, parent,
                (TextView) bindings[2],
                (View) bindings[12],
                (TextView) bindings[3],
                (LinearLayout) bindings[10],
                (CardView) bindings[6],
                (ParkingAreaNameBinding) bindings[11],
                (LinearLayout) bindings[5],
                (TextView) bindings[4]);
        // Replaced by invalidateAll at the end of the constructor, which leaves only bit 1024.
        this.dirtyFlags = -1L;
        this.priceText.setTag(null);
        this.parkingFeeText.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.progressBar = (ProgressBar) bindings[7];
        this.progressBar.setTag(null);
        this.statusLabel = (TextView) bindings[8];
        this.statusLabel.setTag(null);
        this.dividerView = (View) bindings[9];
        this.dividerView.setTag(null);
        this.navigationButton.setTag(null);
        this.actionButton.setTag(null);
        // Registers the included area binding as a child of this one.
        setContainedBinding(this.parkingArea);
        this.automaticParkingIndicator.setTag(null);
        this.parkingAreaIdText.setTag(null);

        setRootTag(parent);

        // Created before invalidateAll, so the full-rebind pass that hands it to the action button
        // finds it set.
        this.clickCallback = new DispatchRunnable(this, 12);

        invalidateAll();
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Stores the view model and marks bit 512, which is part of every mask in executeBindings
        // except the one tested for a full rebind alone.
        if (5 == variableId) {
            this.viewModel = (ParkingInfoCardItemViewModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
            }
            notifyPropertyChanged(5);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.parkingArea.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included area binding has any.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return this.parkingArea.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1024 is also the only bit that enables the action-button callback step.
            this.dirtyFlags = 1024L;
        }
        // Keeps the included area binding in step with a full rebind.
        this.parkingArea.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int fieldId) {
        // The local id is the slot an observable was registered under, and each handler below ORs
        // its own bit.
        switch (localFieldId) {
            default:
                return false;
            case 0:
                return onChangeViewModelParkingAreaPriceVisibility((ObservableField<Integer>) observable, fieldId);
            case 1:
                return onChangeViewModelIsReadyWithoutPrice((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeViewModelParkingAreaPriceLabel((ObservableField<String>) observable, fieldId);
            case 3:
                return onChangeViewModelIsButtonLoading((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeViewModelParkingAreaIdLabel((ObservableField<String>) observable, fieldId);
            case 5:
                return onChangeParkingArea((ParkingAreaNameBinding) observable, fieldId);
            case 6:
                return onChangeViewModelShowNavigationButton((ObservableBoolean) observable, fieldId);
            case 7:
                return onChangeViewModelShowAutomaticParkingIndicator((ObservableField<Boolean>) observable, fieldId);
            case 8:
                return onChangeViewModelIsButtonEnabled((ObservableBoolean) observable, fieldId);
        }
    }

    /**
     * Bit 1 feeds mask 1537, which sets the fee text visibility.
     */
    private boolean onChangeViewModelParkingAreaPriceVisibility(final ObservableField<Integer> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 feeds mask 1538, which shows or hides both the action button and the area-id text.
     */
    private boolean onChangeViewModelIsReadyWithoutPrice(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 feeds mask 1540, which drives the price text.
     */
    private boolean onChangeViewModelParkingAreaPriceLabel(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 feeds mask 1544, which drives the spinner and status label pair.
     */
    private boolean onChangeViewModelIsButtonLoading(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 feeds mask 1552, which drives the area-id text.
     */
    private boolean onChangeViewModelParkingAreaIdLabel(final ObservableField<String> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 comes from the included area binding rather than from a view-model observable.
     */
    private boolean onChangeParkingArea(final ParkingAreaNameBinding parkingArea, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 feeds mask 1600, which sets the divider and navigation button visibility.
     */
    private boolean onChangeViewModelShowNavigationButton(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 128 feeds mask 1664, which drives the automatic-parking indicator.
     */
    private boolean onChangeViewModelShowAutomaticParkingIndicator(final ObservableField<Boolean> observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 feeds mask 1792, which sets the action button's clickable and focusable state.
     */
    private boolean onChangeViewModelIsButtonEnabled(final ObservableBoolean observable, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // These defaults matter only for values left unread, since each value is recomputed
        // whenever its view update below runs.
        int viewModelParkingAreaPriceVisibilityGet = View.VISIBLE;
        long dirtyFlags = 0L;
        int viewModelIsReadyWithoutPriceGetViewGONEViewVISIBLE = 0;
        String viewModelGetParkingAreaPriceLabelGet = null;
        int viewModelIsButtonLoadingGetViewVISIBLEViewGONE = 0;
        int viewModelIsButtonLoadingGetViewGONEViewVISIBLE = 0;
        String viewModelGetParkingAreaIdLabelGet = null;
        ClickHandler viewModelClickAndroidViewViewOnClickListener = null;
        ParkingAreaNameAndCodeViewModel viewModelGetParkingAreaNameAndCodeViewModelF = null;
        boolean viewModelIsButtonEnabledGet = false;
        int viewModelShowAutomaticParkingIndicatorViewVISIBLEViewGONE = 0;
        int viewModelShowNavigationButtonGetViewVISIBLEViewGONE = 0;

        synchronized (this) {
            // Snapshot and clear under the lock, so changes made during this pass mark bits for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so every step in this pass sees the same view model.
        final ParkingInfoCardItemViewModel viewModel = this.viewModel;

        // 2015 covers every bit from 1 to 1024 except 32.
        if ((dirtyFlags & 2015L) != 0L) {

            // 1537 is a full rebind, a new view model or a fee-visibility change.
            if ((dirtyFlags & 1537L) != 0L) {
                final ObservableField<Integer> viewModelParkingAreaPriceVisibility = (viewModel != null) ? viewModel.getParkingFeeTextVisibility() : null;
                updateRegistration(0, viewModelParkingAreaPriceVisibility);
                // safeUnbox turns a missing field or value into 0, which is View.VISIBLE, so the
                // fee text shows by default.
                viewModelParkingAreaPriceVisibilityGet = ViewDataBinding.safeUnbox(((viewModelParkingAreaPriceVisibility != null) ? viewModelParkingAreaPriceVisibility.get() : null));
            }

            // 1538 adds the ready-without-price bit to the view-model and full-rebind bits.
            if ((dirtyFlags & 1538L) != 0L) {
                final ObservableBoolean viewModelIsReadyWithoutPrice = (viewModel != null) ? viewModel.isReadyWithoutPrice() : null;
                updateRegistration(1, viewModelIsReadyWithoutPrice);
                boolean viewModelIsReadyWithoutPriceGet = false;
                viewModelIsReadyWithoutPriceGet = ((viewModelIsReadyWithoutPrice != null) && viewModelIsReadyWithoutPrice.get());
                if ((dirtyFlags & 1538L) != 0L) {
                    dirtyFlags |= (viewModelIsReadyWithoutPriceGet ? 1048576L : 524288L);
                }
                // Being ready without a price hides the action button and the area-id text;
                // otherwise both show.
                viewModelIsReadyWithoutPriceGetViewGONEViewVISIBLE = (viewModelIsReadyWithoutPriceGet ? View.GONE : View.VISIBLE);
            }

            if ((dirtyFlags & 1540L) != 0L) {
                final ObservableField<String> viewModelParkingAreaPriceLabel = (viewModel != null) ? viewModel.getParkingAreaPriceLabel() : null;
                updateRegistration(2, viewModelParkingAreaPriceLabel);
                viewModelGetParkingAreaPriceLabelGet = ((viewModelParkingAreaPriceLabel != null) ? viewModelParkingAreaPriceLabel.get() : null);
            }

            if ((dirtyFlags & 1544L) != 0L) {
                final ObservableBoolean viewModelIsButtonLoading = (viewModel != null) ? viewModel.isButtonLoading() : null;
                updateRegistration(3, viewModelIsButtonLoading);
                boolean viewModelIsButtonLoadingGet = false;
                viewModelIsButtonLoadingGet = ((viewModelIsButtonLoading != null) && viewModelIsButtonLoading.get());
                if ((dirtyFlags & 1544L) != 0L) {
                    dirtyFlags |= (viewModelIsButtonLoadingGet ? 327680L : 163840L);
                }
                // Example: loading true gives spinner VISIBLE and status label GONE, while false
                // gives the reverse.
                viewModelIsButtonLoadingGetViewVISIBLEViewGONE = (viewModelIsButtonLoadingGet ? View.VISIBLE : View.GONE);
                viewModelIsButtonLoadingGetViewGONEViewVISIBLE = (viewModelIsButtonLoadingGet ? View.GONE : View.VISIBLE);
            }

            if ((dirtyFlags & 1552L) != 0L) {
                final ObservableField<String> viewModelParkingAreaIdLabel = (viewModel != null) ? viewModel.getParkingAreaIdLabel() : null;
                updateRegistration(4, viewModelParkingAreaIdLabel);
                viewModelGetParkingAreaIdLabelGet = ((viewModelParkingAreaIdLabel != null) ? viewModelParkingAreaIdLabel.get() : null);
            }

            // With a null view model this step is skipped and the listener and area view model
            // stay null, so null is applied to both below.
            if ((dirtyFlags & 1536L) != 0L && viewModel != null) {
                if (this.clickHandler == null) {
                    this.clickHandler = new ClickHandler(0);
                }
                viewModelClickAndroidViewViewOnClickListener = this.clickHandler;
                // Points the reused handler at the current view model.
                viewModelClickAndroidViewViewOnClickListener.setTarget(viewModel);
                viewModelGetParkingAreaNameAndCodeViewModelF = viewModel.getParkingAreaNameAndCodeViewModel();
            }

            // 1600 is 1536 plus the show-navigation bit 64.
            if ((dirtyFlags & 1600L) != 0L) {
                final ObservableBoolean view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelShowNavigationButton = (viewModel != null) ? viewModel.getShowNavigationButton() : null;
                updateRegistration(6, view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelShowNavigationButton);
                boolean viewModelShowNavigationButtonGet = false;
                viewModelShowNavigationButtonGet = ((view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelShowNavigationButton != null) && view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelShowNavigationButton.get());
                if ((dirtyFlags & 1600L) != 0L) {
                    dirtyFlags |= (viewModelShowNavigationButtonGet ? 4096L : 2048L);
                }
                viewModelShowNavigationButtonGetViewVISIBLEViewGONE = (viewModelShowNavigationButtonGet ? View.VISIBLE : View.GONE);
            }

            if ((dirtyFlags & 1664L) != 0L) {
                final ObservableField<Boolean> viewModelShowAutomaticParkingIndicator = (viewModel != null) ? viewModel.getShowAutomaticParkingIndicator() : null;
                updateRegistration(7, viewModelShowAutomaticParkingIndicator);
                // A missing field or a null value unboxes to false, which hides the indicator.
                boolean viewModelShowAutomaticParkingIndicatorGet = ViewDataBinding.safeUnbox(((viewModelShowAutomaticParkingIndicator != null) ? viewModelShowAutomaticParkingIndicator.get() : null));
                if ((dirtyFlags & 1664L) != 0L) {
                    dirtyFlags |= (viewModelShowAutomaticParkingIndicatorGet ? 16384L : 8192L);
                }
                viewModelShowAutomaticParkingIndicatorViewVISIBLEViewGONE = (viewModelShowAutomaticParkingIndicatorGet ? View.VISIBLE : View.GONE);
            }

            // 1792 is 1536 plus the enabled bit 256.
            if ((dirtyFlags & 1792L) != 0L) {
                final ObservableBoolean view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelIsButtonEnabled = (viewModel != null) ? viewModel.isButtonEnabled() : null;
                updateRegistration(8, view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelIsButtonEnabled);
                // A missing field yields false, so the action button becomes non-clickable.
                viewModelIsButtonEnabledGet = ((view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelIsButtonEnabled != null) && view_shape_dk_okbil_pages_find_parking_info_card_ParkingInfoCardItemViewModelIsButtonEnabled.get());
            }
        }

        if ((dirtyFlags & 1540L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, viewModelGetParkingAreaPriceLabelGet);
        }
        if ((dirtyFlags & 1537L) != 0L) {
            this.parkingFeeText.setVisibility(viewModelParkingAreaPriceVisibilityGet);
        }
        if ((dirtyFlags & 1544L) != 0L) {
            this.progressBar.setVisibility(viewModelIsButtonLoadingGetViewVISIBLEViewGONE);
            this.statusLabel.setVisibility(viewModelIsButtonLoadingGetViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 1600L) != 0L) {
            this.dividerView.setVisibility(viewModelShowNavigationButtonGetViewVISIBLEViewGONE);
            this.navigationButton.setVisibility(viewModelShowNavigationButtonGetViewVISIBLEViewGONE);
        }
        // Runs on a new view model or a full rebind, and also passes the area view model into the
        // included binding.
        if ((dirtyFlags & 1536L) != 0L) {
            this.navigationButton.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
            this.parkingArea.setViewModel(viewModelGetParkingAreaNameAndCodeViewModelF);
        }
        if ((dirtyFlags & 1792L) != 0L) {
            // The enabled state changes only clickability and focus; visibility is driven
            // separately by the ready flag.
            this.actionButton.setClickable(viewModelIsButtonEnabledGet);
            this.actionButton.setFocusable(viewModelIsButtonEnabledGet);
        }
        if ((dirtyFlags & 1538L) != 0L) {
            this.actionButton.setVisibility(viewModelIsReadyWithoutPriceGetViewGONEViewVISIBLE);
            this.parkingAreaIdText.setVisibility(viewModelIsReadyWithoutPriceGetViewGONEViewVISIBLE);
        }
        // Only a full rebind passes the action button and the callback to this call.
        if ((dirtyFlags & 1024L) != 0L) {

            df_2.a(this.actionButton, this.clickCallback);
        }
        if ((dirtyFlags & 1664L) != 0L) {

            this.automaticParkingIndicator.setVisibility(viewModelShowAutomaticParkingIndicatorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 1552L) != 0L) {
            TextViewBindingAdapter.setText(this.parkingAreaIdText, viewModelGetParkingAreaIdLabelGet);
        }
        // Runs last, so the included binding applies the area view model set above in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.parkingArea);
    }

    static {
        // View index 1, the inner constraint layout, holds the area include whose binding sits at
        // index 11.
        includedLayouts.setIncludes(1, new String[]{"parking_area"}, new int[]{11}, new int[]{R.layout.parking_area});
        viewIdMap = new SparseIntArray();
        // Index 12 is the view handed to the base class as its second argument.
        viewIdMap.put(dk.brarono.okbilistkit.R.id.divider, 12);
        viewIdMap.put(R.id.routeArrow, 13);
        viewIdMap.put(R.id.directionsText, 14);
    }
}
