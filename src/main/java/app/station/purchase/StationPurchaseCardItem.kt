/*
 * Provides the card popover view model for one station purchase, identified by its position, and
 * renders whichever step of that purchase is current. The card is marked expanded on creation, and
 * its dialog id is derived from the position alone. CardItemContent picks a screen by the runtime
 * type of the step item. Most steps use Compose screens. Others go through qf_2.a with a layout
 * resource and an ActionDispatcher remembered per item. Item types that are not listed render
 * nothing.
 */
package app.station.purchase

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.daldatra.DaldaTraDialog
import app.carwash.WashConfirmStartViewModel
import app.carwash.WashSecurityViewModel
import app.checkout.ProductConfirmViewModel
import app.checkout.JalveRexProductConfirmViewModel
import app.compose6.VehicleSelectionNavigationStep
import app.compose6.SharedVehicleListScreen as vehicleListScreen
import app.fuel.PumpProgressViewModel
import app.torrilor.TorriLorStep
import app.receipts.StationTorriLorScreen as stationTorriLorScreen
import app.ui.lambdas.FaqContentWithViewModel
import app.ui.lambdas2.OdometerNavigationStepScreen
import app.ui.lambdas2.VehicleOdometerInputProvider
import app.wash.WashProgressPresenter
import app.wash.WashStartedPopoverViewModel
import app.wash.safety.WashSafetyInfoScreen
import app.zenrolio.ZenroLioProductProvider
import actions2.WashProductSelectionViewModel
import actions2.WashProgramSelectViewModel
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
import compose.ZenroLioProductViewModelScreen
import dialogs.DaldaTraItem
import dialogs.DaldaTraViewModel
import dialogs.DialogId
import dialogs.StationPurchaseFlowId
import dk.ok.android.obrono.R
import listui.ProductSelectionScreen as productSelectionScreen
import pin.popover.CardPinPopover
import product.confirm.ProductConfirmScreen
import product.confirm.JalveRexConfirmRoute
import products.ProductsNavigationStepViewModel
import shape.dk.okbil.pages.ActionDispatcher
import wash.selectprogram.ui.Screen
import wash.selectprogram.ui.ScreenWithVehicleSelection

/**
 * A card popover view model showing the steps of a station purchase flow
 */
class StationPurchaseCardItem
/**
 * Creates a new station purchase card item
 *
 * @param position The index of the purchase
 */
(
        /**
         * The index of the purchase
         */
        val position: Int) : DaldaTraViewModel() {

    /**
     * A unique identifier of the purchase flow
     */
    val itemId: StationPurchaseFlowId

    /**
     * Returns the identifier of the purchase flow
     */
    // The id is built from position alone, so two items created with the same position report
    // equal ids.
    override val id: DialogId
        get() = itemId

    /**
     * Initialize the view model
     */
    init {
        // Sets the expanded flag before itemId is assigned, so the card is expanded from the
        // moment it is created.
        isExpanded.set(true)
        // itemId is a val without an initializer, so it must be assigned here, and the id getter
        // returns it.
        itemId = StationPurchaseFlowId(position)
    }

    @Composable
    override fun CardItemContent(
            item: DaldaTraItem,
            topPadding: Dp,
            modifier: Modifier,
    ) {
        // Kotlin takes the first matching is-branch, so an item that implements several of these
        // types renders with the earliest one. An item matching none of them falls through and
        // shows no content.
        when (item) {
            is ProductConfirmViewModel -> {
                // Confirmation screens receive the modifier without topPadding, unlike most steps,
                // which add it.
                ProductConfirmScreen(item, modifier)
            }
            is ProductsNavigationStepViewModel -> {
                productSelectionScreen(item, modifier.padding(top = topPadding))
            }
            is WashProductSelectionViewModel -> {
                Screen(item, modifier.padding(top = topPadding))
            }
            is WashProgramSelectViewModel -> {
                ScreenWithVehicleSelection(item, modifier.padding(top = topPadding))
            }
            is JalveRexProductConfirmViewModel -> {
                JalveRexConfirmRoute(item, modifier)
            }
            is ZenroLioProductProvider -> {
                ZenroLioProductViewModelScreen(item, modifier.padding(top = topPadding))
            }
            is CardPinPopover -> {
                // remember(item) keeps one ActionDispatcher across recompositions for the same
                // item and creates a new one when the item changes. Each layout-based step passes
                // its own number, from 20 to 24.
                qf_2.a(modifier.padding(top = topPadding), remember(item) { ActionDispatcher(item, 20) }, R.layout.view_page_navigation_step_pin_code)
            }
            is VehicleSelectionNavigationStep -> {
                vehicleListScreen(item, modifier.padding(top = topPadding))
            }
            is VehicleOdometerInputProvider -> {
                OdometerNavigationStepScreen(item, modifier.padding(top = topPadding))
            }
            is PumpProgressViewModel -> {
                // Like the PIN step, this is a layout-based screen rather than a Compose one, so
                // its dispatcher is remembered per item in the same way.
                qf_2.a(modifier.padding(top = topPadding), remember(item) { ActionDispatcher(item, 21) }, R.layout.view_page_navigation_step_fuel_progress)
            }
            is WashSecurityViewModel -> {
                WashSafetyInfoScreen(item, modifier.padding(top = topPadding))
            }
            is WashConfirmStartViewModel -> {
                qf_2.a(modifier.padding(top = topPadding), remember(item) { ActionDispatcher(item, 22) }, R.layout.view_page_navigation_step_wash_confirmation_legacy)
            }
            is WashProgressPresenter -> {
                qf_2.a(modifier.padding(top = topPadding), remember(item) { ActionDispatcher(item, 23) }, R.layout.view_page_navigation_step_wash_progress)
            }
            is WashStartedPopoverViewModel -> {
                qf_2.a(modifier.padding(top = topPadding), remember(item) { ActionDispatcher(item, 24) }, R.layout.view_page_navigation_step_taktwash_progress)
            }
            is DaldaTraDialog -> {
                // The FAQ dialog content takes the bare modifier and is fed the dialog's own
                // dialogStates rather than the item itself.
                FaqContentWithViewModel(modifier, item.dialogStates)
            }
            is TorriLorStep -> {
                // The quick receipt gets neither the modifier nor the padding.
                stationTorriLorScreen(item)
            }
        }
    }
}
