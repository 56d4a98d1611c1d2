/*
 * Refreshes one widget's EV charging panel. It loads the active charging session and its station
 * through the worker's components, then reads that session's live transaction document from
 * Firestore's REST endpoint. A status listed in evStatuses becomes an EvData shown through
 * WidgetState.ActionsSection. An unlisted status or any thrown error sets WidgetState.Empty. A
 * missing status returns without touching the widget state.
 */
package app.widget4

import androidx.glance.GlanceId
import app.bindings.AppContext
import app.evcharging.api.ChargingTransactionApi
import app.logging2.Logger2
import api.PspRetrofitSingletons
import app.common.DateFormatters
import com.google.android.gms.internal.mlkit_vision_barcode.od
import com.google.firebase.FirebaseApp
import dk.brarono.appwidgets.entities.shared.EvData
import dk.brarono.appwidgets.entities.shared.evStatuses
import dk.brarono.appwidgets.workers.BraleTorWorker
import dk.brarono.componentkit3.getValueOrThrow
import dk.brarono.okbilistkit.network.getConverterFactory
import retrofit2.Retrofit

/**
 * Bound to one widget by glanceId; every state change it makes goes through
 * worker.updateWidgetState for that id.
 */
internal class ActiveEvDataUpdater(
	private val worker: BraleTorWorker,
	private val glanceId: GlanceId,
) {
	/**
	 * The steps must run in this order because the station lookup and the transaction key both
	 * come from the session result; getValueOrThrow turns a failed component result into an
	 * exception for the catch below.
	 */
	suspend fun update() {
		try {
			val activeEvChargingSession = worker.evChargingSessionsComponent
				.startTeldeTra()
				.waitForResult()
				.getValueOrThrow()

			val chargingStation = worker.evChargingComponent
				.chargingStation(
					chargingLocationId = activeEvChargingSession.chargingStationId,
					source = activeEvChargingSession.source
				)
				.waitForResult()
				.getValueOrThrow()

			// The session's statusToken, not its station id, keys the transaction lookup, and the
			// same value is stored as EvData.statusToken.
			val chargingLocationId = activeEvChargingSession.statusToken

			// Get firebase instance URL: the Firestore project is the default Firebase app's
			val firestoreProjectId = FirebaseApp.getInstance().options.projectId
			// Retrofit requires a base URL ending in '/', which the trailing "Emsp/" supplies; a
			// new client is built on every update.
			val firebaseBaseUrl = "${AppContext.getInstance().urlProvider.firestoreBaseUrl}v1/projects/$firestoreProjectId/databases/(default)/documents/OK/Emsp/"

			// Initialize Retrofit client
			val retrofit = Retrofit.Builder()
				.baseUrl(firebaseBaseUrl)
				.addConverterFactory(getConverterFactory(PspRetrofitSingletons.fallback))
				.build()

			// Create the API service
			val api = retrofit.create(ChargingTransactionApi::class.java)

			// Make the API call
			val response =  api.fetchTransaction(chargingLocationId)

			// A response with no status ends the update early and leaves whatever the widget
			// showed before.
			val status = response.fields.status?.stringValue ?: return
			// Only statuses listed in evStatuses are shown. Any other value clears the
			// widget.
			val isValid = evStatuses.contains(status)
			Logger2.AutoStartLogger.debug("[AppWidgets] Fetched EV statusString: ${status}, evStatuses: ${evStatuses}, contained: $isValid")

			if (isValid) {
				// Prefers the power timestamp, then the status one; with neither, an empty string
				// goes to toTimeString.
				val updateTime = response.fields.powerUpdated?.timestampValue ?: response.fields.statusUpdated?.timestampValue ?: ""

				val evData = EvData(
					chargingLocationId = activeEvChargingSession.chargingStationId.value,
					statusToken = chargingLocationId,
					prettyStatusText = status,
					power = response.fields.powerInWatts?.integerValue?.toDoubleOrNull()?.let { od.b(it / 1000.0) } ?: "-,--",
					chargedInKWh = response.fields.chargedInWh?.integerValue?.toDoubleOrNull()?.let { od.b(it / 1000.0) } ?: "-,--",
					streetNumber = chargingStation!!.name,
					updateTime = DateFormatters.toTimeString(updateTime),
					isRoaming = activeEvChargingSession.isRoaming
				)

				Logger2.AutoStartLogger.verbose("[AppWidgets] Success fetching active ev charging session data; $evData")

				worker.updateWidgetState(glanceId, WidgetState.ActionsSection(evData))
			}
			else {
				Logger2.AutoStartLogger.verbose("[AppWidgets] Clearing EV data - invalid statusString: $status")
				worker.updateWidgetState(glanceId, WidgetState.Empty)
			}
		}
		catch (throwable: Throwable) {
			// Catches failures from the component calls, the network request and the mapping
			// alike, so the widget falls back to Empty rather than keeping its previous data.
			Logger2.AutoStartLogger.verbose("[AppWidgets] Error fetching active ev charging session data\nThrowable: $throwable")
			worker.updateWidgetState(glanceId, WidgetState.Empty)
		}
	}
}
