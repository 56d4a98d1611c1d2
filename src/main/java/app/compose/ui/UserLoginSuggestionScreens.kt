/*
 * Renders the login suggestion step. The stateful entry point hands the step's three handlers to a
 * stateless content composable, which draws a close icon, a title and body, a flexible gap, and a
 * login button above a manual button. Back, login and manual presses go straight to
 * LoginSuggestStep, and the screen keeps no state of its own.
 */
package app.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dk.brarono.okbilistkit.R
import dk.brarono.common.designsystem.theme.OKTheme as OKThemeAccessor
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.ui.components.clickableOnce
import app.login3.LoginSuggestStep

@Composable
fun UserLoginSuggestionScreen(
    viewModel: LoginSuggestStep,
    modifier: Modifier
) {
    // The method references are bound to this viewModel instance, so every press reaches the step
    // that was passed in.
    UserLoginSuggestionScreenContent(
        onLoginPressed = viewModel::onLoginPressed,
        onManualPressed = viewModel::onManualPressed,
        modifier = modifier,
        onBackPressed = viewModel::onBackPressed,
    )
}

/**
 * Takes only lambdas and the caller's modifier, and applies that modifier only to the outer
 * column.
 */
@Composable
fun UserLoginSuggestionScreenContent(
    onLoginPressed: () -> Unit,
    onManualPressed: () -> Unit,
    modifier: Modifier,
    onBackPressed: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 19.dp, bottom = 60.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Clipping to CircleShape before clickableOnce keeps the ripple drawn inside the circle
        // around the close icon.
        Box(
            modifier = Modifier
                .padding(start = 20.dp)
                .clip(CircleShape)
                .clickableOnce(
                    indication = ripple(),
                    onClick = onBackPressed
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // Crop scales the icon to fill its bounds and cuts off any overflow; the content
            // description comes from another module's resources.
            Image(
                painter = painterResource(id = R.drawable.icon_navbar_close),
                contentDescription = stringResource(id = dk.brarono.okdevicekit.R.string.close),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Leaves a 64dp gap between the close row and the title.
            VSpacer(64.dp)
            Text(
                text = stringResource(id = R.string.PROFILE_LOGIN_SUGGESTION_TITLE),
                color = OKThemeAccessor.colors.textPrimary,
                style = OKThemeAccessor.typography.heading
            )
            VSpacer(8.dp)
            Text(
                text = stringResource(id = R.string.PROFILE_LOGIN_SUGGESTION_BODY),
                color = OKThemeAccessor.colors.textSecondary,
                style = OKThemeAccessor.typography.body
            )
        }
        // When the column has a bounded height, this weighted empty Box takes all the leftover
        // height and pushes the buttons to the bottom, above the 60dp bottom padding.
        Box(
            modifier = Modifier.weight(1f),
        )
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The primary login action sits 16dp above the secondary manual action.
            greenButtonWithText(text = stringResource(id = R.string.login_suggestion_text), onClick = onLoginPressed)
            VSpacer(16.dp)
            // A null border and page-background colors make this outlined button render without an
            // outline; its content is the shared manualButtonContent from SolveFenViewModel.
            OutlinedButton(
                onClick = onManualPressed,
                border = null,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = OKThemeAccessor.colors.background.page,
                    contentColor = OKThemeAccessor.colors.textPrimary
                ),
                content = SolveFenViewModel.manualButtonContent
            )
        }
    }
}
