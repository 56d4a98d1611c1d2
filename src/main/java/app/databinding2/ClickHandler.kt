/*
 * Sends a view click to one of many view models. The constructor's value picks a branch, and each
 * branch casts target to the type it expects, so target must be set to a matching object before
 * the first click. Most branches pass the view to a single method. A few build UI themselves: the
 * receipt filter dialog from per-type counts, receipt detail popovers shown through
 * OKDaldaTraCreator on the current BaseActivity2, the add-vehicle flow and the payment-method
 * warning flow. The secondary constructor fixes value to 18, which calls a TrackSelectionView's
 * private onClick by reflection, and any value not matched by 0 to 28 falls into the
 * WashReceiptItem branch.
 */
package app.databinding2

import android.view.View
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import app.addvehicle.VehicleListItem
import app.bindings.AppContext
import app.di2.AppComponent
import ui.receipt.ReceiptDialogLauncher
import app.auth.login.LoginFormState
import app.bindingadapters.findCountForFilter
import app.logging2.Logger2
import app.payment2.PaymentFlowResultHandler
import app.coroutines.PaymentMethodItemViewModel
import app.coroutines.PaymentMethodPopover2
import app.coroutines.StateHolder
import app.paymentflow.ManagePaymentMethodsTask
import shape.dk.okbil.library.OKDaldaTraCreator
import receipt.filter.ReceiptTypeCount
import app.receipts.viewmodel.ReceiptFilterDialog
import app.receipts2.ReceiptDetailViewModel
import app.receipts2.ReceiptDetailsViewModel
import app.receipts2.ReceiptListViewModel
import app.receipts3.RennoFenReceiptItem
import app.receipts3.EvReceiptItem
import app.receipts3.OtherReceiptItem
import app.receipts3.ParkingReceiptItem
import app.receipts3.PumpReceiptItem
import app.receipts3.WashReceiptItem
import app.sponsor.DispatchingCallback
import app.ui.common.BaseActivity2
import app.wash.api.ServiceLocator
import com.google.android.exoplayer2.ui.TrackSelectionView
import com.google.common.collect.ImmutableList
import dialogs.NavigationPresenterCreator
import dialogs.NavigationStack
import dialogs.ReceiptDetailsDialog
import dialogs.SheetMarker
import dk.brarono.common.ui.layouts.dialogs.DialogPriority
import dk.brarono.componentkit3.Promise
import dk.brarono.feature.common.receipts.filter.domain.ReceiptFilterType
import dk.brarono.okbilistkit.components.models.user.flow.UserCoordinatorStatusComponent
import dk.brarono.okdevicekit.entities.Vehicle
import shape.dk.okbil.library.DateTimePickerViewModel
import shape.dk.okbil.pages.find.ev_charging.debug.EVChargingDebugFlowViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.EVChargingSquareButton
import shape.dk.okbil.pages.find.ev_charging.popover.nfc.EVChargingNfcScanningViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.favourite_locations.FavouriteLocationsMapItemViewModel
import shape.dk.okbil.pages.find.nearby_services.NearbyServicesButtonViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaNoSelectedItemViewModel
import shape.dk.okbil.pages.find.parking.area.ParkingAreaSelectionItemViewModel
import shape.dk.okbil.pages.find.parking.info_card.ParkingInfoCardItemViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionEndTimeSuggestionItemViewModel
import shape.dk.okbil.pages.find.parking.popover.ParkingProductSelectionProviderViewModel
import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorViewModel
import shape.dk.okbil.pages.find.station.StationListViewModel
import shape.dk.okbil.pages.messages.ItemMessageViewModel
import shape.dk.okbil.pages.messages.MessageViewModel

/**
 * Shared click listener; [value] selects which kind of [target] receives the click.
 */
public class ClickHandler public constructor(public val `value`: Int) : View.OnClickListener {
    /**
     * It is untyped so that one class can serve every branch. An object of the wrong type for the
     * current value fails the cast in onClick with a ClassCastException.
     */
    public var target: Any? = null

    /**
     * Binds the given view and presets value 18, the reflective row-click branch.
     */
    public constructor(trackSelectionView: TrackSelectionView) : this(18) {
        target = trackSelectionView
    }

