/*
 * Renders the parking-in-progress popover from a ParkingProgressUiState. ParkingProgressView
 * collects the view model's state and builds stable callbacks. ParkingProgressScreen turns
 * resource ids and ParkingText values into display strings. ParkingProgressContent then lays out
 * the animation and status lines, followed by either a camera-parking info card with an agreement
 * bottom sheet or the extend and stop sections. User actions travel back up only through the
 * lambdas, and the content holds no state of its own apart from its scroll position.
 */
package shape.dk.okbil.pages.find.parking.popover.progress

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.common.RelativeDateFormatter
import app.ui.common.VSpacer
import app.ui.components.advancedShadow
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2
import dk.ok.android.obrono.R as ObroNoR
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R

/**
 * Stateless adapter between the UI state and the layout: each text field is resolved to a plain
 * String here, during composition, so ParkingProgressContent only deals with ready strings, colors
 * and flags.
 */
@Composable
fun ParkingProgressScreen(
    state: ParkingProgressUiState,
    onStopClicked: () -> Unit,
    onExtendClicked: () -> Unit,
    onAddAgreementClicked: () -> Unit,
    onDismissAgreementBottomSheetState: () -> Unit,
    onEndingAnimationFinished: () -> Unit,
    onLoginClicked: () -> Unit,
) {
    // A null statusRes is turned into an empty status line by orEmpty rather than being skipped,
    // and message and remainingTime go through getString below.
    ParkingProgressContent(
        stage = state.firstAnimationStage,
        canRunEndAnimation = state.canRunEndAnimation,
        statusText = state.statusRes?.let { stringResource(it) }.orEmpty(),
        statusColor = state.statusColor,
        message = state.message.getString(),
        remainingTime = state.remainingTime.getString(),
        showParkingDiscInformation = state.showParkingDiscInformation,
        automaticParking = state.isAutomaticParking,
        showStopAndExtendSections = state.showStopAndExtendSections,
        extendButtonEnabled = state.extendButtonEnabled,
        stopButtonEnabled = state.stopButtonEnabled,
        stopButtonIsLoading = state.stopButtonIsLoading,
        cameraParkingAgreementBottomSheetState = state.cameraParkingAgreementBottomSheetState,
        onStopClicked = onStopClicked,
        onExtendClicked = onExtendClicked,
        onAddAgreementClicked = onAddAgreementClicked,
        onLoginClicked = onLoginClicked,
        onDismissAgreementBottomSheetState = onDismissAgreementBottomSheetState,
        onEndingAnimationFinished = onEndingAnimationFinished,
    )
}

@Composable
fun ParkingProgressView(viewModel: ParkingProgressViewModel) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and each
    // new emitted state recomposes this function.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Stop and extend need a Context, so they are wrapped in lambdas remembered against both keys;
    // the same lambda instance is reused until the view model or context changes, so children
    // receiving it are not handed a new function on every recomposition.
    val onStopClicked = remember(viewModel, context) { { viewModel.stopParkingPressed(context) } }
    val onExtendClicked = remember(viewModel, context) { { viewModel.extendParkingPressed(context) } }
    // Method references are remembered per view model for the same reason: a stable identity
    // across recompositions.
    val onAddAgreementClicked = remember(viewModel) { viewModel::onAddAgreementClicked }
    val onDismissAgreementBottomSheetState = remember(viewModel) { viewModel::onDismissAgreementBottomSheetState }
    val onEndingAnimationFinished = remember(viewModel) { viewModel::onEndingAnimationFinished }
    val onLoginClicked = remember(viewModel) { viewModel::onLoginClicked }

    ParkingProgressScreen(
        state = state,
        onStopClicked = onStopClicked,
        onExtendClicked = onExtendClicked,
        onAddAgreementClicked = onAddAgreementClicked,
        onDismissAgreementBottomSheetState = onDismissAgreementBottomSheetState,
        onEndingAnimationFinished = onEndingAnimationFinished,
        onLoginClicked = onLoginClicked,
    )
}

/**
 * Maps each ParkingText case to the text to show. It is composable because it reads LocalContext
 * and stringResource, so it can only be called during composition, as ParkingProgressScreen does.
 */
