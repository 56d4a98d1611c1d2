package app.widget.glance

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
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.text.Text
import androidx.datastore.preferences.core.intPreferencesKey
import app.widget2.LoadingState
import app.widget3.ActiveParkingState
import app.widget3.content as FindParkingContent
import appwidgets.storage.readWidgetsData
import dk.brarono.appwidgets.entities.small.SmallParkingWidgetState
import dk.ok.android.obrono.R

/**
 * The small parking home-screen widget: it draws the small parking data held in this widget's
 * stored Glance state, like the small EV widget (EvWidgetState) does for charging.
 */
class SmallParkingWidget : GlanceAppWidget() {

    override val sizeMode = SizeMode.Exact

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent { MyContent() }
    }

    @Composable
    fun MyContent() {
        // Reading currentState makes the content recompose whenever the widget's preferences are
        // updated. Only the small parking part of the stored data is used.
        val preferences = currentState<Preferences>()
        val data = readWidgetsData(preferences).smallParkingWidgetData
        // A failed refresh is stored as the widget's state until the next refresh replaces it.
        val state = preferences[intPreferencesKey("widgetStateKey")]
            .takeIf { it == SmallParkingWidgetState.Error.ordinal } ?: data.smallParkingWidgetState
        Column(
            modifier = GlanceModifier
                .fillMaxSize()
                .appWidgetBackground()
                .background(ImageProvider(R.drawable.shape_widget))
                .cornerRadius(26.dp),
        ) {
            // The state is a SmallParkingWidgetState ordinal.
            when (state) {
                SmallParkingWidgetState.ActiveParking.ordinal -> ActiveParkingState(data)
                SmallParkingWidgetState.FindParking.ordinal -> FindParkingContent()
                SmallParkingWidgetState.Loading.ordinal -> LoadingState()
                SmallParkingWidgetState.Error.ordinal -> ErrorState()
            }
        }
    }
}

/** The widget's content after a failed refresh: a note in the middle of the widget. */
@Composable
private fun ErrorState() {
    val context = LocalContext.current
    Box(GlanceModifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = context.getString(R.string.small_parking_widget_error_hpark))
    }
}
