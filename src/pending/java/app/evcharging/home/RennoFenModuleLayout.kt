/*
 * Builds the EV home module card for a charger. It derives a title and a price or schedule line
 * from the first connector's session status, and checks whether any connector holds a scheduled
 * session that has not started yet. These values and the callbacks are passed as
 * ChargingModuleContent into modularBox. All texts come from string resources read through
 * LocalContext, so this must run inside composition. Several date branches depend on nd_2.j
 * applied to pairs of dates.
 */
package app.evcharging.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import listutils.ListHelpers
import modules.modularBox
import text.TextHelpers

import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.okbilistkit.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

@Composable
fun chargerModuleLayout(
    charger: RennoFenCharger,
    onSeeMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    onScheduleClick: () -> Unit,
    onChargeClick: () -> Unit,
    currentPrice: Int?
) {
    val connectors = charger.connectors
    // Becomes true as soon as one connector has a scheduled session that has not started; null or
    // empty connectors leave it false, and the loop stops at the first match.
    var selected = false
    if (!connectors.isNullOrEmpty()) {
        val iterator = connectors.iterator()

        while(true) {
            if (!iterator.hasNext()) {
                break
            }

            val next = iterator.next() as RennoFenConnector
            if (next.transaction != null) {
                val transaction = next.transaction
                if (transaction != null) {
                    val status = transaction.status
                    if (status != null && status is EVChargingStatus.SessionStatus.scheduled && !status.isStarted()) {
                        selected = true
                        break
                    }
                }
            }
        }

    }

    // Title and price look only at the first connector, so a charger whose second connector alone
    // is scheduled gets selected true while its texts follow the non-scheduled path.
    val connector = ListHelpers.firstItem(connectors) as RennoFenConnector?
    val transaction = connector?.transaction
    val sessionStatus = transaction?.status
    // Branch order matters. A scheduled-active status takes the elapsed title before any type
    // test. A null status counts as not scheduled and gets the price-now title. The else branch is
    // reached only for a scheduled status, which is why startTime can be read there without a
    // cast.
    val titleText = when {
        sessionStatus?.isScheduledActive() == true -> {
            LocalContext.current.getString(R.string.EV_CONNECTOR_STATUS_SCHEDULE_ELAPSED)
        }

        sessionStatus !is EVChargingStatus.SessionStatus.scheduled -> {
            LocalContext.current.getString(R.string.EV_HOME_TITLE_PRICE_NOW)
        }

        else -> {
            val startDate = sessionStatus.startTime
            // A scheduled session without a start time shows the suspended text instead of a date.
            if (startDate == null) {
                LocalContext.current.getString(R.string.EV_CONNECTOR_STATUS_SUSPENDED_EVSE)
            } else {
                val today = Date()
                val calendar = Calendar.getInstance()
                // The calendar is moved one day ahead of now to give the second date passed to
                // nd_2.j.
                calendar.add(Calendar.DAY_OF_YEAR, 1)
                val tomorrow = Date(calendar.timeInMillis)

                if (nd_2.j(startDate, today)) {
                    LocalContext.current.getString(R.string.EV_HOME_TITLE_STARTING_TODAY)
                } else if (nd_2.j(startDate, tomorrow)) {
                    LocalContext.current.getString(R.string.EV_HOME_TITLE_PLANNED_TOMORROW)
                } else {
                    // When neither check holds, the title carries the start date as day and short
                    // month, formatted with Locale.ROOT.
                    LocalContext.current.getString(R.string.EV_HOME_TITLE_PLANNED_WITH_DATE, SimpleDateFormat("dd. MMM", Locale.ROOT).format(startDate))
                }
            }
        }
    }

    val autoStart = charger.autoStart
    // The price is counted in hundredths of a krone. Where the default locale formats 245 as 2.45,
    // the dot is then replaced, giving 2,45 kr./kWh. A null price shows the suspended text.
    val priceText = if (sessionStatus !is EVChargingStatus.SessionStatus.scheduled) {
        currentPrice?.let {
            "${TextHelpers.replaceAll(String.format("%.2f", it / 100.0), ".", ",")} kr./kWh"
        } ?: LocalContext.current.getString(R.string.HC_CONNECTOR_STATUS_SUSPENDED)
    } else if (sessionStatus.isStarted()) {
        // Once a scheduled session has started, the line shows the open or lock title chosen by
        // autoStart instead of times.
        LocalContext.current.getString(
            if (autoStart) {
                dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_TITLE
            } else {
                dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_TITLE
            }
        )
    } else {
        // A scheduled session that has not started shows its start time as HH:mm through the
        // time_format string, with an end part added only when endTime is set.
        sessionStatus.startTime?.let { startDate ->
            val endDate = sessionStatus.endTime

            val timeFormat = SimpleDateFormat("HH:mm", Locale.ROOT)
            val startTimeString = LocalContext.current.getString(
                    dk.ok.android.obrono.R.string.time_format,
                    timeFormat.format(startDate)
                )

        val hasEndDate = endDate != null

        if (!hasEndDate) {
            startTimeString
        } else {
            val endDateString = timeFormat.format(endDate!!)
            // The end day is formatted with a Danish locale, while both times use Locale.ROOT.
            val endDaysString = SimpleDateFormat("dd. MMM", Locale("da")).format(endDate)

            // Choice of end suffix: the same-day text when nd_2.j(endDate, startDate) holds.
            // Otherwise, when nd_2.j(startDate, now) holds, the tomorrow text if the end date
            // matches tomorrow under nd_2.j, else end time with date. Every other case also gets
            // end time with date.
            startTimeString + " – " + if (nd_2.j(endDate, startDate)) {
                LocalContext.current.getString(dk.ok.android.obrono.R.string.end_time_same_day, endDateString)
            } else {
                if (nd_2.j(startDate, Date())) {
                    val tomorrow = Calendar.getInstance()
                    tomorrow.add(Calendar.DAY_OF_YEAR, 1)
                    if (nd_2.j(endDate, Date(tomorrow.timeInMillis))) {
                        LocalContext.current.getString(dk.ok.android.obrono.R.string.end_time_tomorrow, endDateString)
                    } else {
                        LocalContext.current.getString(dk.ok.android.obrono.R.string.end_time_different_day, endDateString, endDaysString)
                    }
                } else {
                    LocalContext.current.getString(dk.ok.android.obrono.R.string.end_time_different_day, endDateString, endDaysString)
                }
            }
        }
    } ?: LocalContext.current.getString(
        if (autoStart) {
            dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_OPEN_TITLE
        } else {
            dk.ok.android.obrono.R.string.EV_HOME_ME_SETTINGS_LOCK_ALWAYS_LOCK_TITLE
        }
    )
    }

    // Everything computed above, including the selected flag and the raw session status, is passed
    // with the three click callbacks as modularBox's content.
    modularBox(modifier = modifier, content = ChargingModuleContent(charger, onSeeMoreClick, selected, onScheduleClick, onChargeClick, sessionStatus, titleText, priceText))
}
