package androidx.compose.foundation.pager

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import braletor.ActionButtonLabel

/**
 * The action button's content inside its remote views: a full-width row that runs the button's
 * action when tapped and centres the icon and label.
 */
@Composable
fun j(action: Action, resIconId: Int, context: Context, resStringId: Int) {
    Row(
        modifier = GlanceModifier.fillMaxWidth().clickable(action),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ActionButtonLabel(context, resIconId, resStringId)
    }
}
