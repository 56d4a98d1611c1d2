package shape.dk.okbil.pages.onboarding.redesign.page5

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme

/** The finished page's OK logo icon, drawn with the modifier it is given. */
@Composable
fun Modifier.invokeIconLambda() {
    Icon(
        painterResource(dk.brarono.okbilistkit.R.drawable.icon_find_logo),
        stringResource(R.string.ok_logo),
        this,
        OKTheme.okCviColors.logoTint
    )
}
