/*
 * Renders an InfoTable whose content starts with an optional header and then continues with rows
 * supplied by the caller. The header puts a badge image beside a column holding the title above
 * the subtitle. Any of these three that is null is simply left out.
 */
package bottomsheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.components.InfoTable

@Composable
fun showInfoTable(
    title: String?,
    subtitle: String?,
    badgeIcon: Int?,
    containerModifier: Modifier,
    furtherContent: @Composable ColumnScope.() -> Unit
) {
    // furtherContent is called on a ColumnScope receiver, so this content lambda has to run in
    // ColumnScope.
    InfoTable(
        containerModifier,
        {
            // Header with the optional badge, followed by the caller's rows
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null contentDescription leaves the badge out of the accessibility readout.
                badgeIcon?.let { Image(painter = painterResource(it), contentDescription = null) }
                Column {
                    title?.let { Text(text = it) }
                    subtitle?.let { Text(text = it) }
                }
            }
            furtherContent()
        }
    )
}
