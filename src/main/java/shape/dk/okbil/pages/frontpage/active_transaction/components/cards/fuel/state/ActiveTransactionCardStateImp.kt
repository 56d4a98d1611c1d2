/*
 * Adapts a ProcessIndicatorViewModelInterface to the card state. Each property is a getter that
 * reads the view model on every access, so the card shows current values rather than a snapshot.
 * For EV charging the text shifts, and missing text falls back to empty strings. Progress is
 * always null and isActiveTransaction is always false.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state

import android.content.Context

import shape.dk.okbil.pages.find.process_indicator.ProcessIndicatorViewModelInterface

import torsaria.definitions.ProductType

/**
 * As a data class, equals and hashCode compare only the wrapped view model, not the derived text.
 */
data class ActiveTransactionCardStateImp(private val viewModel: ProcessIndicatorViewModelInterface): ActiveTransactionCardState {
    override val stationId: String get() = viewModel.id
    override val productType: ProductType? get() = viewModel.productType
    /**
     * Example: for evCharging with subtitleSt holding "X", the title is "X". Any other product,
     * including a null productType, uses titleSt.
     */
    override val title: String get() = if (productType == ProductType.evCharging) viewModel.subtitleSt.value ?: "" else viewModel.titleSt.value ?: ""
    /**
     * For evCharging, evSubTitleSt supplies the subtitle, because subtitleSt has moved up to the
     * title.
     */
    override val subtitle: String get() = if (productType == ProductType.evCharging) viewModel.evSubTitleSt.value ?: "" else viewModel.subtitleSt.value ?: ""
    override val progress: Float?
        get() = null
    override val isActiveTransaction: Boolean
        get() = false

    override fun showBottomsheet(context: Context) {
        viewModel.showTransactionBottomSheet(context)
    }

    /**
     * Overridden to print the derived values instead of the view model reference that the data
     * class would print.
     */
    override fun toString(): String =
        "ActiveTransactionCardStateImp(stationId='$stationId', productType=$productType, title='$title', subtitle='$subtitle')"
}
