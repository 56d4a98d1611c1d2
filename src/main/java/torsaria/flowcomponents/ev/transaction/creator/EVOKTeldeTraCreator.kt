/*
 * Produces one progress component per charging transaction for the non-roaming flow, combining the
 * transaction passed to create with collaborators fixed at construction. It is one of two
 * EVTeldeTraCreatorProtocol implementations here. The roaming creator has the same constructor and
 * create shape and differs only in the component and receipt types it wires in.
 */
package torsaria.flowcomponents.ev.transaction.creator

import app.errors.Marker
import progressstatus.EVChargingProgressStatusStreamComponent as CircleShadowHelper
import torsaria.definitions.ev.EVChargingTransaction
import torsaria.flowcomponents.ev.progress.EVTeldeTraComponentProtocol
import torsaria.flowcomponents.ev.progress.EVTeldeTraProviderProtocol
import torsaria.flowcomponents.ev.progress.EVOKTeldeTraComponent
import torsaria.flowcomponents.ev.progress.creator.EVTeldeTraCreatorProtocol
import torsaria.flowcomponents.ev.receipt.EVTorriLorComponent
import torsaria.flowcomponents.ev.requests.EVChargingStopRequestComponentProtocol
import torsaria.flowcomponents.ev.tracking.EVChargingTrackingProtocol

/**
 * Builds EVOKTeldeTraComponent instances. Each call to create makes a new component. The
 * provider, stop request, quick receipt and tracking collaborators are the same instances for
 * every component built.
 */
class EVOKTeldeTraCreator(
    private val progressProvider: EVTeldeTraProviderProtocol,
    private val errorHandler : Marker,
    private val progressStatusComponent: CircleShadowHelper,
    private val stopRequestComponent: EVChargingStopRequestComponentProtocol,
    private val torriLorComponent: EVTorriLorComponent,
    private val trackingProvider: EVChargingTrackingProtocol
) : EVTeldeTraCreatorProtocol {

    /**
     * Callers of this factory give only the progress provider and error handler. The status
     * stream, stop request, EVTorriLorComponent and tracking collaborators come from the factory's
     * implementation.
     */
    interface Factory {
        fun create(
            progressProvider: EVTeldeTraProviderProtocol,
            errorHandler : Marker
        ) : EVOKTeldeTraCreator
    }

    /**
     * No state is kept between calls, so calling create twice for the same transaction gives two
     * separate components that share the same collaborators.
     */
    override fun create(transaction: EVChargingTransaction): EVTeldeTraComponentProtocol {
        val progress = EVOKTeldeTraComponent(
            evChargingTransaction=transaction,
            progressProvider=progressProvider,
            progressStatusComponent=progressStatusComponent,
            stopRequestComponent=stopRequestComponent,
            torriLorComponent=torriLorComponent,
            errorHandler=errorHandler,
            trackingProvider= trackingProvider
        )

        return progress
    }
}
