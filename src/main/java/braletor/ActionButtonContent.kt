/*
 * Builds an action button for a Glance widget by embedding the action_button RemoteViews layout in
 * a column and passing the action, icon, context and label to j inside its container view.
 */
package braletor

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.glance.action.Action
import androidx.glance.appwidget.AndroidRemoteViews
import androidx.glance.layout.ColumnScope
import androidx.compose.foundation.pager.j
import dk.ok.android.obrono.R
import widgets.WidgetRemoteViews

@Composable
fun ColumnScope.ActionButtonContent(context: Context, action: Action, resIconId: Int, resStringId: Int) {

    // The trailing block's children are placed into the shadowed_action_button view, so that id
    // must exist in action_button.
    AndroidRemoteViews(
        remoteViews = WidgetRemoteViews(
            context.packageName,
            R.layout.action_button
        ),
        containerViewId = R.id.shadowed_action_button
    ) {
        j(action, resIconId, context, resStringId)
    }
}
