/*
 * Renders the finished onboarding page by passing localized texts, view model callbacks and a logo
 * icon to the shared micro-onboarding finished screen, imported under an alias.
 */
package shape.dk.okbil.pages.onboarding.redesign.page5

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen as showFinishedScreen

@Composable
fun OnboardingFinishedScreen(
    viewModel: OnboardingFinishedVM,
    modifier: Modifier = Modifier
) {
    // The second argument is passed by position as null, between the named title and buttonText.
    showFinishedScreen(
        title = stringResource(R.string.onboarding_finish_text),
        null,
        buttonText = stringResource(R.string.finished),
            onDoneClick = remember(viewModel) { viewModel::onDismissSelected },
        onConfettiClick = remember(viewModel) { viewModel::onConfettiPressed },
        modifier = modifier,
        confettiContent = {
            Icon(
                painterResource(dk.brarono.okbilistkit.R.drawable.icon_find_logo),
                stringResource(R.string.ok_logo),
                Modifier,
                OKTheme.okCviColors.logoTint
            )
        }
    )
}
