@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package chargerstate

import app.charger.edit.ChargerImageIntent
import app.charger.edit.ChargerImageVoidEffect
import app.charger.edit.RennoFenEditChargerPage
import app.charger.edit.SuspendContinuation
import app.charging2.HomeChargingRepository
import app.charging2.RennoFenFlowFactory
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.model.home_charging_station.ChargingStationFileDirectory
import dk.brarono.evcharging.home.model.home_charging_station.HomeChargingStationRepository
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * State of the edit screen for one home charger: its name and whether an image of it is stored
 * (the file "<chargerId>.jpg" in the app's files directory). Intents update it; when the stored
 * image appears or goes away a void effect is sent. While busy (the camera or the gallery is
 * open) refreshes wait until busy ends.
 */
class ChargerImageState(
    private val rennoFenChargingComponent: RennoFenFlowFactory,
    private val rennoFenChargerImageStore: ChargingStationFileDirectory,
    private val stationId: EVIdentifier,
    private val chargerId: EVIdentifier,
    private val appIsActiveFlow: Flow<Boolean>,
) {
    private var busy = false

    private val state = MutableStateFlow(readPage(RennoFenEditChargerPage(name = "")))
    val stateFlow: StateFlow<RennoFenEditChargerPage> = state.asStateFlow()

    // Buffered, so an effect sent before the screen collects is still delivered.
    private val effects = Channel<ChargerImageVoidEffect>(Channel.BUFFERED)
    val voidEffects: Flow<ChargerImageVoidEffect> = effects.receiveAsFlow()

    suspend fun launchIntent(intent: ChargerImageIntent) {
        when (intent) {
            is ChargerImageIntent.SetBusy -> {
                busy = intent.busy
                if (!busy) refreshInput()
            }
            ChargerImageIntent.RefreshInput -> if (!busy) refreshInput()
            is ChargerImageIntent.ShowNameDialog -> state.update { it.copy(showNameDialog = intent.show) }
            is ChargerImageIntent.SaveName -> {
                state.update { it.copy(name = intent.name, showNameDialog = false) }
                ((rennoFenChargingComponent as HomeChargingRepository).stationComponent as HomeChargingStationRepository)
                    .updateChargerName(chargerId, intent.name)
            }
            is ChargerImageIntent.ShowImageDialog -> state.update { it.copy(showImageDialog = intent.show) }
        }
    }

    /**
     * Refreshes each time the app becomes active again (back from the camera or gallery), for as
     * long as appIsActiveFlow runs. Called in continuation-passing form; a SuspendContinuation
     * whose top state bit is set carries the result of the finished run.
     */
    fun perform(coroutineScope: CoroutineScope?, completionHandler: Continuation<Any?>): Any? {
        if (completionHandler is SuspendContinuation && (completionHandler.state and Int.MIN_VALUE) != 0) {
            completionHandler.state = completionHandler.state and Int.MAX_VALUE
            @Suppress("UNCHECKED_CAST")
            return (completionHandler.result as Result<Any?>).getOrThrow()
        }
        val continuation = SuspendContinuation(this, completionHandler as ContinuationImpl)
        val observe: suspend () -> Any? = {
            appIsActiveFlow.collect { active ->
                if (active) launchIntent(ChargerImageIntent.RefreshInput)
            }
        }
        return observe.startCoroutineUninterceptedOrReturn(continuation)
    }

    private suspend fun refreshInput() {
        val before = state.value.showDeleteImageOption
        state.update { readPage(it) }
        val after = state.value.showDeleteImageOption
        if (after && !before) effects.send(ChargerImageVoidEffect.OnTheChangePhotoTaken)
        if (before && !after) effects.send(ChargerImageVoidEffect.OnTheChangePhotoDeleted)
    }

    private fun readPage(page: RennoFenEditChargerPage): RennoFenEditChargerPage {
        val charger = rennoFenChargingComponent.getCharger(stationId, chargerId)
        return page.copy(
            name = charger?.name ?: page.name,
            showDeleteImageOption = File(rennoFenChargerImageStore.filesDir, "$chargerId.jpg").exists(),
        )
    }
}
