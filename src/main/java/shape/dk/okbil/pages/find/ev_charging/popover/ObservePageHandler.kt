/*
 * Applies one page-component result on the main thread. A success with a page resets the header
 * title, stores a rebuilt page in pageFlow and renders it at once. An error clears the title and
 * switches the view to ERROR. A null result or a success without a value changes nothing.
 */
package shape.dk.okbil.pages.find.ev_charging.popover

import app.chargers.setStringField
import app.logging2.Logger2
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.remote.entities.errors.EVChargingStationsError
import dk.brarono.okbilistkit.R
import evcharging.flow.EVChargingStationPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ObservePageHandler constructor(
        private val model: EVChargingStationViewModel
) {
    suspend operator fun invoke(
            result: Result<EVChargingStationPage, EVChargingStationsError>?,
            forcedCache: Boolean?
    ) {
        result?.let {
            withContext(Dispatchers.Main) {
                if (result is Result.Success) {
                    result.value?.let {
                        setStringField(R.string.EV_CHARGERS_PLURAL, model.contentHeaderTitle)
                        Logger2.autoStartLogger.info(it.toString())

                        // A null forcedCache counts as cached. For example, forcedCache null with
                        // a restricted current page gives mustReturnCached true, and forcedCache
                        // false gives false.
                        val isCached = forcedCache ?: true
                        val mustReturnCached = (isCached && model.pageFlow.value?.isRestrictedStation == true)
                        val newPage = EVChargingStationPage(
                                it.hasArrived,
                                it.distance,
                                it.chargingStation,
                                it.isRestrictedStation,
                                mustReturnCached,
                                it.preferredPaymentMethod,
                                it.connectorIdLookupState,
                                it.locationPermission,
                                it.gpsEnabled
                        )

                        // Storing the page also wakes the view model's pageFlow collectors, which
                        // post another render after the direct one, unless the new page equals the
                        // current one.
                        model.pageFlow.value = newPage
                        model.renderPage(newPage)
                    }
                }
                if (result is Result.Error) {
                    val error = result.error
                    Logger2.autoStartLogger.error("[EVRemoteError] recieved error from pagecomponent: $error")
                    model.contentHeaderTitle.set("")
                    model.viewState.set(EVChargingStationViewModel.ViewState.ERROR)
                }
                result
            }
        }
    }
}
