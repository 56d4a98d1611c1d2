/*
 * Renders the car-wash safety information screen: a scrollable column of safety text followed by
 * an accept box, with a loading spinner layered on top. The public composable reads two view-model
 * flows and passes them, with two view-model callbacks, into a stateless overload. That overload
 * chooses what to show based on the type of the content state. The content composable measures its
 * own viewport and the accept box after layout, then resizes a filler spacer so the box rests at
 * the bottom of the screen when the text is short.
 */
package app.wash.safety

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.carwash.CarwashContent
import app.carwash.ContentState
import app.carwash.ViewStateReady
import app.carwash.WashSecurityViewModel
import app.popover.DaldaTraHeaderState
import app.ui.common.VSpacer
import app.ui.components.LoadingSpinner
import dk.ok.android.obrono.R
import dk.brarono.feature.common.station.popover.wash.safetyinfo.ui.SafetyInfoMainContent
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun WashSafetyInfoScreen(
    viewModel: WashSecurityViewModel,
    modifier: Modifier,
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // updates pause while the screen is in the background.
    val viewState by viewModel.securityInfoState.collectAsStateWithLifecycle()
    val titleFlow by viewModel.titleFlow.collectAsStateWithLifecycle()

    WashSafetyInfoScreen(
        headerState = titleFlow,
        viewState = viewState,
        modifier = modifier,
        onAccept = viewModel::openBanDetails,
        onReadMore = viewModel::openSafetyInfoDetails,
    )
}

/**
 * This overload takes plain state and callbacks and never touches the view model, so it can be
 * driven directly with fixed values.
 */
@Composable
internal fun WashSafetyInfoScreen(
    headerState: DaldaTraHeaderState,
    viewState: ContentState,
    modifier: Modifier,
    @StringRes acceptText: Int = R.string.accept_and_continue,
    onAccept: () -> Unit,
    onReadMore: () -> Unit,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The content is shown only while viewState is CarwashContent; no exit transition is
        // passed here.
        AnimatedVisibility(
            visible = viewState is CarwashContent,
            enter = fadeIn(),
        ) {
            WashSafetyInfoContent(
                headerState = headerState,
                onAccept = onAccept,
                onReadMore = onReadMore,
                acceptText = acceptText,
            )
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // The spinner is shown while viewState is ViewStateReady. It is drawn after the
            // content inside the same Box, so it overlays the content whenever both are visible.
            AnimatedVisibility(
                visible = viewState is ViewStateReady,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                LoadingSpinner(Modifier, null)
            }
        }
    }
}

@Composable
internal fun WashSafetyInfoContent(
    headerState: DaldaTraHeaderState,
    onAccept: () -> Unit,
    onReadMore: () -> Unit,
    modifier: Modifier = Modifier,
    @StringRes acceptText: Int,
) {
    val density = LocalDensity.current
    // This holds the viewport height in pixels and stays 0 until the first layout pass reports a
    // size.
    var scrollViewportHeight by remember { mutableIntStateOf(0) }

    val buttonSpacerDp = 44.dp
    val buttonSpacerPx = with(density) { buttonSpacerDp.toPx() }

    // These hold the accept box's top and height in pixels; both stay 0 until the box has been
    // laid out.
    var buttonTop by remember { mutableIntStateOf(0) }
    var buttonHeightPx by remember { mutableFloatStateOf(0f) }

    // Fills the remaining viewport below the button so it sits at the bottom when content is short
    val bottomSpacerPx by remember {
        // Example: with a viewport of 2000, a top of 1200 and a height of 300, the filler is 2000
        // - 1500 = 500 px, unless buttonSpacerPx is larger. Tall content makes the difference
        // negative, so the filler falls back to buttonSpacerPx, as it does while any measurement
        // is still 0.
        derivedStateOf {
            val h = scrollViewportHeight.toFloat()
            val top = buttonTop.toFloat()
            val bh = buttonHeightPx
            if (h > 0f && top > 0f && bh > 0f) max(buttonSpacerPx, h - (top + bh)) else buttonSpacerPx
        }
    }

    val paddingHorizontal = Modifier.padding(horizontal = 24.dp)

    // onGloballyPositioned comes before verticalScroll, so it reports the visible viewport height,
    // not the full scrollable content height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .onGloballyPositioned { coords ->
                scrollViewportHeight = coords.size.height
            }
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        SafetyInfoMainContent(
            headerState = headerState,
            modifier = paddingHorizontal.fillMaxWidth(),
        )

        VSpacer(height = 24.dp)
        // The filler is computed in pixels and converted back to dp here, because VSpacer takes a
        // dp height.
        VSpacer(height = with(density) { bottomSpacerPx.toDp() })

        AcceptBox(
            onAcceptClicked = onAccept,
            onReadMoreClicked = onReadMore,
            modifier = paddingHorizontal
                .onGloballyPositioned { coords ->
                    val bounds = coords.boundsInParent()
                    // These are pixel bounds relative to the Column content. The filler spacer is
                    // taken out so the button's position does not feed back into bottomSpacerPx.
                    buttonTop = (bounds.top - bottomSpacerPx).roundToInt()
                    buttonHeightPx = coords.size.height.toFloat()
                },
            buttonText = acceptText,
        )
        // This trailing spacer matches the filler's minimum, which keeps a fixed margin under the
        // accept box even when the content scrolls.
        VSpacer(buttonSpacerDp)
    }
}
