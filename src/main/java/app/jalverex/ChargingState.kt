package app.jalverex

import androidx.lifecycle.viewModelScope
import app.common.ChargerLoaded
import app.evcharging.home.collectProducts
import app.sponsor.DispatchingCallback
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.feature.model.helpers.CampaignVisibilityStatus
import dk.brarono.okdevicekit.entities.OkCard
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import spacing.HorizontalSpacerItem
import util.CampaignItemUiState

/**
 * Collects the wash subscription page's sign-up data into its view model. Kind 0 (JalveRexTask
 * mode 0) gets the OK cards a subscription can be paid with (the cards of the logged-in user's
 * credit agreements): they are kept for the sign-up form, and with any of them the products one
 * can sign up for load. Kind 1 (collectProducts) gets those products: each becomes a row of the
 * page's product list, a tap on it opens the sign-up form (DispatchingCallback 16).
 */
class ChargingState(val viewModel: JalveRexViewModel, val kind: Int) : FlowCollector<ChargerLoaded<*>> {

    override suspend fun emit(value: ChargerLoaded<*>) {
        val loaded = value.value as? List<*> ?: return
        if (kind == 0) {
            viewModel.okCards = loaded.filterIsInstance<OkCard>()
            if (viewModel.okCards.isNotEmpty()) {
                viewModel.viewModelScope.launch(block = collectProducts(viewModel, "", "", null, 0))
            }
            return
        }
        val products = loaded.filterIsInstance<JalveRexProduct>()
        // The campaign line shows on every row when all products have a campaign, on the
        // campaign rows when some have, and on none otherwise.
        val campaigns = products.count { it.jalveRexCampaign != null }
        val visibility = when (campaigns) {
            0 -> CampaignVisibilityStatus.NONE
            products.size -> CampaignVisibilityStatus.ALL
            else -> CampaignVisibilityStatus.SOME
        }
        viewModel.vehicles.clear()
        if (products.isEmpty()) return
        viewModel.vehicles.add(HorizontalSpacerItem())
        products.forEach { product ->
            val item = CampaignItemUiState(
                product,
                "${product.pricePerMonthIncludingMoms.toInt()},00 kr.",
                visibility,
                DispatchingCallback(viewModel, 16),
            )
            item.primaryText.set(product.jalveRexCampaign?.campaignShortDescription)
            viewModel.vehicles.add(item)
        }
        viewModel.vehicles.add(HorizontalSpacerItem())
        // The products' list is in the page's section, which shows with it.
        viewModel.sectionVisible.set(true)
    }
}
