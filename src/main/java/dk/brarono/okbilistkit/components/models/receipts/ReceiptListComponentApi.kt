/*
 * Loads the user's receipts, merges in home charging receipts when that feature is on, and groups
 * them into month periods delivered through a promise. receipts() resolves the device id, requests
 * the V2 receipt list and fails the promise with a ReceiptsUnavailableError if either step yields
 * nothing. Otherwise fetchHomeChargingReceipts continues on an IO coroutine, adds the home
 * charging receipts, sorts everything newest first and passes it to receiptPeriods for month
 * labels before completing the promise with success.
 */
package dk.brarono.okbilistkit.components.models.receipts

import app.network.retrofit.RetroPromise
import androidx.compose.runtime.internal.StabilityInferred
import api.ApiComponent
import app.bindings.AppContext
import app.common.ChargerLoaded
import app.common.DateFormatters
import app.common.ErrorState
import app.di2.AppComponent
import dk.brarono.componentkit3.Promise
import dk.brarono.componentkit3.Result
import dk.brarono.evcharging.home.entities.TelmeNexFlag
import dk.brarono.evcharging.home.entities.errors.RennoFenError
import dk.brarono.handleable.exception.HandleableException
import dk.brarono.okbilistkit.entities.receipt.ReceiptRequest
import dk.brarono.okbilistkit.entities.receipt.ReceiptResponse
import dk.brarono.okbilistkit.entities.receipt.ReceiptResponseV2
import dk.brarono.okdevicekit.model.receipts.ReceiptListDeviceIdProviderProtocol
import dk.brarono.okdevicekit.model.receipts.ReceiptProtocol
import entrypoints.CircleShadowHelper
import app.chart.data.TorriLorFeatureComponent as DefaultTorriLorFeatureComponent
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.bindingadapters.EntryPointLocator
import app.logging2.Logger2 as Logger

