/*
 * Shows the end screen of a micro-onboarding flow. The public composable collects showLoginCard
 * from the Hilt view model with lifecycle awareness and passes it, with the caller's flags, to a
 * private overload of the same name. That overload picks the subtitle from what was added and the
 * button label from the flow type. It then renders the imported screen, aliased as
 * showFinishedScreen, with an optional login card as footer. Login taps go through
 * handleLoginClick to the view model, and the top padding comes from resolveDpOrZero.
 */
package shape.dk.okbil.pages.microonboarding.finished

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.bindings.AppContext
import app.ui.common.BaseActivity2
import app.composables.LoginCard
import dk.ok.android.obrono.R
import dk.brarono.microonboarding.finished.MicroOnboardingFinishedScreen as showFinishedScreen
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import app.compose.widgets.ContainerSize

@Composable
fun MicroOnboardingFinishedScreen(
    type: MicroOnboardingFlowType,
    paymentAdded: Boolean,
    vehicleAdded: Boolean,
    containerSize: ContainerSize?,
    model: MicroOnboardingFinishedViewModel = hiltViewModel(),
    onFinish: () -> Unit,
) {

    val showLoginCard by model.showLoginCard.collectAsStateWithLifecycle()

    MicroOnboardingFinishedScreen(
        type = type,
        showLoginCard = showLoginCard,
        paymentAdded = paymentAdded,
        vehicleAdded = vehicleAdded,
        containerSize = containerSize,
        onLoginClick = { handleLoginClick(model) },
        onFinish = onFinish,
    )
}

/**
 * Invokes the container's headerHeight lambda and returns its value, or 0.dp when either the
 * container or the lambda is null.
 */
internal fun resolveDpOrZero(containerSize: ContainerSize?): Dp {
    return containerSize?.headerHeight?.invoke() ?: 0.dp
}

/**
 * Reads the current activity from AppContext and casts it to BaseActivity2; the !! throws when the
 * reference is empty, and the cast throws for any other activity type.
 */
internal fun handleLoginClick(model: MicroOnboardingFinishedViewModel) {
    val ctx = AppContext.context
    model.onLoginClicked(AppContext.activity.get()!! as BaseActivity2)
}

@Composable
private fun MicroOnboardingFinishedScreen(
    type: MicroOnboardingFlowType,
    showLoginCard: Boolean?,
    paymentAdded: Boolean,
    vehicleAdded: Boolean,
    containerSize: ContainerSize?,
    onLoginClick: () -> Unit,
    onFinish: () -> Unit,
) {

    // The combined case is checked first so it wins when both flags are true; for example
    // paymentAdded true and vehicleAdded false gives the payment-only text, and neither flag gives
    // null.
    val optionalDescriptionRes = when {
        paymentAdded && vehicleAdded -> R.string.onboarding_finished_payment_vehicle_added_description
        paymentAdded -> R.string.onboarding_finished_payment_added_description
        vehicleAdded -> R.string.onboarding_finished_vehicle_added_description
        else -> null
    }

    val titleRes = R.string.onboarding_finished_title

    // The when is used as an exhaustive expression, so a new MicroOnboardingFlowType value won't
    // compile until it gets a label; FULL takes its close text from another module's R.
    val buttonTextRes = when (type) {
        MicroOnboardingFlowType.FULL -> dk.brarono.okdevicekit.R.string.close
        MicroOnboardingFlowType.FUEL -> R.string.onboarding_start_fuel_now
        MicroOnboardingFlowType.WASH -> R.string.onboarding_start_wash_now
        MicroOnboardingFlowType.PARKING -> R.string.onboarding_start_parking_now
        MicroOnboardingFlowType.EV -> R.string.onboarding_start_ev_now
    }

    // A missing description becomes an empty string. A confetti tap is a no-op here, so leaving
    // goes through onFinish.
    showFinishedScreen(
        title = stringResource(titleRes),
        subtitle = optionalDescriptionRes?.let { stringResource(it) } ?: "",
        buttonText = stringResource(buttonTextRes),
        onDoneClick = onFinish,
        onConfettiClick = {},
        topPadding = { resolveDpOrZero(containerSize) },
        footerContent = {
            if (showLoginCard == true) {
                // Shown only when showLoginCard is exactly true; null and false both hide it.
                LoginCard(
                    onLoginClick = onLoginClick,
                    title = stringResource(id = R.string.onboarding_login_member_title),
                    subtitle = stringResource(id = R.string.onboarding_login_member_description),
                    label = stringResource(id = R.string.onboarding_login_signup),
                )
            }
        },
    )
}

/**
 * Both flags are true, so the preview shows the combined description and the parking label, with
 * no login card and zero top padding.
 */
@Preview
@Composable
private fun MicroOnboardingFinishedScreenPreview() {
    MicroOnboardingFinishedScreen(
        type = MicroOnboardingFlowType.PARKING,
        showLoginCard = false,
        paymentAdded = true,
        vehicleAdded = true,
        containerSize = null,
        onLoginClick = {},
        onFinish = {},
    )
}
