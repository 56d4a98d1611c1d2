package app.activity

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.room.c_2
import com.google.android.gms.internal.mlkit_vision_barcode.qf_2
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
    ){ padding ->
        // The demo toggle and, while demo mode is on, the demo location row (activity_demo). Its
        // DemoState is made once per page: each new one opens the location search while demo is on.
        qf_2.a(Modifier.padding(padding), remember { c_2(5, onNavigateToDemoSearch) }, R.layout.activity_demo)
    }
}
