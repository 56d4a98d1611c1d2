package app.activity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.components.TopBarScaffold
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

@Composable
fun DemoModeScreen(
    onNavigateToDemoSearch: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top bar shows R.string.demo on a Zinc100 background. Back navigation goes to onBack.
    TopBarScaffold(
        false,
        onBack = onBack,
        modifier = modifier,
        title = stringResource(R.string.demo),
        containerColor = OKTheme.appCviColors.Zinc100,
    ){
    }
}
