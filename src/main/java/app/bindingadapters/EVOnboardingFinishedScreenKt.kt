package app.bindingadapters

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.onboarding.FilterViewModel
import app.compose.widgets.ContainerSize
import dk.ok.android.obrono.R
import app.ui.compose3.EVChargingGuideCard
import dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen as showFinishedScreen

@Composable
internal fun EVOnboardingFinishedScreen(
    filterViewModel: FilterViewModel = hiltViewModel(),
    containerSize: ContainerSize?,
    onContinueClick: () -> Unit,
) {
    // A confetti tap does nothing, so the done button (and the close icon) with onContinueClick is
    // the way forward. The header of the container is kept clear at the top; the charging guide
    // card stands under the texts.
    showFinishedScreen(
        title = stringResource(R.string.EV_ONBOARDING_FINISHED_TITLE),
        subtitle = stringResource(R.string.EV_ONBOARDING_FINISHED_SUBTITLE),
        buttonText = stringResource(R.string.EV_ONBOARDING_FINISHED_BUTTON_READY),
        onDoneClick = onContinueClick,
        onConfettiClick = {},
        topPadding = { containerSize?.headerHeight?.invoke() ?: 0.dp },
        footerContent = { EVChargingGuideCard(onClick = {}) },
    )
}
