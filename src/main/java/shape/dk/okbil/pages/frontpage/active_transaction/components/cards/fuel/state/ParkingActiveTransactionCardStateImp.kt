/*
 * Adapts a ParkingProcessIndicatorViewModelInterface to the card state, reading every value live
 * from the view model through getters. Unlike the fuel variant, progress and isActiveTransaction
 * come from the view model's state holders, and title and subtitle never swap. It also exposes
 * parking-only details: automatic camera parking, the vehicle identifier and whether the parking
 * is about to expire.
 */
package shape.dk.okbil.pages.frontpage.active_transaction.components.cards.fuel.state

import android.content.Context

import shape.dk.okbil.pages.find.process_indicator.ParkingProcessIndicatorViewModelInterface

import torsaria.definitions.ProductType

/**
 * Equality and hashCode depend only on the wrapped view model, because it is the sole constructor
 * property.
 */
data class ParkingActiveTransactionCardStateImp(private val viewModel: ParkingProcessIndicatorViewModelInterface): ActiveTransactionCardState {
    val isAutomaticCameraParking get() = viewModel.isAutomaticCameraParking

    val vehicleIdentifier get() = viewModel.vehicleIdentifier

    val isAboutToExpire get() = viewModel.isAboutToExpire

    override val stationId: String get() = viewModel.id
    override val productType: ProductType? get() = viewModel.productType
    /**
     * Missing title or subtitle text falls back to an empty string.
     */
    override val title: String get() = viewModel.titleSt.value ?: ""
    override val subtitle: String get() = viewModel.subtitleSt.value ?: ""
    /**
     * Narrows the interface's Float? to a non-null Float read straight from progressSt.
     */
    override val progress: Float get() = viewModel.progressSt.value
    override val isActiveTransaction: Boolean get() = viewModel.isActiveTransaction.value

    /**
     * Delegates to the view model, passing along the Context it needs to show the sheet.
     */
    override fun showBottomsheet(context: Context) {
        viewModel.showTransactionBottomSheet(context)
    }

    /**
     * Prints the derived values rather than the view model reference.
     */
    override fun toString(): String =
        "ActiveTransactionCardStateImp(stationId='$stationId', productType=$productType, title='$title', subtitle='$subtitle')"
}
