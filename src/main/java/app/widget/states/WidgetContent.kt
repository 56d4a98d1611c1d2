/*
 * WidgetContent draws the inner content of a Glance app widget, choosing what to draw from the
 * integer kind and from one BraleTorData snapshot together with a Context. RowContent and
 * ColumnContent are extensions on RowScope and ColumnScope, so callers must invoke them inside a
 * Glance Row or Column of the matching kind. Each entry point branches on kind into private
 * helpers for EV status, EV stop actions, parking progress or shortcut buttons. shortcutsDetails
 * builds a second instance with kind 7 so that the row branch's fallback draws the shortcut
 * buttons beneath its header row.
 */
package app.widget.states

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.room.a_2
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import dk.brarono.appwidgets.entities.shared.EvStatus
import app.widget.data.BraleTorData
import braletor.ShortcutsButton
import braletor.StopButton

// kind selects which part of the large widget (EV, parking or shortcuts) is drawn
class WidgetContent(
    private val context: Context,
    private val state: BraleTorData,
    private val kind: Int,
) {

    /**
     * Takes the same arguments with state first and delegates to the primary constructor;
     * shortcutsDetails uses this order.
     */
    constructor(state: BraleTorData, context: Context, kind: Int) : this(context, state, kind)

    /**
     * Row entry point: kinds 0, 3 and 4 have explicit branches, and any other value draws the
     * shortcut buttons.
     */
    @Composable
    fun RowScope.RowContent() {
        when (kind) {

            // The details column takes all width left over via defaultWeight, so the action column
            // gets only the width its stop button needs.
            0 -> {
                Column(
                    modifier = GlanceModifier.fillMaxHeight().defaultWeight(),
                    horizontalAlignment = Alignment.Horizontal.Start
                ) {
                    evDetails()
                }
                Column(modifier = GlanceModifier.fillMaxHeight()) {
                    evAction()
                }
            }

            3 -> {
                // The parking token goes into the query string of the link that the stop button
                // opens.
                val uri = "parking_action?stop&token=${state.widgetParkingData.token}"
                StopButton(
                    iconRes = R.drawable.icon_widget_exit,
                    action = actionStartActivity(q1_2.e(context, uri))
                )
            }

            // Both boxes use defaultWeight, so they split the row width equally around the fixed
            // 4dp gap, for example (200 - 4) / 2 = 98dp each in a 200dp row.
            4 -> {
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParkingStateContent(state = state, context = context, caseId = 5).invoke()
                }
                Spacer(modifier = GlanceModifier.width(4.dp))
                Box(modifier = GlanceModifier.defaultWeight()) {
                    ParkingStateContent(state = state, context = context, caseId = 1).invoke()
                }
            }

            else -> {
                // Reached for every kind other than 0, 3 and 4, including the 7 passed from
                // shortcutsDetails. The first button is EV charging or fuel depending on isEv, and
                // parking and wash follow, so three buttons are drawn.
                if (state.shortcutsData.isEv) {
                    ShortcutsButton(
                        icon = R.drawable.icon_widgets_ev_charging,
                        textResId = R.string.shortcuts_widget_ev,
                        backgroundColorResId = dk.brarono.okdevicekit.R.color.app_cvi_maroon_700,
                        textColorResId = R.color.widget_ev_text,
                        intent = actionStartActivity(q1_2.e(context, "select_filter?ev"))
                    )
                } else {
                    ShortcutsButton(
                        icon = R.drawable.icon_widgets_fuel,
                        textResId = R.string.shortcuts_widget_fuel,
                        backgroundColorResId = R.color.widget_fuel,
                        textColorResId = R.color.widget_fuel_text,
                        intent = actionStartActivity(q1_2.e(context, "select_filter?stations"))
                    )
                }

                ShortcutsButton(
                    icon = R.drawable.icon_widgets_parking,
                    textResId = R.string.shortcuts_widget_parking,
                    backgroundColorResId = R.color.widget_parking,
                    textColorResId = R.color.widget_parking_text,
                    intent = actionStartActivity(q1_2.e(context, "select_filter?parking"))
                )
                ShortcutsButton(
                    icon = R.drawable.icon_widgets_wash,
                    textResId = R.string.shortcuts_widget_wash,
                    backgroundColorResId = dk.brarono.okbilistkit.R.color.ok_cvi_blue_600,
                    textColorResId = R.color.widget_wash_text,
                    intent = actionStartActivity(q1_2.e(context, "select_filter?wash"))
                )
            }
        }
    }

    /**
     * Column entry point: 1, 2 and 5 map to EV details, EV action and parking details, and every
     * other value falls through to the shortcuts layout.
     */
    @Composable
    fun ColumnScope.ColumnContent() {
        when (kind) {
            1 -> evDetails()
            2 -> evAction()
            5 -> parkingDetails()
            else -> shortcutsDetails()
        }
    }

    @Composable
    private fun ColumnScope.evDetails() {
        val details = state.widgetEvData

        // Compares the raw status string with the EvStatus enum names, so only an exact,
        // case-sensitive match gets a localized title. Any other text gives an empty title.
        val statusText = when (details.prettyStatusText) {
            EvStatus.Pending.name -> context.getString(R.string.ev_widget_pending_title)
            EvStatus.Charging.name -> context.getString(R.string.ev_widget_charging_title)
            EvStatus.Preparing.name -> context.getString(R.string.ev_widget_preparing_title)
            EvStatus.RemoveCable.name -> context.getString(R.string.ev_widget_remove_cable_title)
            EvStatus.Unknown.name -> context.getString(R.string.ev_widget_unknown_title)
            else -> ""
        }

        statusTitleText(statusText)

        Spacer(modifier = GlanceModifier.height(8.dp))

        val isRoaming = details.isRoaming

        // This roaming charging string is fetched on every call, and statusText uses isRoaming to
        // choose which texts to show.
        val chargingText = context.getString(dk.brarono.okbilistkit.R.string.ev_large_widget_charging_text_roaming)
        val chargerPowerText =
            context.getString(R.string.ev_widget_charger_power, details.power)
        val chargedKwhText =
            context.getString(R.string.ev_widget_charged_kwh, details.chargedInKWh)

        statusText(
            isRoaming = isRoaming,
            chargingText = chargingText,
            chargerPowerText = chargerPowerText,
            chargedKwhText = chargedKwhText
        )

        // For roaming, a weighted spacer pushes the address to the bottom of the column. Otherwise
        // a fixed 8dp gap keeps it directly under the status texts.
        if (isRoaming) {
            Spacer(modifier = GlanceModifier.defaultWeight().width(0.dp))
        } else {
            Spacer(modifier = GlanceModifier.height(8.dp))
        }

        addressText(street = details.streetNumber)

    }

    @Composable
    private fun ColumnScope.evAction() {
        val details = state.widgetEvData

        // The stop link identifies the charging session through chargingLocationId in its query
        // string.
        val uri = "ev_action?stop&ev_charging_location_id=${details.chargingLocationId}"

        StopButton(
            iconRes = dk.brarono.okbilistkit.R.drawable.icon_widget_stop,
            action = actionStartActivity(q1_2.e(context, uri))
        )

        // The weighted zero-width spacer takes all the leftover height, which keeps the stop
        // button at the top and the update time at the bottom.
        Spacer(modifier = GlanceModifier.defaultWeight().width(0.dp))

        val updateTimeText = context.getString(R.string.ev_widget_charging_updated, details.updateTime)

        updateTimeText(text = updateTimeText)
    }

    @Composable
    private fun ColumnScope.parkingDetails() {
        val parking = state.widgetParkingData
        // Reads the parking area's color, which is passed along with state, context and 4 to the
        // row below.
        val areaColor = parking.area.color

        Text(
            context.getString(dk.brarono.okbilistkit.R.string.PARKING_PROGRESS_DESCRIPTION),
            style = TextStyle(
                fontSize = 19.sp,
                fontWeight = FontWeight.Normal,
                color = q1_2.b(R.color.widget_parking_text)
            )
        )

        Spacer(modifier = GlanceModifier.height(3.dp))

        Text(
            parking.expirationText,
            style = TextStyle(
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = q1_2.b(R.color.widget_parking_text)
            )
        )

        Spacer(modifier = GlanceModifier.height(5.dp))

        // Called by hand with this RowScope, the current composer and 0, because it is invoked
        // directly and not as a normal composable call.
        Row {
            a_2(state, context, areaColor, 4).invoke(this, currentComposer, 0)
        }
    }

    @Composable
    private fun ColumnScope.shortcutsDetails() {
        // Header row with 12dp side padding and 8dp top padding, centred vertically, that holds
        // the shortcuts state content for case 0.
        Row(
            modifier = GlanceModifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp),
            verticalAlignment = Alignment.Vertical.CenterVertically
        ) {
            ShortcutsStateContent(context, 0).invoke(this)
        }

        // defaultWeight gives this row all the height left under the header, and bottom alignment
        // places the buttons at the widget's lower edge, centred horizontally.
        Row(
            modifier = GlanceModifier.defaultWeight().fillMaxWidth(),
            horizontalAlignment = Alignment.Horizontal.CenterHorizontally,
            verticalAlignment = Alignment.Vertical.Bottom
        ) {
            // Kind 7 has no explicit branch in RowContent, so its else branch draws the shortcut
            // buttons inside this row's scope.
            with(WidgetContent(state, context, 7)) {
                RowContent()
            }
        }
    }
}
