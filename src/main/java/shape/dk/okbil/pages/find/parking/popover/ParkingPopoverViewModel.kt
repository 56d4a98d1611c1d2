/*
 * Builds the parking popover dialog and decides how each of its cards is drawn. content() composes
 * the parking dialog screen and passes it this view model and the area name-and-code view model
 * given at construction. CardItemContent then draws each card item by checking its runtime type.
 * Compose-based steps go straight to their view composables. Layout-based steps go through qf_2.a,
 * which receives the modifier, a binding lambda and a layout resource id. Each binding lambda
 * calls one of the companion's static bind functions, and that function casts the item back to the
 * type its branch matched.
 */
package shape.dk.okbil.pages.find.parking.popover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import app.databinding2.DateTimePickerBinding2 as ViewDateTimePickerBinding
import app.databinding2.ParkingProgressProviderBinding as ViewPageParkingProgressStepLegacyBinding
import app.databinding2.ParkingProductSelectionBindingBase as ViewPageParkingStepProductSelectionLegacyBinding
import app.databinding2.ParkingFullReceiptBinding as ViewPageParkingTransactionStepBinding
import app.databinding2.ParkingAreaBindingBase as ViewParkingAreaSelectorBinding
import app.databinding2.ParkingPopoverBinding as ViewParkingInitialProductStepBinding
import app.databinding2.ServiceAreaMessageBinding as ViewParkingServiceAreaMessageBinding

import app.databinding3.AbstractListBinding as ViewPageCardVehiclesBinding
import app.databinding3.ViewStateBinding as ViewParkingReceiptNoteBinding

import app.databinding4.ItemBindingBase as ReceiptShareViewBinding

import app.addvehicle.VehicleSelectionCardItem

import app.receipts2.ReceiptNotePopover
import app.receipts2.ReceiptSharePageViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dk.ok.android.obrono.R

import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogState
import dialogs.DefaultDialogId

import shape.dk.okbil.library.DateTimePickerViewModel
import shape.dk.okbil.pages.find.parking.ParkingDaldaTraScreen
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationView
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNameAndCodeViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionViewModel
import shape.dk.okbil.pages.find.parking.area.ServiceAreaMessageViewModel
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmView
import shape.dk.okbil.pages.find.parking.popover.confirm.ParkingConfirmViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionView
import shape.dk.okbil.pages.find.parking.popover.productselection.ParkingProductSelectionViewModel
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressView
import shape.dk.okbil.pages.find.parking.popover.progress.ParkingProgressViewModel
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorScreen
import shape.dk.okbil.pages.find.parking.popover.receipt.ParkingTorriLorViewModel

/**
 * The area name-and-code view model is held for the popover's lifetime. content() hands it on to
 * the screen, and the transaction receipt branch also reads it.
 */