@Composable
private fun ParkingText.getString(): String {
    val context = LocalContext.current

    return when (this) {
        is ParkingText.Expiration -> nd_2.z(context, date)
        is ParkingText.RemainingTime -> RelativeDateFormatter.formatHoursMinutes(context, hours, minutes)
        is ParkingText.Resource -> stringResource(resId)
        // Empty yields an empty string, so the caller always gets a String and never needs a null
        // check.
        ParkingText.Empty -> ""
    }
}

/**
 * Builds the popover layout. The defaults let previews pass only the display values: buttons
 * enabled, no spinner, no end animation, a default bottom sheet state and no-op callbacks.
 */
@Composable
private fun ParkingProgressContent(
    stage: ParkingAnimationStage,
    statusText: String,
    statusColor: Color,
    message: String,
    remainingTime: String,
    showParkingDiscInformation: Boolean,
    automaticParking: Boolean,
    showStopAndExtendSections: Boolean,
    canRunEndAnimation: Boolean = false,
    extendButtonEnabled: Boolean = true,
    stopButtonEnabled: Boolean = true,
    stopButtonIsLoading: Boolean = false,
    cameraParkingAgreementBottomSheetState: CameraParkingAgreementBottomSheetState =
        CameraParkingAgreementBottomSheetState(),
    onStopClicked: () -> Unit = {},
    onExtendClicked: () -> Unit = {},
    onAddAgreementClicked: () -> Unit = {},
    onLoginClicked: () -> Unit = {},
    onDismissAgreementBottomSheetState: () -> Unit = {},
    onEndingAnimationFinished: () -> Unit = {},
) {
    // A Box is used so that the bottom sheet declared after the Column is placed in the same
    // container as the scrolling content.
    Box(Modifier, Alignment.TopStart) {
        // Padding comes before verticalScroll in the chain, so the 40/44 dp insets stay outside
        // the scrolling area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 40.dp, bottom = 44.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The animation gets the current stage and the end-animation flag, and it is handed
            // onEndingAnimationFinished so completion can be reported back to the view model.
            ParkingAnimation(stage, canRunEndAnimation, onEndingAnimationFinished)
            VSpacer(20.dp)
            // The status title and the message below it share statusColor, so a change of state
            // recolors both together.
            Text(statusText, color = statusColor, style = OKTheme.typography.titleStyle)
            VSpacer(4.dp)
            Text(message, color = statusColor, style = OKTheme.typography.messageStyle)
            VSpacer(22.dp)

            // The parking disc reminder depends only on its own flag and appears in both the
            // automatic and the manual layouts.
            if (showParkingDiscInformation) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.Top

                ) {
                    // The icon has a null content description because the text next to it carries
                    // the meaning.
                    Icon(painterResource(R.drawable.p_skive_icon), null)
                    Text(
                        stringResource(R.string.PARKING_PROGRESS_REMEBER_PARKING_DISC),
                        style = OKTheme.typography.labelStyle
                    )
                }
            }

            // Automatic parking shows an info card in place of the extend and stop sections, so
            // those controls are never offered in this case, whatever showStopAndExtendSections
            // says.
            if (automaticParking) {
                VSpacer(52.dp)
                // The outer horizontal padding acts as a margin, clip and background then draw the
                // rounded card, and the inner padding insets the card's content.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 24.dp)
                        .fillMaxWidth()
                        .clip(OKTheme.shapes.Round12)
                        .background(OKTheme.colors.surface.background)
                        .padding(horizontal = 20.dp, vertical = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // advancedShadow comes before clip in the modifier chain, so the circle clip
                    // does not apply to the shadow.
                    Box(
                        modifier = Modifier
                            .advancedShadow(shadow = OKTheme.shadows.iconShadow)
                            .size(36.dp)
                            .clip(CircleShape)
                            .background(OKTheme.colors.surface.circleBackground),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(painterResource(R.drawable.icon_parking_info), contentDescription = "")
                    }
                    VSpacer(15.dp)
                    // The Balanced line-break strategy evens out line lengths, which suits this
                    // centered, multi-line caption.
                    Text(
                        text = stringResource(ObroNoR.string.camera_parking_progress_message),
                        color = OKTheme.palette.Navy100,
                        textAlign = TextAlign.Center,
                        style = OKTheme.typography.captionStyle.copy(
                            lineBreak = LineBreak.Paragraph.copy(
                                strategy = LineBreak.Strategy.Balanced
                            )
                        )
                    )
                }
            } else {
                VSpacer(32.dp)

                // Show the parking progress message + stop parking and extend parking sections
                AnimatedVisibility(visible = showStopAndExtendSections) {
                    Column(
                        Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            color = OKTheme.colors.surface.divider
                        )
                        // The extend row shows the formatted remaining time as its second line,
                        // and its button is gated by extendButtonEnabled.
                        ParkingProgressMessageWithButton(
                            firstLineText = stringResource(R.string.PARKING_PROGRESS_STATUS_DESCRIPTION),
                            modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
                            secondLineText = remainingTime,
                            onClick = onExtendClicked,
                            content = {
                                Text(stringResource(R.string.PARKING_PROGRESS_EXTEND_ACTION))
                            },
                            enabled = extendButtonEnabled,
                        )
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 24.dp),
                            color = OKTheme.colors.surface.divider
                        )
                        // The stop row has no second line. enabled and showProgress are passed
                        // separately, so the loading spinner and the disabled state can be set
                        // independently.
                        ParkingProgressMessageWithButton(
                            firstLineText = stringResource(R.string.PARKING_PROGRESS_STOP_ACTION_DESCRIPTION),
                            modifier = Modifier.padding(top = 24.dp, bottom = 24.dp),
                            onClick = onStopClicked,
                            color = OKTheme.colors.primary.primaryContainer,
                            content = {
                                Text(stringResource(R.string.PARKING_PROGRESS_STOP_ACTION))
                            },
                            enabled = stopButtonEnabled,
                            showProgress = stopButtonIsLoading,
                        )
                    }
                }
            }
        }

        // The agreement bottom sheet is only shown for automatic parking
        if (automaticParking) {
            // Dismissing the sheet and choosing later both call the same handler, so the view
            // model cannot tell the two actions apart.
            CameraParkingAgreementBottomSheet(
                state = cameraParkingAgreementBottomSheetState,
                onAddAgreementClicked = onAddAgreementClicked,
                onDismiss = onDismissAgreementBottomSheetState,
                onLaterClicked = onDismissAgreementBottomSheetState,
                onLoginClicked = onLoginClicked,
            )
        }
    }
}

