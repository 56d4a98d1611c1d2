/*
 * Renders the first step of a password reset flow: a title, a subtitle and a continue button.
 * ForgotPasswordInitialScreen reads the step's state from the view model and hands plain values
 * and callbacks to ForgotPasswordInitialScreenContent, which has no view model dependency and
 * picks its texts from the request reason. Pressing continue calls onEmailSent with the current
 * Context, and the button shows loading while showLoading is true.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.order.password.OrderNewPasswordStep
import app.theme.AppColors
import dk.brarono.common.designsystem.theme.OKTheme.Typography as AppTypography
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.user.forgot_password.PasswordResetRequestReason

@Composable
fun ForgotPasswordInitialScreen(
    viewModel: OrderNewPasswordStep,
    modifier: Modifier
) {
    // Read during composition so the click lambda can capture it, because a composition local
    // cannot be read inside the non-composable callback.
    val context = LocalContext.current
    // Collects only while the lifecycle is at least STARTED, and each new state value recomposes
    // this function.
    val state = viewModel.readonlyState.collectAsStateWithLifecycle()
    ForgotPasswordInitialScreenContent(
        showLoading = state.value.showLoading,
        reason = state.value.reason,
        onContinueClick = { viewModel.onEmailSent(context) },
        modifier = modifier,
        onBackClick = viewModel::onBackPressed,
    )
}

@Composable
fun ForgotPasswordInitialScreenContent(
    showLoading: Boolean,
    reason: PasswordResetRequestReason,
    onContinueClick: () -> Unit,
    modifier: Modifier,
    onBackClick: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(top = 19.dp, bottom = 40.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VSpacer(36.dp)
        Column(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Exhaustive over both reasons, so adding a reason value fails compilation here; the
            // create-password texts come from the library module's R class rather than the app's.
            val (title, subtitle) = when (reason) {
                PasswordResetRequestReason.ResetPassword -> R.string.onboarding_forgot_password_title to R.string.onboarding_forgot_password_subtitle
                PasswordResetRequestReason.CreatePassword -> dk.brarono.okbilistkit.R.string.login_choose_password to dk.brarono.okbilistkit.R.string.login_create_password_explanation
            }

            Text(
                text = stringResource(id = title),
                style = AppTypography.title,
                color = AppColors.titleColor,
            )
            VSpacer(8.dp)
            Text(
                text = stringResource(id = subtitle),
                style = AppTypography.subtitle,
                color = AppColors.subtitleColor,
            )

            // Takes the height left in the inner column so the button sits at the bottom, above
            // the outer 40dp bottom padding.
            Spacer(modifier = Modifier.weight(1f))
            greenButtonWithText(
                text = stringResource(id = R.string.onboarding_forgot_password_cta),
                onClick = onContinueClick,
                isLoading = showLoading
            )
        }
    }
}