@StabilityInferred(parameters = 0)
class ReceiptListComponentApi(
    private val service: GetCardReceipts,
    private val deviceIdProvider: ReceiptListDeviceIdProviderProtocol,
) : ApiComponent(), ReceiptListComponentInterface {
    /**
     * Network calls for card receipts; receipts() calls getCardReceiptsV2.
     */
    interface GetCardReceipts {
        fun getCardReceipts(receiptRequest: ReceiptRequest): RetroPromise

        fun getCardReceiptsV2(receiptRequest: ReceiptRequest): RetroPromise
    }

    /**
     * appIdError means no device id was available; receiptsUnavailable means the V2 response
     * carried no receipt list.
     */
    @StabilityInferred(parameters = 0)
    sealed class ReceiptsUnavailableError : HandleableException() {
        @StabilityInferred(parameters = 0) object appIdError : ReceiptsUnavailableError()

        @StabilityInferred(parameters = 0) object receiptsUnavailable : ReceiptsUnavailableError()
    }

    /**
     * Built once per instance from the app's dependency graph, and construction throws at the cast
     * if the located entry point is not an AppComponent; supplies the feature flag and the request
     * component.
     */
    private val rennoFenChargingReceiptsComponent =
        (EntryPointLocator.locate(AppContext.context, CircleShadowHelper::class.java) as AppComponent).let {
            DefaultTorriLorFeatureComponent(it.telmeNexControllerProvider.get(), it.requestComponentProvider.get())
        }

    private fun fetchHomeChargingReceipts(
        otherReceipts: List<ReceiptProtocol>,
        response: Promise<List<ReceiptPeriod>, HandleableException, Void>
    ) {
        // Uses a fresh IO scope per call, so the promise is completed from this coroutine rather
        // than from the caller's thread.
        CoroutineScope(Dispatchers.IO).launch {
            // Home charging receipts are only fetched while the EV home feature is enabled
            val loadState =
                if (rennoFenChargingReceiptsComponent.featureController.getFeatureFlag() == TelmeNexFlag.enabled) {
                    val requestComponent = rennoFenChargingReceiptsComponent.requestComponent
                    withContext(requestComponent.dispatcher) { requestComponent.quickReceipts() }
                } else {
                    ErrorState(RennoFenError.featureDisabled)
                }

            // Only a loaded state contributes receipts; a disabled feature or any error state
            // leaves the card receipts to stand alone instead of failing the promise.
            @Suppress("UNCHECKED_CAST")
            val receipts = if (loadState is ChargerLoaded<*>) loadState.value as List<ReceiptProtocol> else emptyList()
            // Sorts descending by dateParsed time, and receipts with a null dateParsed end up
            // after all dated ones. groupBy later keeps this order, so periods and the receipts
            // inside them come out newest first.
            val allReceipts =
                receipts
                    .plus(otherReceipts)
                    .sortedByDescending { it.dateParsed?.time }
            Logger.verbose("[Receipts] dateSort done")
            val data = receiptPeriods(allReceipts)
            Logger.verbose("[Receipts] periodization done")
            response.returnResult(Result.success(data))
        }
    }

    /**
     * Parses each date string with the dd-MM-yyyy pattern, retrying with the ISO offset format if
     * that throws; a receipt that neither format parses is dropped. Parsed receipts are then
     * labelled by Danish month and year and grouped by that label.
     */
    private fun receiptPeriods(list: List<ReceiptProtocol>): List<ReceiptPeriod> {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy hh:mm:ss", Locale.ROOT)
        val fallbackDateFormat = DateFormatters.isoOffsetFormat
        val dateSym = DateFormatSymbols(Locale("da", "DK"))
        // One Calendar is reused for every receipt; each parse sets its time before the month and
        // year are read.
        val calendar = Calendar.getInstance()
        return list
            .mapNotNull {
                try {
                    dateFormat
                        .parse(it.date)
                        ?.let { parsedDate ->
                            calendar.time = parsedDate
                            // Example: a date in March gives month index 2 and the Danish name
                            // "marts". Capitalising the first letter makes the label "Marts",
                            // followed by a space and the four-digit year.
                            val month = dateSym.months[calendar.get(Calendar.MONTH)]
                            val year = calendar.get(Calendar.YEAR).toString()
                            WrappedReceipt(
                                "${month.substring(0, 1).uppercase(Locale.ROOT) + month.substring(1)} $year",
                                parsedDate,
                                it
                            )
                        }
                } catch (e: Exception) {
                    // Retry with the fallback format when the primary one cannot parse the date
                    try {
                        fallbackDateFormat
                            .parse(it.date)
                            ?.let { parsedDate ->
                                calendar.time = parsedDate
                                val month = dateSym.months[calendar.get(Calendar.MONTH)]
                                val year = calendar.get(Calendar.YEAR).toString()
                                WrappedReceipt(
                                    "${month.substring(0, 1).uppercase(Locale.ROOT) + month.substring(1)} $year",
                                    parsedDate,
                                    it
                                )
                            }
                    } catch (e: Exception) {
                        null
                    }
                }
            }.groupBy { it.periodName }
            .map {
                ReceiptPeriod(
                    periodName = it.key,
                    receipts = it.value.map { wrappedReceipt -> wrappedReceipt.receipt }
                )
            }
    }

    override fun receipts(): Promise<List<ReceiptPeriod>, HandleableException, Void> {
        Logger.verbose("")
        val promise = Promise<List<ReceiptPeriod>, HandleableException, Void>()
        // The promise is completed inside this block, with an error on the two early exits and
        // otherwise by fetchHomeChargingReceipts.
        async {
            val appIdRequest = deviceIdProvider.deviceId()
            // waitForResult waits here until the device id request settles; a missing value ends
            // with appIdError.
            val id = appIdRequest
                .waitForResult()
                .valueOrNull
            if (id == null) {
                promise.returnError(ReceiptsUnavailableError.appIdError)
                return@async
            }
            val request = ReceiptRequest(id)
            Logger.verbose("checking ev feature enabled")
            val result = request<ReceiptResponseV2>(service
                .getCardReceiptsV2(request))
            Logger.verbose("performing sorting and grouping")
            // A null value or a null receiptList both end in receiptsUnavailable; null entries in
            // the list are dropped by filterNotNull.
            val receiptList = result
                .valueOrNull
                ?.receiptList
            if (receiptList == null) {
                promise.returnError(ReceiptsUnavailableError.receiptsUnavailable)
            } else {
                fetchHomeChargingReceipts(receiptList.filterNotNull(), promise)
            }
        }
        return promise
    }
}
