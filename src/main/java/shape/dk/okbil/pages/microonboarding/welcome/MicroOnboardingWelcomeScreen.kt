/*
 * Shows the welcome step of a micro-onboarding flow. The public screen hands its arguments to a
 * view-model-backed overload. That overload reads the payment and vehicle flags from the model's
 * state and passes them, with the build flavor, to a stateless overload that draws the screen. The
 * stateless overload picks an image, title and description for the flow type, lays them out in a
 * scrolling column above a start button, and reports scroll changes through onScroll. Two things
 * lead to onNextClick: pressing the button, and the model's finished event.
 */
package shape.dk.okbil.pages.microonboarding.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material3.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.compose.runtime.LaunchedEffect
import app.ui.common.VSpacer
import app.ui.components.greenButtonWithText
import app.ui.components.advancedShadow
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import dk.brarono.sharedapplication.BuildFlavor
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.compose.widgets.ContainerSize
import app.compose.widgets.isScrolled
import app.common.SuspendingQueue

/**
 * Binds a view model to the stateless overload. The default model comes from Hilt keyed by
 * type.name, so each flow type gets its own instance in the owner's store, built through
 * factory.create(type); a caller may pass its own model instead.
 */
@Composable
private fun MicroOnboardingWelcomeContent(
    type: MicroOnboardingFlowType,
    container: ContainerSize?,
    onScroll: (Boolean) -> Unit,
    onNextClick: () -> Unit,
    model: MicroOnboardingWelcomeViewModel = hiltViewModel<MicroOnboardingWelcomeViewModel, MicroOnboardingWelcomeViewModel.Factory>(
        key = type.name
    ) { factory ->
        factory.create(type)
    },
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading state.value here makes this function recompose on every new state.
    val state = model.state.collectAsStateWithLifecycle()
    val needsPayment = state.value.needsPaymentStep
    val needsVehicle = state.value.needsVehicleStep
    MicroOnboardingWelcomeContent(
        type = state.value.type,
        flavor = model.buildFlavor,
        needsPaymentStep = needsPayment,
        needsVehicleStep = needsVehicle,
        container = container,
        onScroll = onScroll,
        onNextClick = onNextClick
    )

    val finishedEvent = model.finishedEvent
    val lifeCycleOwner = LocalLifecycleOwner.current
    // Moves on once the finished event arrives while the screen is at least started
    LaunchedEffect(finishedEvent, lifeCycleOwner) {
        // repeatOnLifecycle starts the block on each entry to STARTED and cancels it when the
        // owner drops below that state. Each run takes one item, calls onNextClick and ends, so a
        // second event in the same started period waits until the next restart.
        lifeCycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (finishedEvent as SuspendingQueue<Unit>).take()
            onNextClick()
        }
    }
}