    /**
     * No branch checks target for null; a null target fails the first cast or property access.
     */
    public override fun onClick(view: View) {
        when(`value`) {
            0 -> {
                (target as ParkingInfoCardItemViewModel).onPlanRoutePressed(view)
            }
            1 -> {
                (target as EVChargingSquareButton).handleButtonPress(view)
            }
            2 -> {
                (target as EVChargingDebugFlowViewModel).onClearCacheClicked(view)
            }
            3 -> {
                (target as FavouriteLocationsMapItemViewModel).`onClicked`(view)
            }
            4 -> {
                (target as StationListViewModel).tryAgainClicked(view)
            }
            5 -> {
                (target as ItemMessageViewModel).onMessageClicked(view)
            }
            6 -> {
                (target as ParkingAreaNoSelectedItemViewModel).`onClicked`(view)
            }
            7 -> {
                (target as ParkingAreaSelectionItemViewModel).`onClicked`(view)
            }
            8 -> {
                (target as ParkingProductSelectionEndTimeSuggestionItemViewModel)
                        .onParkingProductSelectionEndTimeSuggestionPressed(view)
            }
            9 -> {
                (target as NearbyServicesButtonViewModel).onNearbyButtonPressed(view)
            }
            10 -> {
                (target as DateTimePickerViewModel).onChooseTimeClicked(view)
            }
            11 -> {
                (target as MessageViewModel).onActionPressed(view)
            }
            12 -> {
                (target as PaymentMethodPopover2).loadPaymentMethods()
            }
            13 -> {
                (target as EVChargingNfcScanningViewModel).onManualInputClick(view)
            }
            14 -> {
                (target as EVTeldeTraViewModel).stopEvChargingButtonPressed(view)
            }
            15 -> {
                (target as ParkingProductSelectionProviderViewModel).startParkingPressed(view)
            }
            16 -> {
                (target as EVRoamingTeldeTraViewModel).stopEvChargingButtonPressed(view)
            }
            17 -> {
                (target as ProcessIndicatorViewModel).onCardClicked(view)
            }
            18 -> {
                // The track selection view's own click handling for one of its rows (the disable
                // and default rows or a track), updating the view's overrides and its check marks.
                // The served view keeps it private, so it is reached by reflection.
                val onRowClick = TrackSelectionView::class.java.getDeclaredMethod("onClick", View::class.java)
                // setAccessible lifts Java's access check on the private method, and invoke then
                // runs it on the bound view with the clicked row as its argument. The lookup is
                // repeated on every click, and getDeclaredMethod throws NoSuchMethodException if
                // the class declares no onClick(View).
                onRowClick.isAccessible = true
                onRowClick.invoke(target as TrackSelectionView, view)
            }
            19 -> {
                val receiptList = target as ReceiptListViewModel
                // Entries without a filterType are dropped before grouping, so no group has a null
                // key. For example, entries typed FUEL, FUEL, WASH and null give the counts FUEL=2
                // and WASH=1.
                val grouped = receiptList.entries.get().orEmpty()
                    .filter { it.filterType != null }
                    .groupBy { it.filterType }
                val counts = ArrayList<ReceiptTypeCount>()
                for ((type, entries) in grouped) {
                    // The null check only satisfies the nullable key type, because the filter
                    // above already removed null types.
                    val count = if (type != null) ReceiptTypeCount(type, entries.size) else null
                    if (count != null) {
                        counts.add(count)
                    }
                }

                val context = view.context
                // Each of the five counts is looked up by type in the list built above and goes
                // into the dialog arguments under its fixed key.
                val fuelCount = findCountForFilter(counts, ReceiptFilterType.FUEL)
                val washCount = findCountForFilter(counts, ReceiptFilterType.WASH)
                val evCount = findCountForFilter(counts, ReceiptFilterType.EV)
                val homeChargingCount = findCountForFilter(counts, ReceiptFilterType.HOME_CHARGING)
                val parkingCount = findCountForFilter(counts, ReceiptFilterType.PARKING)
                // Applied filters are sent as their name strings, not as the filter objects.
                val appliedFilters = receiptList.filters.map { it.name }

                val activity = com.google.android.gms.internal.mlkit_vision_barcode.r1_2.a(context)
                var dialog: ReceiptFilterDialog? = null
                // If the lookup gives no activity, no dialog is created and no callback is
                // attached, so the click has no visible effect.
                if (activity != null) {
                    dialog = ReceiptFilterDialog()
                    dialog.arguments = bundleOf(
                        "fuelReceiptCount" to fuelCount,
                        "washReceiptCount" to washCount,
                        "evReceiptCount" to evCount,
                        "homeChargingReceiptCount" to homeChargingCount,
                        "parkingReceiptCount" to parkingCount,
                        "appliedFilters" to appliedFilters
                    )
                    // The dialog is shown on the activity's support fragment manager under the tag
                    // FilterReceiptDialog.
                    dialog.show(activity.supportFragmentManager, "FilterReceiptDialog")
                }
                if (dialog != null) {
                    // The callback is attached only when a dialog was shown. It is set right after
                    // show(), before the dialog's onCreate hands it to its view model.
                    dialog.callback = DispatchingCallback(receiptList, 7)
                }
            }
            20 -> {
                // Receipts of this kind bypass the popover path and go to ReceiptDialogLauncher
                // together with the item's tracker.
                val item = target as RennoFenReceiptItem
                ReceiptDialogLauncher.showReceiptDialog(
                    view.context,
                    item.receipt,
                    item.tracker
                )
            }
            21 -> {
                val item = target as EvReceiptItem
                // This branch builds a ReceiptDetailViewModel, while the other-receipt,
                // pump-receipt and wash-receipt branches build a ReceiptDetailsViewModel. The
                // item's onUpdate is passed along in every case.
                val detailViewModel = ReceiptDetailViewModel(item.receipt, item.onUpdate)
                val navigation = item.dialogFactory.create(ReceiptDetailsDialog.instance)
                navigation.isExpanded.set(true)
                val register = item.dialogRegister
                // The current activity must be a BaseActivity2, or the cast throws. The popover is
                // registered through the item's dialogRegister with userInitiated priority.
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                OKDaldaTraCreator(activity, register)
                    .createPrioritizedDaldaTra(daldaTraViewModel = navigation, dialogPriority = DialogPriority.userInitiated)
                    .showPopover(detailViewModel, true)
            }
            22 -> {
                val item = target as OtherReceiptItem
                // Unlike the EV, pump and wash branches, this one shows the details without first
                // setting isExpanded.
                val detailsViewModel = ReceiptDetailsViewModel(item.receipt, item.onUpdate)
                val register = item.dialogRegister
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                OKDaldaTraCreator(activity, register)
                    .createPrioritizedDaldaTra(daldaTraViewModel = item.dialogFactory.create(ReceiptDetailsDialog.instance),
                        dialogPriority = DialogPriority.userInitiated)
                    .showPopover(detailsViewModel, true)
            }
            23 -> {
                // The add-car card (item_preferred_create_vehicle) binds its StateHolder; the added
                // vehicle goes to the holder's callback (VehicleCallback case 3 takes a full Vehicle).
                val holder = target as StateHolder
                // A new add-vehicle component is created on each click, and the Vehicle it
                // produces is passed to the holder's state function through onMainValue.
                Logger2.debug("[VehiclesViewModel] -> Start Add Vehicle Flow")
                (ServiceLocator.instance() as AppComponent).createAddVehicleComponent().addVehicle()
                    .onMainValue { vehicle: Vehicle -> holder.state.invoke(vehicle) }
            }
            24 -> {
                val item = target as PaymentMethodItemViewModel
                val listener: PaymentMethodPopover2 = item.listener
                // An item with a warning starts the manage-payment-methods flow instead of being
                // selected. Without a warning, the method is selected and then the popover is
                // dismissed, in that order.
                if (item.hasWarning) {
                    val sheet = item.dialogFactory.create(SheetMarker)
                    val dataSource = item.dataSource
                    val activity = AppContext.currentActivity.get()!! as BaseActivity2
                    // The presenter is built from the item's dataSource for the current activity
                    // and wraps the sheet created from SheetMarker.
                    val presenter = dataSource.createDialog(activity).createDaldaTra(sheet)
                    val component = UserCoordinatorStatusComponent(presenter)
                    // Each click starts a fresh navigation stack for the flow's presenter creator.
                    val stack = NavigationStack()
                    val creator = NavigationPresenterCreator(presenter, stack, false)
                    val repository = item.creditAgreementRepository
                    // The promise is handed to the task, and whatever result it gets is delivered
                    // to a PaymentFlowResultHandler bound to this item.
                    val promise = Promise<Any?, Throwable, Any?>()
                    repository.async(ManagePaymentMethodsTask(repository, creator, component, promise))
                    promise.onMainResult(PaymentFlowResultHandler(item))
                } else {
                    listener.selectPaymentMethod(item.paymentMethod)
                    listener.dismissPopover()
                }
            }
            25 -> {
                val item = target as VehicleListItem
                // When onSelect is null, the click is ignored.
                item.onSelect?.invoke(item.vehicleInfo)
            }
            26 -> {
                val item = target as PumpReceiptItem
                val detailsViewModel = ReceiptDetailsViewModel(item.receipt, item.onUpdate)
                val navigation = item.dialogFactory.create(ReceiptDetailsDialog.instance)
                navigation.isExpanded.set(true)
                val register = item.dialogRegister
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                OKDaldaTraCreator(activity, register)
                    .createPrioritizedDaldaTra(daldaTraViewModel = navigation, dialogPriority = DialogPriority.userInitiated)
                    .showPopover(detailsViewModel, true)
            }
            27 -> {
                val item = target as ParkingReceiptItem
                // Parking receipts are presented by the item's parkingService rather than by a
                // popover built here.
                item.parkingService.presentParkingReceipt(item.receipt, item.onUpdate)
            }
            28 -> {
                val state = target as LoginFormState
                // The loading flag is set before user is called. If user is null, only the flag
                // changes.
                state.loading.set(true)
                state.user?.invoke()
            }
            else -> {
                // This is the default branch for every unmatched value. It mirrors the
                // pump-receipt branch: an expanded details popover with userInitiated priority.
                val item = target as WashReceiptItem
                val detailsViewModel = ReceiptDetailsViewModel(item.receipt, item.onUpdate)
                val navigation = item.dialogFactory.create(ReceiptDetailsDialog.instance)
                navigation.isExpanded.set(true)
                val register = item.dialogRegister
                val activity = AppContext.currentActivity.get()!! as BaseActivity2
                OKDaldaTraCreator(activity, register)
                    .createPrioritizedDaldaTra(daldaTraViewModel = navigation, dialogPriority = DialogPriority.userInitiated)
                    .showPopover(detailsViewModel, true)
            }
        }
    }
}
