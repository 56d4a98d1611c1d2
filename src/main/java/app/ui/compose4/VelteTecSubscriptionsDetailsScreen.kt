/*
 * Shows a subscription details screen: a list of cards scrolls over a header image that shrinks as
 * it scrolls, while a title bar fades in and the status bar icon colour follows it.
 * VelteTecSubscriptionsDetailsScreen collects the view model's state and passes it, with view
 * model callbacks, into VelteTecScreenContent. It also shows two bottom sheets: one driven by view
 * model state and one by a local flag. Data is fetched again each time the screen resumes. The
 * measured bottom edge of the header image sets the height of the list's first spacer, so the
 * cards start just below the image.
 */
package app.ui.compose4

import android.app.Activity
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.LifecycleStartEffect
import app.soltatro.OpenWebLoginAction
import app.veltetec.ui.VelteTecInfoSheet
import app.veltetec.ui.ScrollAwareHeader
import app.compose.screens.EditVelteTecBottomSheet
import app.ui.common.VSpacer
import dk.ok.android.obrono.R
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.okbilistkit.R as OkR
import dk.brarono.profile.user.okservices.service_detail_page.TitleType

@Composable
fun VelteTecSubscriptionsDetailsScreen(
    onBackPress: () -> Unit,
    viewModel: VelteTecSubscriptionsViewModel = hiltViewModel()
) {
    // Collection runs only while the lifecycle is at least STARTED, so the screen picks up the
    // latest state when it comes back to the foreground.
    val state by viewModel.stateFlow.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // Visibility of the unsubscribe sheet is kept here, not in the view model. The usage card sets
    // it to true through onSetState, and the sheet's dismiss sets it back to false. The same state
    // object is also handed to OpenWebLoginAction.
    val showEditSheetState = remember { mutableStateOf(false) }

    VelteTecScreenContent(
        uiState = state,
        onBackPress = onBackPress,
        onFetch = viewModel::fetchWashData,
        onAddPopover = viewModel::showAddVelteTecPopover,
        onIncludedClick = viewModel::showIncludedWithSubscriptionBottomSheet,
        onActiveWashItem = viewModel::activeWashItemInfo,
        onSetState = { showEditSheetState.value = it },
        onDismissSheet = viewModel::dismissBottomSheet,
    )

    // The sheet needs a product; none has been chosen before the first one is opened.
    state.includedInSubscriptionProductBottomSheetState.product?.let { product ->
        WashProgramDetailsSheets.WashProgramDetailsBottomSheet(
            isPresented = state.includedInSubscriptionProductBottomSheetState.isVisible,
            details = product,
            onDismiss = viewModel::dismissIncludedWithSubscriptionBottomSheet
        )
    }

    // Drawn after the content and the included-product sheet, so it sits above both when shown.
    EditVelteTecBottomSheet(
        titleType = TitleType.UNSUBSCRIBE,
        show = showEditSheetState.value,
        onDismiss = { showEditSheetState.value = false },
        onMinOkClick = OpenWebLoginAction(showEditSheetState, viewModel, context),
    )

    // The block runs on every resume, not only the first, so data is fetched on first display and
    // again after returning from another screen or the background; nothing needs undoing on pause.
    LifecycleResumeEffect(Unit) {
        viewModel.fetchWashData()
        onPauseOrDispose { }
    }
}

/**
 * Lays out, below the status bar, a 64dp gap, a circle that animates when enabled changes, and a
 * 24dp gap.
 */
@Composable
fun VelteTecHeader(
    enabled: Boolean,
    modifier: Modifier
) {
    Column(
        modifier.fillMaxWidth().statusBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        VSpacer(64.dp)
        // Each value of enabled gets its own content, and AnimatedContent animates the switch
        // between them; both draw a fixed-size box of header_circle_size inside
        // CircleShadowHelper.
        AnimatedContent(targetState = enabled) {
            CircleShadowHelper(enabled = it) {
                Box(Modifier.size(header_circle_size))
            }
        }
        VSpacer(24.dp)
    }
}


/**
 * Draws the header image scaled to the full width, with a darkening gradient on top.
 */
@Composable
fun VelteTecImageHeader(
    modifier: Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.drawable.image_wash_subscription_header),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // matchParentSize makes the overlay exactly cover the image. The gradient runs from the
        // overlay colour at the top to transparent at the bottom, drawn at 40% alpha.
        Box(
            Modifier
                .matchParentSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(OKTheme.okCviColors.imageOverlay, Color.Transparent)
                    ),
                    alpha = 0.4f
                )
        )

    }
}

