package filteritem

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors
import app.theme.bodyLarge

/**
 * One connector type in the filter's row: the plug icon in a framed tile with its name below. The
 * item is controlled: a tap reports the opposite of [state] through [onSelect], and the caller
 * updates the state.
 */
@Composable
fun connectorTypeItem(
    state: Boolean,
    icon: Int,
    label: Int,
    onSelect: (Boolean) -> Unit,
) {
    Column(
        modifier = Modifier.clickable { onSelect(!state) },
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A selected type gets a thicker frame in the accent colour.
        Box(
            modifier = Modifier
                .size(64.dp)
                .border(
                    width = if (state) 2.dp else 1.dp,
                    color = if (state) ThemeColors.Brown100 else ThemeColors.Grey300,
                    shape = RoundedCornerShape(8.dp),
                ),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = null,
            )
        }
        Text(
            text = stringResource(label),
            style = bodyLarge(),
        )
    }
}
