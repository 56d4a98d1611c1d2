package redeemcode

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.evcharging.onboarding.SheetContract
import app.ui.common.VSpacer
import app.ui.components.TopBarScaffold
import app.ui.components.greenButtonWithText
import app.wash.api.ServiceLocator
import dk.brarono.common.designsystem.theme.OKTheme
import dk.ok.android.obrono.R

/**
 * The profile's EV redeem-code page (the RedeemCode key): its title in the top bar, whose back
 * button calls [onBack], the text that tells what a code is for, the code field and its button,
 * which redeems the typed charging code: the invitation to charge with it opens in the EV
 * charging onboarding, which joins its access group.
 */
@Composable
fun EVRedeemCodeScreen(onBack: () -> Unit) {
    var code by rememberSaveable { mutableStateOf("") }
    TopBarScaffold(
        transparentBar = false,
        onBack = onBack,
        title = stringResource(R.string.ev_redeem_code_title),
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(horizontal = 20.dp, vertical = 24.dp)
        ) {
            Text(
                text = stringResource(R.string.ev_redeem_code_text),
                style = OKTheme.cviTypography.body,
            )
            VSpacer(16.dp)
            OutlinedTextField(
                value = code,
                onValueChange = { code = it },
                label = { Text(stringResource(R.string.ev_redeem_code_label_h44)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )
            VSpacer(16.dp)
            greenButtonWithText(
                text = stringResource(R.string.ev_redeem_code_button_h44),
                modifier = Modifier.fillMaxWidth(),
                enabled = code.isNotBlank(),
                onClick = {
                    ServiceLocator.appComponent().sheetContractProvider.get().showInvitation(code.trim())
                },
            )
        }
    }
}
