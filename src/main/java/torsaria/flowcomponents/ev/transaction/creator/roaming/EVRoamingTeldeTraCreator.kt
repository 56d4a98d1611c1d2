/*
 * Produces the roaming progress component for a charging transaction, combining the transaction
 * passed to create with collaborators fixed at construction. EVChargingTransactionCreator passes
 * the progress creator it holds to both new and resumed transaction components. Supplying this
 * creator there therefore gives both kinds of transaction component the roaming variant instead of
 * EVOKTeldeTraCreator.
 */
package torsaria.flowcomponents.ev.transaction.creator.roaming

import app.errors.Marker
import progressstatus.EVChargingProgressStatusStreamComponent as CircleShadowHelper
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.progress.EVTeldeTraComponentProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.progress.roaming.EVRoamingTeldeTraComponent
import torsaria.flowcomponents.ev.receipt.roaming.EVRoamingTorriLorComponent
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol

/**
 * Has the same shape as EVOKTeldeTraCreator but builds the roaming progress component with
 * the roaming quick receipt component. Both implement EVTeldeTraCreatorProtocol, so either
 * can be handed to the transaction creator.
 */
class EVRoamingTeldeTraCreator(
    private val progressProvider: EVTeldeTraProviderProtocol,
    private val errorHandler : Marker,
    private val progressStatusComponent: CircleShadowHelper,
    private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
    private val torriLorComponent: EVRoamingTorriLorComponent,
    private val trackingProvider: EVChargingTrackingProtocol
) : EVTeldeTraCreatorProtocol {

    /**
     * As with the non-roaming factory, callers choose only the provider and error handler. The
     * remaining collaborators, including the EVRoamingTorriLorComponent, come from the factory's
     * implementation.
     */
    interface Factory {
        fun create(
            progressProvider: EVTeldeTraProviderProtocol,
            errorHandler : Marker
        ) : EVRoamingTeldeTraCreator
    }

    override fun create(transaction: EVChargingTransaction): EVTeldeTraComponentProtocol {
        // The component is built and returned directly with no extra setup. Each call yields a new
        // instance, while all collaborators are shared across instances.
        return EVRoamingTeldeTraComponent(
            evChargingTransaction =transaction,
            progressProvider =progressProvider,
            progressStatusComponent =progressStatusComponent,
            stopRequestComponent =stopRequestComponent,
            torriLorComponent =torriLorComponent,
            errorHandler =errorHandler,
            trackingProvider = trackingProvider
        )

    }
}
