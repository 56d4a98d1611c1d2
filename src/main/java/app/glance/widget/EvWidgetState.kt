/*
 * Draws a home-screen widget with Glance. Each render reads the widget's stored preferences, picks
 * out the small EV widget data and hands it to EvWidgetContent inside a full-size column with a
 * rounded background.
 */
package app.glance.widget

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.appWidgetBackground
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.background
import androidx.glance.currentState
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import appwidgets.storage.readWidgetsData
import dk.ok.android.obrono.R

class EvWidgetState : GlanceAppWidget() {
    /**
     * Exact mode renders the content once for the exact size the host gives the widget.
     */
    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId,
    ) {
        provideContent { Content() }
    }

    @Composable
    fun Content() {
        // Reads the state Glance keeps for this widget instance, and a change to that state
        // renders Content again with the new data.
        val preferences = currentState<Preferences>()
        val smallEVWidgetData = readWidgetsData(preferences).smallEVWidgetData
        Column(
            modifier =
                GlanceModifier
                    .fillMaxSize()
                    .appWidgetBackground()
                    .background(ImageProvider(R.drawable.shape_widget))
                    .cornerRadius(26.dp),
        ) {
            EvWidgetContent(smallEVWidgetData)
        }
    }
}
