/*
 * Builds one Glance shortcut cell inside a RowScope: a clickable column that takes a weighted
 * share of the row's width, fills its height and stacks an icon, a 5 dp gap and a 15 sp
 * medium-weight label.
 */
package braletor

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxHeight
import androidx.glance.layout.height
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import com.google.android.gms.internal.mlkit_vision_barcode.q1_2

/**
 * One shortcut of the large widget's shortcut row: the icon over its label on a panel of
 * [backgroundColorResId]; the panels of a row share its width evenly, and a tap runs [intent].
 */
@Composable
fun RowScope.ShortcutsButton(
    @DrawableRes icon: Int,
    @StringRes textResId: Int,
    @ColorRes backgroundColorResId: Int,
    @ColorRes textColorResId: Int,
    intent: Action,
) {
    // The label string is read from the Glance context while the widget is composed, so it follows
    // that context's locale.
    val context = LocalContext.current
    // defaultWeight splits the width evenly only among siblings that also use it, and the whole
    // column takes the tap, not just the icon.
    Column(
        modifier = GlanceModifier.defaultWeight().fillMaxHeight().background(backgroundColorResId).clickable(intent),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is drawn at its own size with no content description, which leaves the label as
        // the cell's only text.
        Image(provider = ImageProvider(icon), contentDescription = null)
        Spacer(modifier = GlanceModifier.height(5.dp))
        Text(
            text = context.getString(textResId),
            style = TextStyle(fontSize = 15.sp, color = q1_2.b(textColorResId), fontWeight = FontWeight.Medium),
        )
    }
}
