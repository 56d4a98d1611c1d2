/*
 * Renders each popover card item by its runtime type. The view model starts expanded, and its
 * CardItemContent chooses a Compose screen for most item types. The progress, roaming progress and
 * PIN code items instead hand a layout resource and a binding callback to qf_2.a. Those callbacks
 * are the companion's static wiring helpers, which cast the item back to the view model type its
 * layout expects. The item type must therefore match the layout it is paired with.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import app.databinding2.EVTeldeTraBinding
import app.databinding2.EvRoamingProgressBinding

import app.databinding3.ViewModelBinding2

import app.daldatra.DaldaTraDialog

import app.compose6.VehicleSelectionNavigationStep
import app.compose6.SharedVehicleListScreen as vehicleListScreen

import app.ui.lambdas.FaqContentWithViewModel

import app.ui.lambdas2.OdometerNavigationStepScreen
import app.ui.lambdas2.VehicleOdometerInputProvider

import com.google.android.gms.internal.mlkit_vision_barcode.qf_2

import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId

import dk.ok.android.obrono.R

import pin.popover.CardPinPopover

import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationScreen
import shape.dk.okbil.pages.find.ev_charging.popover.confirmation.EVChargingConfirmationVM
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVChargingTorriLorScreen
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVOKReceiptNavigationStepViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.EVChargingRoamingTorriLorScreen
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingTeldeTraViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.EVRoamingReceiptNavigationStepViewModel
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.EVChargingStationsScreenWrapper
import shape.dk.okbil.pages.find.ev_charging.popover.uicomponents.RoamingChargingStationsScreenWrapper

/**
 * The view model of the card popover layout
 *
 * Unlike its parent [DaldaTraViewModel], this view model starts expanded and renders
 * each supported card item type with its own UI.
 */
class EVPopoverViewModel(override val id: DialogId = DialogId.None): DaldaTraViewModel() {

	/**
	 * Sets the expanded flag at construction, so this popover starts expanded instead of waiting
	 * for a user action.
	 */
	init {
		isExpanded.set(true)
	}

	/**
	 * Chooses the item's screen by type check; only the first matching branch runs, and an item
	 * matching no branch leaves the padded Box empty.
	 */
	@Composable
	override fun CardItemContent(item: DaldaTraItem,
								 topPadding: Dp, modifier: Modifier) {

		// The top padding sits on the outer Box, while the caller's modifier goes to the chosen
		// screen inside it, so the two do not combine on one element.
		Box( modifier = Modifier.padding( top = topPadding )) {

			when (item) {
				is EVChargingStationViewModel -> {
					val vm = item as EVChargingStationViewModel
					EVChargingStationsScreenWrapper(vm, modifier = modifier)
				}
				is RoamingChargingStationViewModel -> {
					val vm = (item as RoamingChargingStationViewModel)
					RoamingChargingStationsScreenWrapper(vm, modifier = modifier)
				}
				is EVChargingConfirmationVM -> EVChargingConfirmationScreen(
					item as EVChargingConfirmationVM, modifier = modifier)

				is EVTeldeTraViewModel -> {
					// Inside with(item), this is the item itself, so the callback passes the item
					// and the generated binding to wireTeldeTra; the binding type must belong to
					// the layout named last.
					with(item) {
						qf_2.a(modifier,
							{ binding: EVTeldeTraBinding ->
								wireTeldeTra(this, binding)
							}, R.layout.view_page_ev_progress)
					}

				}
				is EVRoamingTeldeTraViewModel -> {
					// Same pattern as the progress branch, pairing the roaming progress layout
					// with its own binding type and wiring helper.
					with(item)
					{
						qf_2.a(modifier, { binding: EvRoamingProgressBinding ->
							wireRoamingTeldeTra(this, binding)
						}, R.layout.view_page_roaming_ev_progress)
					}
				}

				is EVOKReceiptNavigationStepViewModel -> {
					EVChargingTorriLorScreen(item, modifier)
				}

				is EVRoamingReceiptNavigationStepViewModel -> {
					EVChargingRoamingTorriLorScreen(item as EVRoamingReceiptNavigationStepViewModel, modifier = modifier)
				}

				is CardPinPopover -> {
					with(item)
					{
						// Pairs the PIN code layout with ViewModelBinding2, which wirePinCodeStep
						// fills with the CardPinPopover item.
						qf_2.a(modifier, { binding: ViewModelBinding2 ->
							wirePinCodeStep(this, binding)
						}, R.layout.view_page_navigation_step_pin_code)
					}
				}

				is DaldaTraDialog -> {
					// The dialog's dialogStates are shown as the FAQ screen's categories.
					FaqContentWithViewModel(
						modifier = modifier,
						categories = (item as DaldaTraDialog).dialogStates
					)
				}

				is VehicleSelectionNavigationStep -> {
					// vehicleListScreen is the import alias for SharedVehicleListScreen.
					vehicleListScreen(item as VehicleSelectionNavigationStep, modifier = modifier)
				}

				is VehicleOdometerInputProvider -> {
					OdometerNavigationStepScreen(
						item as VehicleOdometerInputProvider,
						modifier = modifier
					)
				}
			}
		}
	}

	/**
	 * Static helpers used as binding callbacks; each casts the item to its layout's view model
	 * type, so any other item throws ClassCastException.
	 */
	companion object {
		/**
		 * PopoverEventHandler 0 to 2: the progress, roaming progress and PIN code layouts bind to
		 * their item, which must be of the layout's view model type.
		 */
		@JvmStatic
		fun wireTeldeTra(item: DaldaTraItem, binding: EVTeldeTraBinding) {
			binding.viewModel = item as EVTeldeTraViewModel
		}

		@JvmStatic
		fun wireRoamingTeldeTra(item: DaldaTraItem, binding: EvRoamingProgressBinding) {
			binding.viewModel = item as EVRoamingTeldeTraViewModel
		}

		@JvmStatic
		fun wirePinCodeStep(item: DaldaTraItem, binding: ViewModelBinding2) {
			binding.viewModel = item as CardPinPopover
		}
	}
}