/**
 * Preview of the manual layout with the extend and stop sections visible.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFBFBFB)
@Composable
private fun ParkingProgressContent_Preview() {
    ParkingProgressContent(
        stage = ParkingAnimationStage.BEGINNING,
        statusText = "Din parkering er i gang",
        statusColor = OKTheme.colors.primary.successGreen,
        message = "Udløber i dag kl. 16:30",
        remainingTime = "0 timer : 62 minutter",
        showParkingDiscInformation = true,
        automaticParking = false,
        showStopAndExtendSections = true,
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFBFBFB)
@Composable
private fun ParkingProgressContent_Automatic_Preview() {
    // Preview of the automatic layout. showStopAndExtendSections is true here, but the automatic
    // branch never reads it.
    ParkingProgressContent(
        stage = ParkingAnimationStage.BEGINNING,
        statusText = "Din parkering er i gang",
        statusColor = OKTheme.colors.primary.successGreen,
        message = "Udløber i dag kl. 16:30",
        remainingTime = "0 timer : 62 minutter",
        showParkingDiscInformation = true,
        automaticParking = true,
        showStopAndExtendSections = true,
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFBFBFB)
@Composable
private fun ParkingProgressButtonSection_Preview() {
    // One button label is shared by the three rows so they differ only in their enabled and
    // progress flags.
    val buttonContent = @Composable { Text("Button") }
    Column(
        Modifier.padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start,

        ) {
        // Default row: enabled, with no progress indicator.
        ParkingProgressMessageWithButton(
            "Some long description here",
            secondLineText = "This is the second line!",
            color = OKTheme.colors.primary.primaryContainer,
            content = { buttonContent() }
        )
        // Same row with the button disabled.
        ParkingProgressMessageWithButton(
            "Some long description here",
            secondLineText = "This is the second line!",
            color = OKTheme.colors.primary.primaryContainer,
            content = { buttonContent() },
            enabled = false,
        )
        // Same row with the progress indicator shown.
        ParkingProgressMessageWithButton(
            "Some long description here",
            secondLineText = "This is the second line!",
            color = OKTheme.colors.primary.primaryContainer,
            content = { buttonContent() },
            showProgress = true,
        )
    }
}
