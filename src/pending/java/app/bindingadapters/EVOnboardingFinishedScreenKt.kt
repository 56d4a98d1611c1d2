package app.bindingadapters

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import app.onboarding.FilterViewModel
import app.compose.widgets.ContainerSize
import dk.ok.android.obrono.R
import dk.brarono.microonboarding.finished.showFinishedScreen

@Composable
fun EVOnboardingFinishedScreen(
    filterViewModel: FilterViewModel = hiltViewModel(),
    containerSize: ContainerSize?,
    onContinueClick: () -> Unit,
) {
    // Back does nothing and loading is fixed to false, so the finish button's onContinueClick is
    // the way forward.
    showFinishedScreen(
        title = stringResource(R.string.EV_ONBOARDING_FINISHED_TITLE),
        subtitle = stringResource(R.string.EV_ONBOARDING_FINISHED_SUBTITLE),
        buttonText = stringResource(R.string.EV_ONBOARDING_FINISHED_BUTTON_READY),
        onButtonClick = onContinueClick,
        onBackClick = {},
        onCloseClick = { containerSize },
        isLoading = false,
        illustration = {},
    )
}