@Composable
fun VelteTecScreenContent(
    uiState: VelteTecSubscriptionsDetailsState,
    onBackPress: () -> Unit,
    onFetch: () -> Unit,
    onAddPopover: (Int) -> Unit,
    onIncludedClick: (IncludedInSubscriptionProduct) -> Unit,
    onActiveWashItem: (String) -> Unit,
    onSetState: (Boolean) -> Unit,
    onDismissSheet: () -> Unit,
) {
    // A single list state feeds both the image scale and the title alpha below.
    val listState = androidx.compose.foundation.lazy.rememberLazyListState()

    // The image shrinks by 0.0008 for each pixel the first item has scrolled; for example, an
    // offset of 250 px gives 1 − 0.2 = 0.8. The value is not clamped.
    val imageScale by remember(listState) {
        derivedStateOf {
            1f - (listState.firstVisibleItemScrollOffset * .0008f)
        }
    }

    // The value is either 0 or 1 with nothing in between: an offset of 6 px still gives 0, 7 px
    // gives 1, and any first visible index above 0 gives 1.
    val headerAlpha by remember(listState) {
        derivedStateOf {
            if (listState.firstVisibleItemScrollOffset > 6 || listState.firstVisibleItemIndex > 0) 1f else 0f
        }
    }

    // Derived from headerAlpha, so it changes only when the title bar switches between hidden and
    // shown.
    val isScrolling by remember {
        derivedStateOf { headerAlpha > 0f }
    }

    // Make status bar icon color dark if title is reached
    val view = LocalView.current
    val context = view.context
    // If the context is not an Activity, this is null and every status bar update below is
    // skipped.
    val activity = context as? Activity
    // Keyed on isScrolling, so it runs again each time the title bar appears or disappears. Dark
    // icons (light appearance) are used only while the bar is shown.
    LaunchedEffect(isScrolling) {
        activity?.let {
            WindowCompat.getInsetsController(it.window, view).isAppearanceLightStatusBars = isScrolling
        }
    }
    // On stop the appearance is reset to false. This re-applies the current value on every start,
    // so returning to a scrolled screen gets dark icons again.
    LifecycleStartEffect(Unit) {
        activity?.let {
            WindowCompat.getInsetsController(it.window, view).isAppearanceLightStatusBars = isScrolling
        }
        onStopOrDispose {
            // Reset on dispose.
            activity?.let {
                WindowCompat.getInsetsController(it.window, view).isAppearanceLightStatusBars = false
            }
        }
    }

    val density = LocalDensity.current
    // Until onPlaced measures the image, 1000dp keeps the cards below the visible area.
    var topEdgeOfBigHeader by remember {
        // We initialize the position offscreen.
        mutableStateOf(1000.dp)
    }

    // The status bar height in dp, which is added to the image's measured bottom edge.
    val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()

    Box(
        Modifier
            .fillMaxSize()
            .background(OKTheme.appCviColors.screenBackground),
        contentAlignment = Alignment.TopStart,
    ) {

        // Background.
        VelteTecImageHeader(
            modifier = Modifier
                .onPlaced {
                    // Reads the position of the header's bottom edge in window coordinates,
                    // converts it to dp and adds the status bar height; the result sets the height
                    // of the list's top spacer.
                    val windowSize = it.parentLayoutCoordinates?.boundsInParent()
                    // Maps the image's bottom-left corner into window pixels, so y is the distance
                    // from the window top to the image's bottom edge.
                    val rawPositionInParent = it.localToWindow(
                        Offset(0f, it.size.height.toFloat())
                    )
                    val positionInParent = with(density) { rawPositionInParent.y.toDp() }
                    // Example: a bottom edge at 600 px with density 2.5 is 240dp; adding a 24dp
                    // status bar gives a 264dp spacer.
                    topEdgeOfBigHeader = topPadding + positionInParent
                }
                .graphicsLayer {
                    // The scale is applied in the graphics layer around its centre, without a new
                    // layout, so the image shrinks in place behind the list.
                    scaleX = imageScale
                    scaleY = imageScale
                    clip = false
                }
        )

        // Content on top of background.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(horizontal = 20.dp),
        ) {
            // All the fixed cards share one item. Its leading spacer puts them under the image, so
            // scrolling moves them up over it and changes the scroll offset that drives the scale
            // and the alpha.
            item {
                VSpacer(topEdgeOfBigHeader)
                VelteTecSubscriptionCard(uiState.velteTecSubscriptionUIState)
                VSpacer(20.dp)
                DealScrambleMessage(
                    uiState.dealScrambleUIState,
                    onClick = { }
                )
                VSpacer(20.dp)
                CarwashInfoCard(uiState.carwashInfoUIState)
                VSpacer(20.dp)
                // The usage card can open the unsubscribe sheet through onSetState, or trigger a
                // new fetch.
                VelteTecUsageCard(
                    usageCardUIState = uiState.usageCardUIState,
                    onSetState = { onSetState(it) },
                    onFetch = { onFetch() }
                )

                VSpacer(20.dp)
                StreamingVelteTecInfoText(
                    infoTextUIState = uiState.infoTextUIState,
                    onFetch = { onFetch() }
                )
                VSpacer(20.dp)
            }

            item {
                val avaliableUIs = uiState.availableVelteTecUIs
                // The card appears only when at least one entry is available and shows how many. A
                // tap passes an Int to onAddPopover.
                if (avaliableUIs.isNotEmpty()) {
                    AddVelteTecAvailableEntryCard(avaliableUIs.size, onAddEntryToCarClick = onAddPopover)
                    VSpacer(32.dp)
                }
            }

            item {
                ListOfIncludedWashPrograms(uiState, onIncludedClick)
                VSpacer(20.dp)
            }

            item {
                // The photo code note is shown only when the included-washes state sets this flag.
                if (uiState.includedWashesUIState.frFotokodeInfoLabel) {
                    FotoKodeInfoText()
                    VSpacer(20.dp)
                }
            }

            // One card for each used free wash, given its position in the list. A tap passes a
            // String to onActiveWashItem.
            itemsIndexed(uiState.usedFreeWashesUIState) { index, item ->
                UsedFreeWasherCard(index, item, onActiveWashItem)
            }

            item {
                VSpacer(20.dp) // bottom spacing
            }
        }

        // Back button & title
        ScrollAwareHeader(
            scrollAlpha = { headerAlpha },
            title = stringResource(id = OkR.string.free_wash_subscription),
            onBackPress = onBackPress,
            withStatusBarPadding = true,
        )

        // As the last child of the Box, the info sheet draws above the list and the title bar. It
        // shows bottomSheetData, and dismissing it calls onDismissSheet.
        VelteTecInfoSheet(uiState.bottomSheetData, onDismissSheet)

    }
}
