package app.charging.schedule

import analytics2.DelegatingHomeChargingTracker
import app.evcharging.model.EVIdentifier
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.brarono.common.ui.components.ButtonState
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.ScheduleChartViewModel
import dk.brarono.evcharging.pricing.RennoFenElectricityHourPrice
import dk.brarono.evcharging.home.entities.RennoFenTransaction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlin.math.roundToInt

/**
 * State of the home charger's charging schedule: the chosen start and (optional) end, and the
 * station's hour prices inside that window. ChargingSessionViewModel builds it and collects
 * [readOnlyStateFlow] into its Compose state; [onChange] writes the current page back there.
 * [rennoFenChargingComponent] and [homeChargingRepository] are the app's home-charging repository;
 * its users read them as RennoFenFlowFactory and HomeChargingRepository.
 */
class RennoFenScheduleViewModel(
    val rennoFenChargingComponent: Any,
    val homeChargingRepository: Any,
    val tracker: DelegatingHomeChargingTracker?,
    val stationIdentifier: EVIdentifier,
    val chargerId: EVIdentifier,
    val connectorId: Int,
    val chargingToken: String?,
    val canDelete: Boolean,
    val onChange: () -> Any?,
    val chargingEvents: Any?,
    val ioDispatcher: CoroutineDispatcher,
    val dialogLauncher: Any?,
    val chartViewModel: ScheduleChartViewModel,
    val dayInfoViewModel: DayInfoViewModel,
) {
    /** The context the station and pricing loads run on. */
    val ioContext: CoroutineContext get() = ioDispatcher

    /** Where the schedule's UI callbacks run after a save. */
    val mainDispatcher: CoroutineContext get() = Dispatchers.Main

    /** The transaction the last save returned; null once the connector is preparing or finishing. */
    var transaction: RennoFenTransaction? = null

    /** Set after the first successful save has considered the input-cable dialog. */
    var started: Boolean = false

    val stateFlow: MutableStateFlow<RennoFenSchedulePage> = MutableStateFlow(initialPage(Date(), canDelete))

    val readOnlyStateFlow: StateFlow<RennoFenSchedulePage> = stateFlow.asStateFlow()

    /** Sets the schedule's start and re-filters the loaded prices to the new window. */
    fun updateSchedule(start: Date) {
        stateFlow.update { page -> page.withWindow(start, page.scheduleEnd) }
    }

    /** Sets the schedule's end (the end time picker's answer) and re-filters the loaded prices. */
    fun updateScheduleStart(end: Date) {
        stateFlow.update { page -> page.withWindow(page.scheduleStart, end) }
    }

    /** Writes the current page back to the screen's state. */
    fun invalidate() {
        onChange()
    }

    companion object {
        /**
         * The prices from the hour that holds [start] up to (not including) [end]; without an end,
         * every price from that hour on. Prices without a time are left out.
         */
        @JvmStatic
        fun filterPricesBetween(
            prices: List<RennoFenElectricityHourPrice>,
            start: Date,
            end: Date?
        ): List<RennoFenElectricityHourPrice> {
            val from = nd_2.D(start, 0)
            return prices.filter { price ->
                val time = price.time ?: return@filter false
                !time.before(from) && (end == null || time.before(end))
            }
        }

        /**
         * The average price in øre of the hours between [start] and [end], formatted like the
         * pricing's prices without currency (two decimals, Danish). No hours give 0,00.
         */
        @JvmStatic
        fun formatAveragePrice(prices: List<RennoFenElectricityHourPrice>, start: Date, end: Date): String {
            val window = filterPricesBetween(prices, start, end)
            val average = if (window.isEmpty()) 0 else (window.sumOf { it.priceInOre }.toDouble() / window.size).roundToInt()
            return with(NumberFormat.getInstance(Locale("da", "DK"))) {
                maximumFractionDigits = 2
                minimumFractionDigits = 2
                format(average / 100.0)
            }
        }

        /**
         * The window as the price block names it, such as "17. dec. 14:00 - 17. dec. 18:00"
         * (Danish, Copenhagen time); empty without an end.
         */
        @JvmStatic
        fun describePeriod(start: Date, end: Date?): String {
            if (end == null) return ""
            val format = SimpleDateFormat("d. MMM HH:mm", Locale("da"))
            format.timeZone = TimeZone.getTimeZone("Europe/Copenhagen")
            return format.format(start) + " - " + format.format(end)
        }

        private fun initialPage(start: Date, canDelete: Boolean) = RennoFenSchedulePage(
            saveEnabled = true,
            scheduleStart = start,
            scheduleEnd = null,
            saveButtonState = ButtonState.enabled,
            deleteEnabled = canDelete,
            deleteConfirmLoading = false,
            deleteConfirmPopupShow = false,
            dismissConfirmationType = null,
            showStartAsNow = true,
            priceDetails = SchedulePriceDetails(status = ScheduleSingleton.instance),
            forceDismiss = false
        )

        /**
         * The page with a new window: save is possible while the end (if any) lies after the start,
         * the start shows as "now" while it isn't in the future, and loaded prices are filtered
         * and averaged over the window again.
         */
        private fun RennoFenSchedulePage.withWindow(start: Date, end: Date?): RennoFenSchedulePage {
            val status = priceDetails.status
            val newDetails = if (status is Content) {
                val to = end ?: status.pricing.lastOrNull()?.time?.let { Date(it.time + 1) } ?: Date()
                priceDetails.copy(
                    status = status.copy(
                        filteredPricing = filterPricesBetween(status.pricing, start, end),
                        averagePriceString = formatAveragePrice(status.pricing, start, to)
                    ),
                    periodDescription = describePeriod(start, end)
                )
            } else {
                priceDetails.copy(periodDescription = describePeriod(start, end))
            }
            val saveEnabled = end == null || end.after(start)
            return copy(
                saveEnabled = saveEnabled,
                scheduleStart = start,
                scheduleEnd = end,
                saveButtonState = if (saveEnabled) ButtonState.enabled else ButtonState.disabled,
                showStartAsNow = !start.after(Date()),
                priceDetails = newDetails
            )
        }
    }
}
