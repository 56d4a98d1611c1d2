/*
 * Draws the search sheet's header bar: a close button pinned to the start edge and a title centred
 * across the full width. The Box centres its content by default, and the button overrides that
 * with its own alignment.
 */
package composables2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.OKTypography
import dk.ok.android.obrono.R

@Composable
fun SearchSheetHeader(
    modifier: Modifier = Modifier,
    onClose: () -> Unit
) {
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // CenterStart replaces the Box's centre alignment for this child only.
        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.CenterStart)
        ) {
            Icon(
                painter = painterResource(id = R.drawable.cross_black),
                contentDescription = stringResource(R.string.ev_search_close_search_dialog_cd),
                tint = Color.Unspecified
            )
        }
        // Equal 48dp padding on both sides keeps the title centred and stops long text from
        // running under the close button.
        Text (
            modifier = Modifier.padding(horizontal = 48.dp),
            text = stringResource(R.string.ev_search_button_idle),
            style = OKTypography.headerStyle
        )
    }
}
