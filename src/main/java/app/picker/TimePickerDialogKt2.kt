/*
 * Creates and shows a ScheduleTimePickerDialog for one charger connector. The dates are encoded as
 * JSON strings with GenericDateSerializer and put in the fragment arguments with the charger id,
 * connector id and raw picker type. The date selection, graph day, date and chart view model go
 * straight to the constructor. A screen view is tracked, and then the dialog is shown under a
 * fixed tag.
 */
package app.picker

import android.content.Context
import analytics2.DelegatingHomeChargingTracker
import app.chart.bar.ElectricityGraphData
import app.common.GenericDateSerializer
import app.evcharging.model.EVIdentifier
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.DateToSelect
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.TimePickerType
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.DayInfoViewModel
import dk.brarono.evcharging.home.model.analytics.RennoFenAnalyticsTracker
import dk.brarono.okbilistkit.network.json
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.internal.mlkit_vision_barcode.r1_2
import java.util.Date

fun show(
    context: Context,
    chargerId: EVIdentifier,
    connectorId: Int,
    type: TimePickerType,
    date: Date?,
    minDate: Date,
    tracker: DelegatingHomeChargingTracker,
    dateToSelect: DateToSelect,
    selctedDayInGraph: ElectricityGraphData?,
    chartViewModel: DayInfoViewModel
): ScheduleTimePickerDialog? {
    // Returns null and shows nothing when the lookup gives no activity.
    val activity: FragmentActivity = r1_2.a(context) ?: return null
    // defaultDate stays null when no date is passed, while minDate is always encoded.
    val defaultDateBundle: String? = date?.let { date ->
        json.encodeToString(
            GenericDateSerializer,
            date
        )
    }
    val minDateBundle = json.encodeToString(
        GenericDateSerializer,
        minDate
    )
    val dialog = ScheduleTimePickerDialog(dateToSelect, selctedDayInGraph, date, chartViewModel)

    dialog.arguments = bundleOf(
        "chargerId" to chargerId.value,
        "connectorId" to connectorId,
        "type" to type.rawValue,
        "defaultDate" to defaultDateBundle,
        "minDate" to minDateBundle
    )

    // Every type other than start is tracked as the end-time screen.
    val screen = if (type == TimePickerType.start) {
        RennoFenAnalyticsTracker.Screen.scheduleStartTime
    } else {
        RennoFenAnalyticsTracker.Screen.scheduleEndTime
    }

    tracker.trackScreen(screen)
    dialog.show(activity.supportFragmentManager, "RennoFenScheduleTimePickerDialog")
    return dialog
}