class ParkingPopoverViewModel(
    private val parkingAreaNameAndCodeViewModel: ParkingAreaNameAndCodeViewModel
) : DaldaTraViewModel() {

    /**
     * Overrides the base dialog's id with DefaultDialogId, the shared default dialog identity.
     */
    override val id = DefaultDialogId

    /**
     * Composes the whole popover by handing this instance to the shared parking dialog screen,
     * together with the area view model. The screen gets this instance as its view model, and this
     * class also defines how each card is drawn.
     */
    @Composable
    override fun content() {
        ParkingDaldaTraScreen(
            this,
            parkingAreaNameAndCodeViewModel
        )
    }

    /**
     * The init block runs once at construction, after the constructor property is stored. The
     * popover is therefore already marked expanded before content() is first composed.
     */
    init {
        // The flag is set through isExpanded's own set method rather than by assigning a property.
        isExpanded.set(true)
    }

    /**
     * Dialog state changes reach this override, but its body is empty, so they cause no reaction
     * here.
     */
    override fun onDialogState(dialogState: DialogState) {
    }

    /**
     * Draws one card. topInset becomes top padding on the wrapping Box, and modifier is forwarded
     * only to the layout-based branches.
     */
    @Composable
    override fun CardItemContent(
        item: DaldaTraItem,
        topInset: Dp,
        modifier: Modifier
    ) {
        // The Box starts from a fresh Modifier, not from the modifier parameter. The top inset
        // therefore always applies, and the card content sits at the top-start corner.
        // Compose-based branches such as ParkingConfirmView get no modifier at all, so they get
        // only the Box's inset.
        Box(modifier = Modifier.padding(top = topInset), contentAlignment = Alignment.TopStart) {
            // Kotlin tries the is-checks in written order and the first match wins. If one listed
            // type is a subtype of another listed above it, the earlier branch handles it. An item
            // that matches no branch leaves the padded Box empty. For layout-based branches, the
            // type in the is-check must match the cast inside the bind function that its lambda
            // calls; the two are kept in step by hand. A bind function given an item of another
            // type would throw ClassCastException at the cast. The transaction receipt branch
            // binds inline with setViewModel instead of through the companion.
            when (item) {
                // Legacy data-binding layouts are inflated and bound to the item
                is ParkingProductSelectionProviderViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewPageParkingStepProductSelectionLegacyBinding -> bindProductSelection(item, binding) },
                    R.layout.view_page_parking_step_product_selection_legacy
                )
                is ParkingProductSelectionViewModel -> ParkingProductSelectionView(
                    item
                )
                is ParkingConfirmViewModel -> ParkingConfirmView(
                    item
                )
                is ParkingProgressProviderViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewPageParkingProgressStepLegacyBinding -> bindProgressProvider(item, binding) },
                    R.layout.view_page_parking_progress_step_legacy
                )
                is ParkingProgressViewModel -> ParkingProgressView(item)
                is ParkingFullReceiptViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewPageParkingTransactionStepBinding ->
                        binding.setViewModel(item)
                        val areaNameAndCode = parkingAreaNameAndCodeViewModel
                    },
                    R.layout.view_page_parking_transaction_step
                )
                is ParkingTorriLorViewModel -> ParkingTorriLorScreen(item)
                is ReceiptNotePopover -> qf_2.a(
                    modifier,
                    { binding: ViewParkingReceiptNoteBinding -> bindReceiptNote(item, binding) },
                    R.layout.view_parking_receipt_note
                )
                is ParkingAreaSelectionViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewParkingAreaSelectorBinding -> bindAreaSelection(item, binding) },
                    R.layout.view_parking_area_selector
                )
                is DateTimePickerViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewDateTimePickerBinding -> bindDateTimePicker(item, binding) },
                    R.layout.view_date_time_picker
                )
                is VehicleSelectionCardItem -> qf_2.a(
                    modifier,
                    { binding: ViewPageCardVehiclesBinding -> bindVehicleCards(item, binding) },
                    R.layout.view_page_card_vehicles
                )
                is ServiceAreaMessageViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewParkingServiceAreaMessageBinding -> bindServiceAreaMessage(item, binding) },
                    R.layout.view_parking_service_area_message
                )
                is ParkingProductInitialProductProviderViewModel -> qf_2.a(
                    modifier,
                    { binding: ViewParkingInitialProductStepBinding -> bindInitialProduct(item, binding) },
                    R.layout.view_parking_initial_product_step
                )
                is ReceiptSharePageViewModel -> qf_2.a(
                    modifier,
                    { binding: ReceiptShareViewBinding -> bindItem(item, binding) },
                    R.layout.receipt_share_view
                )
                is ParkingAreaDistanceVerificationViewModel -> ParkingAreaDistanceVerificationView(item)
            }
        }
    }

    // The legacy layouts' bind steps (ParkingPopoverViewModelCallback's variants, numbered in
    // brackets): each binds the card item to its inflated layout.
    companion object {
        /** Binds [item] to the product selection step (7)'s layout. */
        @JvmStatic
        fun bindProductSelection(item: DaldaTraItem, binding: ViewPageParkingStepProductSelectionLegacyBinding) = binding.setViewModel(item as ParkingProductSelectionProviderViewModel)

        /** Binds [item] to the progress step (2)'s layout. */
        @JvmStatic
        fun bindProgressProvider(item: DaldaTraItem, binding: ViewPageParkingProgressStepLegacyBinding) = binding.setViewModel(item as ParkingProgressProviderViewModel)

        /** Binds [item] to the receipt note (3)'s layout. */
        @JvmStatic
        fun bindReceiptNote(item: DaldaTraItem, binding: ViewParkingReceiptNoteBinding) = binding.setViewModel(item as ReceiptNotePopover)

        /** Binds [item] to the area selector (0)'s layout. */
        @JvmStatic
        fun bindAreaSelection(item: DaldaTraItem, binding: ViewParkingAreaSelectorBinding) = binding.setViewModel(item as ParkingAreaSelectionViewModel)

        /** Binds [item] to the date and time picker (8)'s layout. */
        @JvmStatic
        fun bindDateTimePicker(item: DaldaTraItem, binding: ViewDateTimePickerBinding) = binding.setViewModel(item as DateTimePickerViewModel)

        /** Binds [item] to the vehicle cards (6)'s layout. */
        @JvmStatic
        fun bindVehicleCards(item: DaldaTraItem, binding: ViewPageCardVehiclesBinding) = binding.setViewModel(item as VehicleSelectionCardItem)

        /** Binds [item] to the service area message (5)'s layout. */
        @JvmStatic
        fun bindServiceAreaMessage(item: DaldaTraItem, binding: ViewParkingServiceAreaMessageBinding) = binding.setViewModel(item as ServiceAreaMessageViewModel)

        /** Binds [item] to the initial product step (4)'s layout. */
        @JvmStatic
        fun bindInitialProduct(item: DaldaTraItem, binding: ViewParkingInitialProductStepBinding) = binding.setViewModel(item as ParkingProductInitialProductProviderViewModel)

        /** Binds [item] to the receipt share view (1)'s layout. */
        @JvmStatic
        fun bindItem(item: DaldaTraItem, binding: ReceiptShareViewBinding) = binding.setItem(item as ReceiptSharePageViewModel)
    }
}
