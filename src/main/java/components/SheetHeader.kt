/*
 * Lays out a sheet header as a Material Surface holding one row and an optional divider. The back
 * button always comes first, then the two caller slots sit around the title. The default empty
 * slots and zero elevation give a plain back button, title and divider.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme

/**
 * A bottom sheet's header: the [icon] button that calls [onBack], the [leftButton] beside it, the
 * centred [title] and the [rightButton] at the end, raised by [elevation], with a divider under
 * it when [showDivider] is set.
 */
@Composable
fun SheetHeader(
    onBack: () -> Unit,
    icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    showDivider: Boolean = true,
    leftButton: @Composable () -> Unit = {},
    rightButton: @Composable () -> Unit = {},
    elevation: Dp = 0.dp,
) {
    // Elevation goes to the Surface; the default 0 dp draws no shadow under the header.
    Surface(modifier = modifier.fillMaxWidth(), elevation = elevation) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onBack) {
                    Icon(painter = painterResource(icon), contentDescription = null)
                }
                leftButton()
                // weight(1f) gives the title all the width the buttons leave, and the text is
                // centred within that width rather than across the header. Slots of unequal width
                // therefore shift it off the header's middle.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center,
                    style = OKTheme.cviTypography.title,
                )
                // The box keeps its 8 dp end padding even when rightButton is the default empty
                // slot. With an empty slot it still takes 8 dp of width in the row.
                Box(modifier = Modifier.padding(end = 8.dp)) {
                    rightButton()
                }
            }
            // The divider sits under the row's padding and spans the surface's full width.
            if (showDivider) {
                Divider()
            }
        }
    }
}
