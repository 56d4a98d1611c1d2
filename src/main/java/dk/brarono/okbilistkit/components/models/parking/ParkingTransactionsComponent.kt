/*
 * Turns the stream of parking sessions into transaction indicators and forwards them to registered
 * observers. At construction it subscribes to parkingSessionsComponent. Each notification keeps
 * only ongoing or recently expired sessions, maps them to ParkingTransactionProcessIndicator and
 * pushes the whole list to every stored promise. No list is cached, so an observer registered
 * after a notification gets nothing until the next one.
 */
package dk.brarono.okbilistkit.components.models.parking

import app.common.ObserverKey
import dk.brarono.componentkit3.Component
import dk.brarono.componentkit3.Promise
import dk.brarono.okbilistkit.components.models.transaction.ProcessTransactionStatus
import dk.brarono.parkingkit.components.sessions.ParkingSessionsComponentProtocol
import dk.brarono.parkingkit.entities.LocalParkingSession
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import java.util.Date
import java.util.WeakHashMap
import torsaria.definitions.ParkingSessionStatus
import torsaria.definitions.ProductType
import torsaria.definitions.ongoingOrRecentlyExpired

class ParkingTransactionsComponent(
	val parkingSessionsComponent: ParkingSessionsComponentProtocol
) : Component(), ParkingTransactionsComponentProtocol {

	private val observerKey = ObserverKey()
	/**
	 * Keys are held weakly, so an observer whose ObserverKey is no longer referenced elsewhere
	 * drops out without a call to stopObserveParkingTransactions.
	 */
	private val observers =
		WeakHashMap<ObserverKey, Promise<Any?, Throwable, Any?>>()

	init {
		async {
			parkingSessionsComponent.observeParkingSessions(observerKey).onNotification(dispatcher) {
				@Suppress("UNCHECKED_CAST")
				handleParkingSessions(it as List<LocalParkingSession>)
			}
		}
	}

	private fun handleParkingSessions(parkingSessions: List<LocalParkingSession>) {
		val parkingTransactions = parkingSessions.ongoingOrRecentlyExpired().map {
			// Only expired sessions get a showUntil value: camera-parking sessions use the current
			// time, and other sessions use a time derived from their end time.
			val showUntil = when (it.status) {
				ParkingSessionStatus.expired.rawValue -> {
					if (it.parkingSession.isAutomaticCameraParking) Date()
					else nd_2.a(it.parkingSession.endTime(), 900)
				}
				else -> null
			}

			ParkingTransactionProcessIndicator(
				it.parkingSession.token,
				ProductType.parking,
				ProcessTransactionStatus.getParkingTransactionStatus(it.status),
				it.parkingSession.areaId(),
				it.parkingSession.vehicleLocation(),
				showUntil
			)
		}

		notifyObservers(parkingTransactions)
	}

	private fun notifyObservers(parkingTransactions: List<ParkingTransactionProcessIndicator>) {
		observers.keys.forEach { key ->
			observers[key]?.notify(parkingTransactions)
		}
	}

	override fun observeParkingTransactions(key: ObserverKey): Promise<Any?, Throwable, Any?> {
		val promise = Promise<Any?, Throwable, Any?>()

		// The promise is returned at once, before the async block stores it.
		async {
			observers[key] = promise
		}

		return promise
	}

	override fun stopObserveParkingTransactions(key: ObserverKey) {
		async {
			observers.remove(key)
		}

	}
}
