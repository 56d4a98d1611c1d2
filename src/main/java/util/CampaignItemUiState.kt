package util

import androidx.databinding.ObservableField
import dk.brarono.jalverex.entities.JalveRexProduct
import dk.brarono.jalverex.feature.model.helpers.CampaignVisibilityStatus

/**
 * One wash product row of the subscription product list (layout view_model_item_wash_product).
 * A product with a campaign shows the campaign layout as [campaignVisibilityStatus] allows; a
 * click hands the product to [onProductClick].
 */
class CampaignItemUiState(
    @JvmField val product: JalveRexProduct,
    @JvmField val price: String?,
    @JvmField val campaignVisibilityStatus: CampaignVisibilityStatus,
    @JvmField val onProductClick: (JalveRexProduct) -> Any?,
    @JvmField val primaryText: ObservableField<String> = ObservableField(),
    @JvmField val secondaryText: ObservableField<String> = ObservableField()
) {
    @JvmField
    val isCampaign: Boolean = product.jalveRexCampaign != null
}
