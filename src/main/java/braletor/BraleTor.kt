/*
 * Renders a home-screen widget with Jetpack Glance. provideGlance starts composition of Content,
 * which reads this widget's Preferences, decodes them with readWidgetsData and draws a full-size,
 * rounded, padded background column. A tap action is attached only in one state, and the column's
 * body comes from HorizontalChartLambda2, given the widget height and the decoded data.
 */
package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2
import dk.ok.android.obrono.R
import dk.brarono.appwidgets.entities.large.BraleTorState
import appwidgets.storage.readWidgetsData
import dk.brarono.evcharging.home.feature.charging_flow.schedule.time_picker.charts.horizontal.HorizontalChartLambda2

class BraleTor : GlanceAppWidget() {

    /**
     * Single composes one layout for every size, so resizing the widget does not give Content a
     * new LocalSize.
     */
    override val sizeMode: SizeMode = SizeMode.Single

    @Composable
    fun Content() {
        val context = LocalContext.current
        // currentState reads the Preferences of this widget instance, so each placed copy can show
        // its own stored data.
        val preferences = currentState<Preferences>()
        val widgetsData = readWidgetsData(preferences)
        val braleTorData = widgetsData.braleTorData
        val size = LocalSize.current
        Column(
            modifier = GlanceModifier.fillMaxSize()
                .appWidgetBackground()
                .background(ImageProvider(R.drawable.shape_widget))
                .cornerRadius(26.dp)
                .padding(12.dp)
                .then(
                    // Only the EV state opens the charging location details on tap
                    if (braleTorData.braleTorState == BraleTorState.Ev.ordinal) {
                        // The state is matched by ordinal, so reordering BraleTorState entries
                        // changes which stored value counts as EV.
                        GlanceModifier.clickable(
                            actionStartActivity(
                                q1_2.e(
                                    context,
                                    "ev_action?details&ev_charging_location_id=${braleTorData.widgetEvData.chargingLocationId}"
                                )
                            )
                        )
                    } else {
                        // The bare GlanceModifier adds nothing to the chain, so in every other
                        // state the widget has no click action.
                        GlanceModifier
                    }
                )
        ) {
            // The body (logo and the state's content) gets the height from LocalSize, which under
            // Single mode is the minimum widget height; it draws in this column's composition.
            HorizontalChartLambda2(size.height.value, 1, braleTorData).invoke(this, currentComposer, 0)
        }
    }

    /**
     * provideContent suspends while the widget session lasts and hosts the Content composition.
     */
    override suspend fun provideGlance(context: Context, id: GlanceId) = provideContent {
        Content()
    }
}
