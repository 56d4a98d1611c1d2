package app.widget4

import androidx.glance.GlanceId
import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.evcharging.api.ChargingTransactionApi
import com.google.android.gms.internal.mlkit_vision_barcode.od
import dateformat.toTimeString
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.SmallEVWidgetData
import dk.brarono.appwidgets.entities.shared.evStatuses
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.network.getConverterFactory
import app.logging2.Logger2
import retrofit2.Retrofit
import evcharging.sessions.SessionWatchComponent

/**
 * Refreshes one EV widget from the active charging session. Every failure inside run() ends with
 * the widget in the ErrorFetching state.
 */
class EvWidgetUpdate (private val worker: SmallEVWidgetWorker, private val glanceId: GlanceId){


    suspend fun run() {
        try {
            // Get active charging session from the app to get the statusToken
            val watchSession = (worker.evChargingSessionsComponent as SessionWatchComponent)
            // If this throws, the catch below shows ErrorFetching rather than leaving earlier
            // charging data on screen.
            val chargingSession = watchSession.startTeldeTra().waitForResult().getValueOrThrow()
            // Get charging station information from the app to get the station name
            val station = worker.evChargingComponent
                .chargingStation(chargingSession.chargingStationId, chargingSession.source)
                .waitForResult().getValueOrThrow()

            val statusToken = chargingSession.statusToken

            val projectId = AppContext.get().urlProvider.firestoreConfig.projectId
            // Retrofit needs a base URL ending in "/", so fetchTransaction paths resolve under
            // Emsp/.
            val firestoreTransactionApi = Retrofit.Builder()
                .baseUrl("https://firestore.googleapis.com/v1/projects/$projectId/databases/(default)/documents/OK/Emsp/")
                .addConverterFactory(PspRetrofitSingletons.fallback.getConverterFactory())
                .build()
                .create(ChargingTransactionApi::class.java)

            // Use the status token to get an updated ev charging transaction from the firestore api
            val response = firestoreTransactionApi.fetchTransaction(statusToken).fields
            // A missing status leaves the widget untouched. A status outside evStatuses shows
            // NotCharging.
            response.status?.stringValue?.let { status ->
                if (status in evStatuses) {
                    // Prefers the power timestamp, then the status timestamp, then an empty
                    // string.
                    val lastUpdated = response.powerUpdated?.timestampValue
                        ?: response.statusUpdated?.timestampValue
                        ?: ""
                    val lastUpdatedTime = lastUpdated.toTimeString()
                    // Wh and W values are divided by 1000 before od.b, e.g. 12500 becomes 12.5.
                    // Missing or non-numeric values show "-,--".
                    val chargedInWh = response.chargedInWh?.integerValue?.toDoubleOrNull()?.let { od.b(it/1000.0) } ?: "-,--"
                    val currentPower = response.powerInWatts?.integerValue?.toDoubleOrNull()?.let { od.b(it/1000.0) } ?: "-,--"
                    val evData = EvData(chargingSession.chargingStationId.id, statusToken, status, currentPower, chargedInWh, station.name, lastUpdatedTime, chargingSession.isRoaming)

                    SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                        it.copy(smallEVWidgetData = SmallEVWidgetData.Charging(evData))
                    }
                } else {
                    SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                        it.copy(smallEVWidgetData = SmallEVWidgetData.NotCharging)
                    }
                }
            } ?: return
        } catch (tr: Throwable) {
            Logger2.AutoStartLogger.log("[AppWidgets] Error fetching active ev charging session data\nThrowable: $tr")
            SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                it.copy(smallEVWidgetData = SmallEVWidgetData.ErrorFetching)
            }
        }
    }
}
