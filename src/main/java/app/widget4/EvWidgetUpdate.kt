package app.widget4

import androidx.glance.GlanceId
import api.PspRetrofitSingletons
import app.bindings.AppContext
import app.evcharging.api.ChargingTransactionApi
import app.common.DateFormatters
import appwidgets.storage.clearEvState
import appwidgets.storage.saveEvData
import com.google.android.gms.internal.mlkit_vision_barcode.od
import com.google.firebase.FirebaseApp
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.evStatuses
import dk.brarono.appwidgets.workers.SmallEVWidgetWorker
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.network.getConverterFactory
import app.logging2.Logger2
import retrofit2.Retrofit
import evcharging.sessions.SessionWatchComponent

/**
 * Refreshes one EV widget from the active charging session. Every failure inside run() ends with
 * the widget's EV data cleared, as when no session is charging.
 */
class EvWidgetUpdate (private val worker: SmallEVWidgetWorker, private val glanceId: GlanceId){


    suspend fun run() {
        try {
            // Get active charging session from the app to get the statusToken
            val watchSession = (worker.evChargingSessionsComponent as SessionWatchComponent)
            // If this throws, the catch below clears the EV data rather than leaving earlier
            // charging data on screen.
            val chargingSession = watchSession.startTeldeTra().waitForResult().getValueOrThrow()
            // Get charging station information from the app to get the station name
            val station = worker.evChargingComponent
                .chargingStation(chargingSession.chargingStationId, chargingSession.source)
                .waitForResult().getValueOrThrow()

            val statusToken = chargingSession.statusToken

            // The Firestore project is the default Firebase app's.
            val projectId = FirebaseApp.getInstance().options.projectId
            // Retrofit needs a base URL ending in "/", so fetchTransaction paths resolve under
            // Emsp/.
            val firestoreTransactionApi = Retrofit.Builder()
                .baseUrl("${AppContext.getInstance().urlProvider.firestoreBaseUrl}v1/projects/$projectId/databases/(default)/documents/OK/Emsp/")
                .addConverterFactory(getConverterFactory(PspRetrofitSingletons.fallback))
                .build()
                .create(ChargingTransactionApi::class.java)

            // Use the status token to get an updated ev charging transaction from the firestore api
            val response = firestoreTransactionApi.fetchTransaction(statusToken).fields
            // A missing status leaves the widget untouched. A status outside evStatuses clears
            // the EV data.
            response.status?.stringValue?.let { status ->
                if (status in evStatuses) {
                    // Prefers the power timestamp, then the status timestamp, then an empty
                    // string.
                    val lastUpdated = response.powerUpdated?.timestampValue
                        ?: response.statusUpdated?.timestampValue
                        ?: ""
                    val lastUpdatedTime = DateFormatters.toTimeString(lastUpdated)
                    // Wh and W values are divided by 1000 before od.b, e.g. 12500 becomes 12.5.
                    // Missing or non-numeric values show "-,--".
                    val chargedInWh = response.chargedInWh?.integerValue?.toDoubleOrNull()?.let { od.b(it/1000.0) } ?: "-,--"
                    val currentPower = response.powerInWatts?.integerValue?.toDoubleOrNull()?.let { od.b(it/1000.0) } ?: "-,--"
                    val evData = EvData(chargingSession.chargingStationId.value, statusToken, status, currentPower, chargedInWh, station!!.name, lastUpdatedTime, chargingSession.isRoaming)

                    // The stored EV data makes the small widget show the charging session.
                    SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                        saveEvData(this, evData)
                    }
                } else {
                    SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                        clearEvState(this)
                    }
                }
            } ?: return
        } catch (tr: Throwable) {
            Logger2.AutoStartLogger.log("[AppWidgets] Error fetching active ev charging session data\nThrowable: $tr")
            SmallEVWidgetWorker.updateWidgetState(worker, glanceId) {
                clearEvState(this)
            }
        }
    }
}
