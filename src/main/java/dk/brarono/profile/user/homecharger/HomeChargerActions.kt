package dk.brarono.profile.user.homecharger

import android.content.Context
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.entities.RennoFenStation
import kotlinx.coroutines.flow.Flow

/**
 * Card callbacks of the EV home charger panel: start, stop and observe a charger's session,
 * refresh a station, and the panel's state.
 */
interface HomeChargerActions {
    fun startSession(context: Context, stationId: EVIdentifier, chargerId: EVIdentifier)

    fun stopSession(context: Context)

    suspend fun fetchStation(station: RennoFenStation)

    fun observeSession(context: Context, stationId: EVIdentifier, chargerId: EVIdentifier)

    fun getStatusFlow(): Flow<List<HomeChargerBaseState>>
}