@Composable
private fun MicroOnboardingWelcomeContent(
    type: MicroOnboardingFlowType,
    flavor: BuildFlavor,
    needsPaymentStep: Boolean?,
    needsVehicleStep: Boolean?,
    container: ContainerSize?,
    onScroll: (Boolean) -> Unit,
    onNextClick: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // The order matters: verticalScroll sits outside the paddings, so the header padding scrolls
    // with the content, and the minimum height is measured with the padding included. A null
    // container gives 0.dp for both values.
    val containerModifier = Modifier
        .verticalScroll(scrollState)
        .defaultMinSize(minHeight = container?.availableHeight?.invoke() ?: 0.dp)
        .padding(top = container?.headerHeight?.invoke() ?: 0.dp)
        .padding(horizontal = 24.dp)
        .navigationBarsPadding()

    // Only FULL looks at the flavor: a consumer build shows the OK image, and every other flavor
    // shows the business image.
    val imageRes = when (type) {
        MicroOnboardingFlowType.FULL ->
            if (flavor.isConsumer) R.drawable.image_micro_onboarding_ok
            else R.drawable.image_micro_onboarding_business
        MicroOnboardingFlowType.FUEL -> R.drawable.image_micro_onboarding_fuel
        MicroOnboardingFlowType.WASH -> R.drawable.image_micro_onboarding_wash
        MicroOnboardingFlowType.PARKING -> R.drawable.image_micro_onboarding_parking
        MicroOnboardingFlowType.EV -> R.drawable.image_micro_onboarding_ev
    }

    val titleRes = when (type) {
        MicroOnboardingFlowType.FULL -> R.string.onboarding_welcome_app_title
        MicroOnboardingFlowType.FUEL -> R.string.onboarding_welcome_fuel_title
        MicroOnboardingFlowType.WASH -> R.string.onboarding_welcome_wash_title
        MicroOnboardingFlowType.PARKING -> R.string.onboarding_welcome_parking_title
        MicroOnboardingFlowType.EV -> R.string.onboarding_welcome_ev_title
    }

    // The nullable flags count only when exactly true, so null means no step. For example, FULL
    // with needsPaymentStep = true and needsVehicleStep = null gives the full_payment text. With
    // neither flag true, FULL and PARKING get null here, and the description Text shows an empty
    // string. The other types ignore both flags.
    val descriptionRes = when (type) {
        MicroOnboardingFlowType.FULL -> when {
            needsPaymentStep == true && needsVehicleStep == true -> R.string.onboarding_welcome_description_full_payment_vehicle
            needsPaymentStep == true -> R.string.onboarding_welcome_description_full_payment
            needsVehicleStep == true -> R.string.onboarding_welcome_description_full_vehicle
            else -> null
        }
        MicroOnboardingFlowType.FUEL -> R.string.onboarding_welcome_description_fuel_payment
        MicroOnboardingFlowType.WASH -> R.string.onboarding_welcome_description_wash_payment
        MicroOnboardingFlowType.PARKING -> when {
            needsPaymentStep == true && needsVehicleStep == true -> R.string.onboarding_welcome_description_parking_payment_vehicle
            needsPaymentStep == true -> R.string.onboarding_welcome_description_parking_payment
            needsVehicleStep == true -> R.string.onboarding_welcome_description_parking_vehicle
            else -> null
        }
        MicroOnboardingFlowType.EV -> R.string.onboarding_welcome_description_ev_payment
    }

    Column(
        modifier = containerModifier,
    ) {
        VSpacer(24.dp)
        Box(
            modifier = Modifier
                .height(362.dp)
                .fillMaxWidth()
                .advancedShadow(
                    alpha = 0.1f,
                    offsetX = OkThemeAccess.shadows.startX,
                )
                .g(30)
                .background(OkThemeAccess.palette.appColors.imageBackground),
            contentAlignment = Alignment.Center,
        ) {
            Image(
                painterResource(imageRes),
                null
            )
        }
        VSpacer(42.dp)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(titleRes),
                color = OkThemeAccess.colors.Navy100,
                textAlign = TextAlign.Center,
                style = OkThemeAccess.typography.screenTitleOnboarding
            )
            VSpacer(12.dp)
            Text(
                text = descriptionRes?.let { stringResource(it) } ?: "",
                color = OkThemeAccess.colors.Navy100,
                textAlign = TextAlign.Center,
                style = OkThemeAccess.typography.paragraphMain
            )
        }
        // The weighted spacer takes whatever height the minimum height leaves free, which pushes
        // the button toward the bottom when the content is short.
        Spacer(modifier = Modifier.weight(1f))
        VSpacer(36.dp)
        greenButtonWithText(
            text = stringResource(R.string.onboarding_welcome_get_started),
            onClick = onNextClick,
        )
        // An empty box whose only role is its padding, which leaves space below the button.
        Box(
            modifier = Modifier
                .padding(bottom = 32.dp)
                .navigationBarsPadding()
        )
    }

    // Reports scroll changes so the host can react to them
    val isScrolled = scrollState.isScrolled()
    // Keyed on the current value, so the effect runs once on first composition and again on each
    // change, never twice for the same value.
    LaunchedEffect(isScrolled.value) {
        onScroll(isScrolled.value)
    }
}

/**
 * Public entry point; it always goes through the view-model overload, so the flags and the flavor
 * come from the model, not from the caller.
 */
@Composable
fun MicroOnboardingWelcomeScreen(
    type: MicroOnboardingFlowType,
    container: ContainerSize?,
    onScroll: (Boolean) -> Unit,
    onNextClick: () -> Unit
) {
    MicroOnboardingWelcomeContent(type, container, onScroll, onNextClick)
}

/**
 * With both flags true, this preview resolves to the business image and the full_payment_vehicle
 * description.
 */
@Composable
@Preview(
    showBackground = true,
    name = "Business - Full",
    backgroundColor = 0xFBFBFB,
)
private fun MicroOnboardingWelcomeScreenBusinessPreview() {
    MicroOnboardingWelcomeContent(
        type = MicroOnboardingFlowType.FULL,
        flavor = BuildFlavor.Business,
        needsPaymentStep = true,
        needsVehicleStep = true,
        container = null,
        onScroll = ::noOpBusinessPreviewScroll,
        onNextClick = {},
    )
}

/**
 * Both flags are set, but EV ignores them and always uses the ev_payment description.
 */
@Composable
@Preview(showBackground = true, backgroundColor = 0xFBFBFB,)
private fun MicroOnboardingWelcomeScreenPreview() {
    MicroOnboardingWelcomeContent(
        type = MicroOnboardingFlowType.EV,
        flavor = BuildFlavor.Consumer,
        needsPaymentStep = true,
        needsVehicleStep = true,
        container = null,
        onScroll = ::noOpPreviewScroll,
        onNextClick = {},
    )
}

/** The previews' scroll callbacks: a preview has no header to collapse. */
fun noOpBusinessPreviewScroll(isScrolled: Boolean) = Unit

fun noOpPreviewScroll(isScrolled: Boolean) = Unit
