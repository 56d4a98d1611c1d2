/*
 * Renders a full-screen alternative-login prompt, with a headline and description at the top and a
 * full-width login button near the bottom. AlternativeLoginScreen only binds the step's
 * loginProfileFlow to the button. AlternativeLoginScreenContent holds all the layout and takes a
 * plain callback, so it can be shown without an AlternativeLoginStep.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.login3.AlternativeLoginStep
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText

import dk.brarono.okbilistkit.R

@Composable
fun AlternativeLoginScreen(
    viewModel: AlternativeLoginStep,
    modifier: Modifier
) {
    // A method reference is passed, so loginProfileFlow runs on the given viewModel only when the
    // button is tapped, once per tap.
    AlternativeLoginScreenContent(
        modifier = modifier,
        onLoginClick = viewModel::loginProfileFlow
    )
}

@Composable
fun AlternativeLoginScreenContent(
    modifier: Modifier,
    onLoginClick: () -> Unit
) {
    // The caller's modifier is applied first, so its constraints act before fillMaxSize and the
    // 24.dp side padding.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer(40.dp)
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.PROFILE_ALTERNATIV_LOGIN_TYPE_TITLE),
            style = OkThemeAccess.cviTypography.headline,
            color = OkThemeAccess.colors.primary.transparentBlack
        )
        VSpacer(8.dp)
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.PROFILE_ALTERNATIV_LOGIN_TYPE_DESCRIPTION),
            style = OkThemeAccess.cviTypography.body,
            color = OkThemeAccess.colors.text.secondary
        )

        // The weighted spacer takes all leftover height in the Column and pushes the button down
        // to 60.dp above the bottom. Without it, the button would sit right under the description.
        Spacer(modifier = Modifier.weight(1f))
        greenButtonWithText(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.PROFILE_ALTERNATIV_LOGIN_BUTTON_LOGIN_TEXT),
            onClick = onLoginClick
        )
        VSpacer(60.dp)
    }
}
