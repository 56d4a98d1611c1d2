package redeemcode

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TopBarScaffold
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The profile's EV redeem-code page: its title in the top bar, whose back button calls [onBack],
 * and the text that tells where a code is redeemed.
 */
@Composable
fun EVRedeemCodeScreen(onBack: () -> Unit) {
    TopBarScaffold(
        transparentBar = false,
        onBack = onBack,
        title = stringResource(R.string.ev_redeem_code_title),
    ) { padding ->
        Text(
            text = stringResource(R.string.ev_redeem_code_text),
            style = OKTheme.cviTypography.body,
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 20.dp, vertical = 24.dp)
        )
    }
}
