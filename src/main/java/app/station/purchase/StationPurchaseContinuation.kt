/*
 * Resumes or starts a station purchase once a lookup result arrives. The result's transaction is
 * kept only if its station ID matches this station, or either part of a mega station. If the
 * registry already has a purchase for the station, the handler only re-shows that purchase's card
 * for some dialog states and stops. Otherwise a matching transaction is resumed through a new
 * coordinator whose promise is observed. With no match, a new purchase is begun for the given
 * product.
 */
package app.station.purchase

import dk.brarono.componentkit3.Result
import dk.brarono.feature.common.station.StationPurchaseState
import dk.brarono.okstationskit.entities.MegaStation
import dk.brarono.okstationskit.entities.StationProtocol

import app.di2.AppComponent
import app.logging2.Logger2
import app.jalverex.eligibility.VelteTecEligibilityComponent
import app.wash.api.ServiceLocator
import dialogs.CollapsedDialogState
import dialogs.DragToCollapsedState
import dialogs.GenericDialogState
import dialogs.UnknownDialogState

import torsaria.UIComponents.ProductPurchaseCoordinator
import torsaria.definitions.ProductType
import torsaria.definitions.StationProduct
import torsaria.definitions.StationTransaction

class StationPurchaseContinuation(
    private val station: StationProtocol,
    private val owner: StationPurchaseComponent,
    private val shouldRetry: Boolean,
    private val isWashRequest: Boolean,
    private val product: StationProduct?,
    private val productName: String?,
    private val productType: ProductType?,
) {

    /**
     * Set by invoke and read only by invokeSuspend.
     */
    lateinit var result: Result<*, *>

    suspend operator fun invoke(result: Result<*, *>) {
        this.result = result
        invokeSuspend()
    }

    fun invokeSuspend() {
        // A null value stays null, while a non-null value of another type throws
        // ClassCastException.
        val transaction = result.valueOrNull as StationTransaction?
        // Only a transaction belonging to this station (or one of a mega station's parts) is resumed
        val stationTransaction = if (station is MegaStation) {
            // For a mega station either part's ID is accepted, but the registry below is still
            // keyed by the mega station's own id.
            if (transaction?.stationID == station.primary.id || transaction?.stationID == station.secondary.id) transaction else null
        } else {
            if (transaction?.stationID == station.id) transaction else null
        }

        val purchaseStates = owner.purchaseRegistry
        val stationId = station.id
        // An existing purchase wins even when a matching transaction was found, so no second
        // coordinator is created.
        if (stationId in purchaseStates.purchases) {
            purchaseStates.purchases[stationId]?.purchaseFlow?.run {
                Logger2.autoStartLogger.log("show station purchase flow $currentDialogState")
                when (currentDialogState) {
                    is CollapsedDialogState,
                    is GenericDialogState,
                    is DragToCollapsedState,
                    is UnknownDialogState -> {
                        // Only these four dialog states make the card visible again; any other
                        // state is left as it is.
                        isCardVisible.set(true)
                    }

                    // Don't show if it's in any other transaction or if its showing
                    else -> {}
                }

            }

            // Returns without touching the fetched transaction or the product.
            return
        }
        if (stationTransaction != null) {
            // Resume mode passes no product type or product and sets the flag to true.
            val newTorsaRiaUIManager = StationPurchaseComponent.createCoordinator(
                owner,
                station,
                null,
                null,
                true,
                shouldRetry,
                isWashRequest
            )
            // The station is marked inPurchase before the resumed purchase's promise is observed.
            purchaseStates.updatePurchaseState(stationId, StationPurchaseState.inPurchase)
            owner.observePromise( stationId, newTorsaRiaUIManager.resumePurchase(stationTransaction), newTorsaRiaUIManager, true )

        } else {
            // For wash products the vehicle is selected by productName before the coordinator is
            // built.
            if (product?.type == ProductType.wash) {
                ((ServiceLocator.getAppComponent() as AppComponent)
                    .velteTecEligibilityComponent() as VelteTecEligibilityComponent)
                    .selectVehicle(productName)
            }
            val newTorsaRiaUIManager = StationPurchaseComponent.createCoordinator(
                owner,
                station,
                productType,
                product,
                false,
                shouldRetry,
                isWashRequest
            )
            // The fourth argument sits where the error handler passes retryOnCancel, and here it
            // is true only when no product was preselected.
            StationPurchaseComponent.beginPurchase(
                owner,
                stationId,
                newTorsaRiaUIManager,
                product == null
            )
        }
    }
}
