/*
 * Renders the charging progress page from a page state and sends user actions and navigation
 * outward through callbacks. RennoFenProgressScreen gets a Hilt view model, reads its current page
 * state and passes it to RennoFenProgressContent, along with lambdas that call the view model or
 * the flow event handler. RennoFenProgressContent always draws a top divider. Once status,
 * connector and animation parameters are all present, it adds a scrolling column with the animated
 * top image, title, subtitle, an optional end time, optional price details, an optional schedule
 * row and a stop row. Navigation runs through effects: a failed status leads to the overview, and
 * a completed status leads onward only after the top image has reported its effect as flipped.
 */
package dk.brarono.evcharging.home.feature.charging_flow.progress

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.google.android.gms.internal.mlkit_vision_barcode.dd_2
import com.google.android.gms.internal.mlkit_vision_barcode.nd_2

import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.R as OkbilistkitR
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.evcharging.pricing.ElectricalAgreement

import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import teldetra.TeldeTraState
import app.teldetra.CompletedProgressState
import app.teldetra.RennoFenPriceContent
import app.teldetra.FailedState
import app.teldetra.PendingState
import app.teldetra.ProgressTexts
import app.teldetra.SuspendedState
import app.teldetra.animatedTopImage
import app.common.RelativeDateFormatter
import app.compose.RennoFenPriceDetailsView
import app.evcharging.ui.ConnectorButtonSchedule
import app.ui.components.EndAlignedLayout

import io.reactivex.internal.functions.e_2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds only local UI state (the flip flag and the last shown texts), so what is drawn depends on
 * the page value and that state. Every action leaves through one of the callback parameters.
 */
