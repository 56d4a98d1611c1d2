/*
 * Implements HomeChargerActions for home chargers by delegating to the injected components. It
 * builds a state flow from the station and pricing flows, opens dialogs to start a charge or edit
 * a schedule, opens a web page and refreshes pricing. startSession and observeSession both look up
 * the charger and use its first connector, and they return silently when there is none. The
 * station lookup only supplies the address for the start dialog, and evChargingComponent is the
 * tracker passed to both dialogs.
 */
package dk.brarono.profile.user.homecharger

import app.adapters.PricingRepository
import app.adapters.FlowOperator
import flows.CombinedFlow as PricingFlow
import app.adapters.PricingSuspendLambda
import analytics2.DelegatingHomeChargingTracker
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.bindingadapters.showStartChargeDialog
import app.charging2.RennoFenFlowFactory
import collections.CollectionUtils as ListUtils2
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.home.entities.RennoFenStation
import app.galvezo.RennoFenChargingFlowDialog
import app.evcharging.model.EVIdentifier
import kotlinx.coroutines.flow.Flow
import kz.y
import parking.ParkingStartOptions
import app.charging.schedule.ScheduleDialogLauncher

/**
 * The state is built during construction, so rennoFenComponent must already expose stationFlow and
 * pricingFlow when the handler is created.
 */
class RennoFenChargerHandler(
    val rennoFenComponent: RennoFenFlowFactory,
    val evChargingComponent: DelegatingHomeChargingTracker,
    val pricingComponent: PricingRepository,
    val paymentComponent: ParkingStartOptions,
) : HomeChargerActions {
    /**
     * Built once per handler from the station and pricing flows. PricingSuspendLambda is given this
     * handler.
     */
    @Suppress("UNCHECKED_CAST")
    val state: Flow<List<HomeChargerBaseState>> = FlowOperator(
        y.m(
            PricingFlow(
                rennoFenComponent.stationFlow,
                rennoFenComponent.pricingFlow,
                PricingSuspendLambda(this, null, 1),
            ),
        ),
        3,
    ) as Flow<List<HomeChargerBaseState>>

    /**
     * Returns the one flow built at construction rather than building a new one per call.
     */
    override fun getStatusFlow(): Flow<List<HomeChargerBaseState>> = state

    override fun startSession(context: Context, stationId: EVIdentifier, chargerId: EVIdentifier) {
        val station: RennoFenStation? = rennoFenComponent.getStation(stationId)
        val charger: RennoFenCharger? = rennoFenComponent.getCharger(stationId, chargerId)
        // Only the first connector is used; a null charger or a null connector list gives null.
        val connector: RennoFenConnector? = charger?.connectors?.let { ListUtils2.firstOrNull(it) }
        // Without a connector nothing is shown, and the caller gets no signal.
        if (connector == null) return

        // A missing station or address only blanks the address, because orEmpty turns null into an
        // empty string.
        RennoFenChargingFlowDialog.Companion.showStartChargeDialog(
            context = context,
            stationId = stationId,
            chargerId = chargerId,
            connectorId = connector.connectorId,
            tracker = this@RennoFenChargerHandler.evChargingComponent,
            stationAddress = station?.address?.formatAddress().orEmpty(),
        )
    }

    /**
     * Opens a fixed web page through ACTION_VIEW and calls no charging component.
     */
    override fun stopSession(context: Context) {
        // NEW_TASK is needed because the context may not be an activity, and starting an activity
        // from a non-activity context requires it.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://www.chargeprovider.example/privat/produkter/opladning/hjemme?utm_source=appen&utm_medium=referral&utm_id=migsektion&utm_content=appen#koeb-eller-lej"),
            ).also { intent -> intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) },
        )
    }

    /**
     * Suspends while pricing for the station's evPricingId is refreshed; the station itself is not
     * reloaded.
     */
    override suspend fun fetchStation(station: RennoFenStation) {
        pricingComponent.refreshPricing(station.evPricingId)
    }

    /**
     * Uses the same first-connector lookup as startSession but skips the station, since the
     * schedule dialog takes no address.
     */
    override fun observeSession(context: Context, stationId: EVIdentifier, chargerId: EVIdentifier) {
        val charger: RennoFenCharger? = rennoFenComponent.getCharger(stationId, chargerId)
        val connector: RennoFenConnector? = charger?.connectors?.let { ListUtils2.firstOrNull(it) }
        if (connector == null) return

        // Passes the whole connector rather than only its id, unlike the start dialog.
        ScheduleDialogLauncher.openScheduleDialog(
            connector = connector,
            stationId = stationId,
            chargerId = chargerId,
            tracker = this@RennoFenChargerHandler.evChargingComponent,
            context = context,
        )
    }
}
