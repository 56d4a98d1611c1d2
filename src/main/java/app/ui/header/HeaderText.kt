/*
 * Shows the filter title string from resources in the theme's title style, reduced to 13 sp and
 * moved down by 3 dp of top padding.
 */
package app.ui.header

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun HeaderText(
    modifier: Modifier = Modifier
) {
    Text(
        stringResource(R.string.filter_title),
        modifier = Modifier
            .padding(top = 3.dp),
        style = OKTheme.cviTypography.title.copy(
            fontSize = 13.sp
        ))
}