@Composable
internal fun RennoFenProgressContent(
    page: RennoFenProgressPage,
    goToTorriLorScreen: (status: dd_2) -> Unit,
    goToOverviewScreen: () -> Unit,
    onDetailClicked: () -> Unit,
    onReloadClicked: () -> Unit,
    onStopClicked: () -> Unit,
    onBack: () -> Unit,
    onScheduleClick: (connector: RennoFenConnector) -> Unit,
    onGraphDetailsClicked: (agreement: ElectricalAgreement?) -> Unit,
    evaluateAnimationQueue: () -> Unit
) {
    val priceDetailsState = page.priceDetailsState
    val status = page.status
    val connector = page.connector

    // Written only by the top image through onEffectFlipped. It is remembered so the flag survives
    // recomposition for as long as this composable stays in the composition.
    var effectFlipped by remember {
        mutableStateOf(false)
    }
    // Keyed on both values, so the effect restarts when either one changes, and it navigates only
    // when both conditions hold at once. For example, a flip reported while the status is still
    // pending does nothing, and navigation happens later when the status becomes
    // CompletedProgressState.
    LaunchedEffect(effectFlipped, status) {
        if (effectFlipped && status is CompletedProgressState) {
            goToTorriLorScreen(status)
        }
    }

    // Intercepts system back while this content is composed and hands it to onBack.
    BackHandler(onBack = onBack)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top
    ) {

        Divider(
            color = OkThemeAccess.colors.border.divider,
            thickness = 1.dp,
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Leaves only the outer divider on screen. Because nothing below is called, the
            // failure effect is not registered, and the remembered title and subtitle leave the
            // composition and start again from empty when the data returns.
            if (status == null || connector == null || page.animationParams == null) return@Column

            val context = LocalContext.current

            // Keyed on status, so it runs once for each new status value, and only a FailedState
            // sends the user to the overview.
            LaunchedEffect(status) {
                if (status is FailedState) {
                    goToOverviewScreen()
                }
            }

            // The last known texts are kept while the status has none of its own
            var title by remember { mutableStateOf("") }
            // Each of the five handled state types passes its own field: details for
            // TeldeTraState, state for the rest. Any other status, or a null from progressTitle,
            // leaves title unchanged.
            when (status) {
                is TeldeTraState -> ProgressTexts.progressTitle(status.details, context)
                is FailedState -> ProgressTexts.progressTitle(status.state, context)
                is CompletedProgressState -> ProgressTexts.progressTitle(status.state, context)
                is PendingState -> ProgressTexts.progressTitle(status.state, context)
                is SuspendedState -> ProgressTexts.progressTitle(status.state, context)
                else -> null
            }?.let { title = it }

            // Same rule as the title, except that the subtitle text also depends on the connector.
            var subtitle by remember { mutableStateOf("") }
            when (status) {
                is TeldeTraState -> ProgressTexts.progressSubtitle(status.details, connector, context)
                is FailedState -> ProgressTexts.progressSubtitle(status.state, connector, context)
                is CompletedProgressState -> ProgressTexts.progressSubtitle(status.state, connector, context)
                is PendingState -> ProgressTexts.progressSubtitle(status.state, connector, context)
                is SuspendedState -> ProgressTexts.progressSubtitle(status.state, connector, context)
                else -> null
            }?.let { subtitle = it }

            // Only a TeldeTraState yields a time, and that time is its scheduled end. Any other
            // status, or a missing end, makes chargingEndAtString null and removes the end-time
            // block below.
            val chargingStartAt: Date? = (status as? TeldeTraState)?.details?.scheduledEnd

            val chargingEndAtString = chargingStartAt?.let {
                // Minutes are formatted with Locale.ROOT so the comparison with "00" does not
                // depend on the device locale. For example, 14:00 selects the pattern "HH" and
                // 14:30 selects "HH:mm".
                val minutesString = SimpleDateFormat("mm", Locale.ROOT).format(it)
                val timeString = when {
                    minutesString != "00" -> "HH:mm"
                    else -> "HH"
                }
                // When formatRelativeDay returns a label, the text is that label plus the
                // o_clock_ext string and the time. Otherwise the "d. MMM" pattern replaces the
                // label. Both patterns are handed to nd_2.s together with the date.
                RelativeDateFormatter.formatRelativeDay(context, it)?.let { relativeDay ->
                    "$relativeDay ${context.getString(R.string.o_clock_ext)}${nd_2.s(it, timeString)}"
                } ?: "${nd_2.s(it, "d. MMM")} ${context.getString(R.string.o_clock_ext)}${nd_2.s(
                    it, timeString
                )}"
            }

            // Only the content below the top divider scrolls; that divider stays in place.
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {

                Spacer(modifier = Modifier.height(25.dp))

                // Remembered once, so the lambda passed to the image keeps the same instance
                // across recompositions. Setting the flag restarts the navigation effect above.
                val onEffectFlipped = remember { { flipped: Boolean -> effectFlipped = flipped } }
                animatedTopImage(page, onEffectFlipped, evaluateAnimationQueue)

                Spacer(modifier = Modifier.height(10.dp))

                Text(
                    text = title,
                    color = OkThemeAccess.shapes.progressTitleColor,
                    style = OkThemeAccess.typography.body
                )

                Spacer(modifier = Modifier.height(6.dp))

                // Uses the same color as the title, but the subtitle alone is centered.
                Text(
                    text = subtitle,
                    color = OkThemeAccess.shapes.progressTitleColor,
                    style = OkThemeAccess.typography.subtitle.copy(
                        textAlign = TextAlign.Center
                    )
                )

                // The gap before the divider depends on the end time: 50 dp, the time block, then
                // 22 dp when it is present, and 35 dp when it is not.
                if (chargingEndAtString != null) {
                    Spacer(modifier = Modifier.height(50.dp))
                    Column (horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(OkbilistkitR.string.EV_PROGRESS_CHARGING_END_TIME_TITLE),
                            color = OkThemeAccess.Cvi.Indigo100,
                            style = OkThemeAccess.typography.caption
                        )
                        Text(
                            text = chargingEndAtString,
                            color = OkThemeAccess.Cvi.Navy100,
                            style = OkThemeAccess.typography.headline
                        )
                    }
                    Spacer(modifier = Modifier.height(22.dp))
                } else {
                    Spacer(modifier = Modifier.height(35.dp))
                }

                Divider(
                    color = OkThemeAccess.colors.border.divider,
                    thickness = 1.dp,
                )
                Spacer(modifier = Modifier.height(22.dp))
                // Price details appear only for the end-aligned layout. Details that are not
                // RennoFenPriceContent fall back to ElectricalAgreement.None, so the graph callback
                // receives a non-null agreement from here.
                if (priceDetailsState.layout is EndAlignedLayout) {
                    val details = priceDetailsState.details
                    val electricalAgreement = if (details is RennoFenPriceContent) {
                        details.electricalAgreement
                    } else {
                        ElectricalAgreement.None
                    }

                    // The lambda captures the electricalAgreement computed in this composition, so
                    // a click reports the agreement that was current when it was last drawn.
                    RennoFenPriceDetailsView(
                        priceDetailsState,
                        onGraphDetailsClicked = { onGraphDetailsClicked(electricalAgreement) },
                        onReloadClicked = onReloadClicked,
                        onDetailsClicked = onDetailClicked,
                    )
                }

                Spacer(modifier = Modifier.height(35.dp))

                // Shown only when the page enables scheduling.
                if (page.scheduleEnabled && connector != null) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // weight(1f) lets the description take the remaining row width and pushes
                        // the button to the end. The end padding keeps 24 dp between them.
                        Text(
                            text = stringResource(OkbilistkitR.string.EV_HOME_SCHEDULE_PROGRESS_BUTTON_DESCRIPTION),
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 24.dp),
                            color = OkThemeAccess.Cvi.Indigo100,
                            style = OkThemeAccess.typography.body
                        )
                        // Enabled by the same condition as the stop button: stopButtonState must
                        // equal ButtonState.enabled.
                        ConnectorButtonSchedule(
                            connector,
                            Modifier,
                            onClick = onScheduleClick,
                            enabled = page.stopButtonState == RennoFenProgressViewModel.ButtonState.enabled,
                        )
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                }

                Divider(
                    color = OkThemeAccess.colors.border.divider,
                    thickness = 1.dp,
                )

                Spacer(modifier = Modifier.height(24.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(
                        text = stringResource(OkbilistkitR.string.EV_PROGRESS_STOP_DESCRIPTION),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 24.dp),
                        color = OkThemeAccess.Cvi.Indigo100,
                        style = OkThemeAccess.typography.body
                    )
                    // Receives the whole page together with onStopClicked, which opens the stop
                    // dialog on the screen path.
                    RennoFenProgressStopButton(
                        page,
                        onStopClicked
                    )
                }

                Spacer(modifier = Modifier.height(24.dp))

            }
        }
    }
}

