@file:JvmName("ShortcutsStateContent2")

package app.widget.states

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize

import app.widget.data.BraleTorData

/**
 * The composable for the shortcuts state of the large widget: a full-size column drawn by
 * WidgetContent variant 6.
 */
@Composable
fun shortcutsState(braleTorData: BraleTorData) {
    val context = LocalContext.current
    Column(GlanceModifier.fillMaxSize()) {
        with(WidgetContent(context, braleTorData, 6)) {
            ColumnContent()
        }
    }
}
