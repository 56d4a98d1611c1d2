package homeappswitch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The home app switch screen's content: a back button over the screen's two entries (following
 * electricity prices in the home app, and the switch to the home app). Tapping an entry hands its
 * index (0 or 1) to onSelect.
 */
object HomeAppSwitchLayout {

    private val entries = listOf(
        R.string.app_switch_follow_electricity_prices_title,
        R.string.profile_overview_app_switch,
    )

    @Composable
    fun content(onBack: () -> Unit, onSelect: (Int) -> Unit) {
        Column(Modifier.fillMaxSize()) {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.ic_arrow_back_24), contentDescription = null)
            }
            entries.forEachIndexed { index, titleRes ->
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelect(index) }
                        .padding(horizontal = 20.dp, vertical = 16.dp),
                    color = OKTheme.appCviColors.textPrimary,
                    style = OKTheme.typography.body,
                )
            }
        }
    }
}