/**
 * Binds the Hilt view model and the flow event handler to RennoFenProgressContent.
 */
@Composable
fun RennoFenProgressScreen(
    rennoFenChargingFlowEventHandler: e_2,
    onBack: () -> Unit
) {
    // Obtained through Hilt from the current view model store owner, so recomposition returns the
    // same instance.
    val vm: RennoFenProgressViewModel = hiltViewModel()

    val context = LocalContext.current

    // Read on each composition of this function and passed down as a whole.
    val pageState = vm.uiState.value

    // Each callback is remembered with the values it captures as keys, so the lambdas keep their
    // identity across recompositions until the handler, vm or context changes. goToTorriLorScreen
    // ignores its status argument and always sends ToTorriLor. Failures send ToProgressOverview.
    // evaluateAnimationQueue reaches the view model as signalAnimationEnded.
    RennoFenProgressContent(
        page = pageState,
        goToTorriLorScreen = remember(rennoFenChargingFlowEventHandler) { { rennoFenChargingFlowEventHandler.handleChargingFlowEvent(RennoFenChargingFlowEvent.ToTorriLor) } },
        goToOverviewScreen = remember(rennoFenChargingFlowEventHandler, vm) { { rennoFenChargingFlowEventHandler.handleChargingFlowEvent(RennoFenChargingFlowEvent.ToProgressOverview) } },
        onDetailClicked = remember(vm, context) { { vm.openPriceDetails(context) } },
        onReloadClicked = remember(vm) { { vm.reloadPriceDetails() } },
        onStopClicked = remember(vm) { { vm.openStopDialog() } },
        onBack = onBack,
        onScheduleClick = remember(vm, context) { { vm.openScheduleDialog(context, it) } },
        onGraphDetailsClicked = remember(vm, context) { { vm.openGraphDialog(context, it) } },
        evaluateAnimationQueue = remember(vm) { { vm.signalAnimationEnded() } }
    )
}
