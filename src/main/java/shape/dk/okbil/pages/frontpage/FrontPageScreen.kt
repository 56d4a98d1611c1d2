/*
 * Builds the app's front page in Jetpack Compose. FrontPageRoute reads state and callbacks from a
 * FrontPageBaseViewModel, or from a DebugFrontPageViewModel once the debug menu switches to it,
 * and passes them to FrontPageScreen. It also layers an EV map popover, a vehicle selector sheet,
 * a messages consent sheet and a what's-new sheet on top. FrontPageScreen either lays out the
 * standard scrolling list or hands everything to FrontPageBusinessScreen. In the standard layout,
 * a top bar drawn over the list reads the list's shared LazyListState to fade and shift the logo
 * as the user scrolls. The top-level functions at the end forward preview, onboarding and debug
 * menu clicks to a view model.
 */
package shape.dk.okbil.pages.frontpage

import android.content.Context
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.evcharging.onboarding.OnboardingProgressCard
import app.compose.lambdas4.ModularErrorLayout
import app.permission.ArrivalItem
import app.permission.RennoFenItem
import app.permission.EvItem
import app.permission.FuelItem
import app.permission.EmptyItem
import frontpagestate.EmptyLabel
import app.permission.ParkingItem
import app.permission.WashItem
import app.location2.SimpleLocation
import consent.sheet.ConsentBottomSheetHost
import app.ui.common.VSpacer
import com.google.android.gms.internal.mlkit_vision_barcode.hb_2
import com.google.android.gms.internal.mlkit_vision_barcode.xd_2
import dk.brarono.common.designsystem.theme.OKTheme
import dk.brarono.evcharging.home.entities.RennoFenCharger
import dk.brarono.evcharging.home.entities.RennoFenStation
import dk.brarono.evcharging.shared.entities.EVChargingLocation
import dk.brarono.feature.common.frontpage.ArrivalSorting
import dk.brarono.feature.common.frontpage.FrontPageSettings
import app.addvehicle.SelectVehicleBottomSheet
import dk.brarono.frontpage.core.actions.ModuleActions
import app.flow.PermissionRequest
import app.permission.PermissionItem
import dk.brarono.okstationskit.entities.Station
import dk.brarono.parkingkit.entities.areas.ParkingArea
import dk.brarono.profile.messages.MessagesBottomSheetMode
import shape.dk.okbil.pages.frontpage.active_transaction.ActiveTransactionPanel
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActions
import shape.dk.okbil.pages.frontpage.active_transaction.action.ActiveTransactionPanelActionsImp
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelState
import shape.dk.okbil.pages.frontpage.active_transaction.state.ActiveTransactionPanelStateForPreview
import shape.dk.okbil.pages.frontpage.foryou.ForYouFrontPageUiState
import shape.dk.okbil.pages.frontpage.foryou.ForYouMessage
import shape.dk.okbil.pages.frontpage.foryou.MessagesSection
import shape.dk.okbil.pages.frontpage.foryou.mapToForYouMessages
import shape.dk.okbil.pages.frontpage.foryou.previewMessage
import shape.dk.okbil.pages.frontpage.uicomponents.FrontPageEVMapPopover
import shape.dk.okbil.pages.frontpage.uicomponents.MicroOnboardingFlowIntroCard
import shape.dk.okbil.pages.frontpage.whatsnew.WhatsNewBottomSheet

/**
 * Entry composable for the front page: every overlay and callback reads from effectiveModel, so
 * switching models in the debug menu redirects the whole page.
 */
@Composable
fun FrontPageRoute(
    viewModel: FrontPageBaseViewModel,
    modifier: Modifier = Modifier,
    debugMenuViewModel: DebugMenuViewModel = hiltViewModel(),
) {
    // Set by the debug menu's first toggle; it survives recomposition but not leaving the
    // composition, where it resets to false.
    val useDebugViewModel = remember { mutableStateOf(false) }
    // Keyed on the toggle, so turning it on builds a new DebugFrontPageViewModel. Turning it off
    // returns the injected model, and turning it on again builds yet another debug instance, so
    // debug state is never carried over.
    val effectiveModel: FrontPageBaseViewModel = remember(useDebugViewModel.value) {
        if (useDebugViewModel.value) {
            DebugFrontPageViewModel()
        } else {
            viewModel
        }
    }
    // Read through .value below, so this composable recomposes whenever the model publishes a new
    // FrontPageUiState.
    val uiState = effectiveModel.uiState
    // Collected only while the lifecycle is at least STARTED, so the sheet state stops updating
    // while the screen is in the background.
    val whatsNewState = effectiveModel.whatsNewBottomSheetState.collectAsStateWithLifecycle()
    val context: Context = LocalContext.current
    // The safe cast gives null when the hosting activity is not an AppCompatActivity. The debug
    // actions below then receive null.
    val activity = LocalActivity.current as? AppCompatActivity
    val showDebugMenu = remember { mutableStateOf(false) }
    // Starts as false, so the normal logo shows until the model's flow emits its first value.
    val isAppDemoModeEnabled = effectiveModel.isAppDemoModeEnabled.collectAsStateWithLifecycle(initialValue = false)

    // TopCenter alignment places the screen first; the popover and the three sheets are drawn
    // after it, so they stack above it in that order.
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        // The trailing lambda is the debugMenu slot. FrontPageScreen passes it on to the top bar,
        // which composes it inside its own Box, so the dropdown is always composed but opens only
        // while showDebugMenu is true.
        FrontPageScreen(
            uiState = uiState.value,
            activeTransactionPanelState = effectiveModel.activeTransactionPanelState,
            activeTransactionPanelActions = effectiveModel.activeTransactionPanelActions,
            dispatchAction = { action -> effectiveModel.onModuleAction(action) },
            onSeeMoreMessagesClicked = { effectiveModel.onSeeMoreMessagesClicked() },
            onMessageClick = { message -> effectiveModel.onMessageClicked(message) },
            onGrantMessagesPermissionClick = { effectiveModel.onReadMoreMessagesPermissionClicked() },
            onDebugMenuClick = { showDebugMenu.value = true },
            modifier = Modifier.fillMaxSize(),
            isDebugBuild = hb_2.e() || hb_2.g(),
            isBusinessLayoutEnabled = hb_2.c(),
            isAppDemoModeEnabled = isAppDemoModeEnabled.value,
        ) {
            // Arguments are positional, so their order must match DebugMenuDropdown's parameters.
            // Activity and context actions capture the current values read above, and the last
            // lambda closes the menu.
            DebugMenuDropdown(
                showDebugMenu.value,
                useDebugViewModel.value,
                { enabled -> useDebugViewModel.value = enabled },
                effectiveModel::onToggleAppDemoMode,
                debugMenuViewModel::onShowNewOnboarding,
                effectiveModel::onResetWhatsNew,
                debugMenuViewModel::onShowLPROnboarding,
                { handleDebugMenuActivityAction(debugMenuViewModel, activity) },
                { resetUserConsentCache(debugMenuViewModel, context) },
                { runDebugMenuContextAction(debugMenuViewModel, context) },
                { launchDebugMenuContextAction(debugMenuViewModel, context) },
                { showAndroidAutoOnboarding(debugMenuViewModel, activity) },
                { sendDefaultModuleAction(effectiveModel) },
                { handleFrontPageViewModelAction(effectiveModel) },
                Modifier.align(Alignment.BottomEnd),
                { showDebugMenu.value = false },
            )
        }

        // The popover is composed only while the state asks for it; its dismiss and
        // station-selected callbacks report back to the effective model.
        if (uiState.value.shouldShowEVMapPopover) {
            FrontPageEVMapPopover(
                xd_2.c(uiState.value.evLocations),
                xd_2.c(uiState.value.evRemoteInfo.values),
                { effectiveModel.dismissEVMultipleStationPopover() },
                Modifier.fillMaxSize(),
                { station -> effectiveModel.evMapStationSelected(station) },
            )
        }

        // Composed on every pass; whether the sheet is open is decided inside
        // SelectVehicleBottomSheet from selectVehicleState.
        val selectVehicleState = uiState.value.selectVehicleState
        SelectVehicleBottomSheet(
            { effectiveModel.onDismissVehicleSelector() },
            { vehicle -> effectiveModel.onVehicleSelected(vehicle) },
            selectVehicleState,
        )

        // Visibility follows showMessagesPermissionBottomSheet, in Allow mode; dismissing and
        // granting are reported to the model as two separate calls.
        ConsentBottomSheetHost(
            uiState.value.showMessagesPermissionBottomSheet,
            MessagesBottomSheetMode.Allow,
            { effectiveModel.onDismissMessagesPermissionBottomSheet() },
            { effectiveModel.onGrantMessagesPermissionClicked() },
            true,
        )

        // Shown or hidden by the collected what's-new state; dismissing only notifies the model,
        // which must publish a new state to close the sheet.
        WhatsNewBottomSheet(
            state = whatsNewState.value,
            onDismiss = { effectiveModel.onDismissWhatsNewBottomSheet() },
        )
    }
}

/**
 * Stateless body of the page: it owns no view model, so previews can drive it with fixed state and
 * no-op callbacks.
 */
@Composable
private fun FrontPageScreen(
    uiState: FrontPageUiState,
    activeTransactionPanelState: ActiveTransactionPanelState,
    activeTransactionPanelActions: ActiveTransactionPanelActions,
    dispatchAction: (PermissionRequest) -> Unit,
    onSeeMoreMessagesClicked: () -> Unit,
    onMessageClick: (ForYouMessage) -> Unit,
    onGrantMessagesPermissionClick: () -> Unit,
    onDebugMenuClick: () -> Unit,
    modifier: Modifier = Modifier,
    isDebugBuild: Boolean = false,
    isBusinessLayoutEnabled: Boolean = false,
    isAppDemoModeEnabled: Boolean = false,
    debugMenu: @Composable () -> Unit,
) {
    // The three colours are spread evenly across the height, so gradientTop blends into background
    // over the top half and the lower half is flat background.
    Box(
        modifier = modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        OKTheme.colors.palette.gradientTop,
                        OKTheme.colors.palette.background,
                        OKTheme.colors.palette.background,
                    )
                )
            )
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // The business layout gets the same state and callbacks except isAppDemoModeEnabled, so
        // its own layout decides how the logo looks.
        if (!isBusinessLayoutEnabled) {
            // Shared by the list's content padding and the logo fade math below; changing one
            // without the other desynchronises the fade.
            val topPadding = 60.dp
            // The top bar reads this same state to fade the logo, so the list and the bar must
            // share it.
            val listState = rememberLazyListState()

            // statusBarsPadding on both the list and the bar gives them the same top edge. The
            // 60.dp content padding then starts the first item below the 56.dp bar, which overlaps
            // the list because it is drawn later.
            LazyColumn(
                modifier = Modifier
                    .statusBarsPadding()
                    .fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = topPadding),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // The fixed key "activeModules" shares a key space with the module titles, so no
                // module may use that title.
                item(key = "activeModules") {
                    // The item is always present, but when hasData() is false it collapses to zero
                    // height, so index 0 still exists while showing nothing. The top bar's fade
                    // logic depends on this.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = activeTransactionPanelState.hasData(),
                        modifier = Modifier.animateItem(),
                        enter = fadeIn() + slideInVertically(),
                        exit = fadeOut() + slideOutVertically(),
                    ) {
                        ActiveTransactionPanel(
                            activeTransactionPanelState,
                            activeTransactionPanelActions,
                            Modifier,
                            false,
                        )
                    }
                }

                // LazyColumn requires unique keys, and getModuleKey returns the title, so two
                // modules with the same title make the list throw. Title-based keys keep each
                // module's item state across reorders.
                items(
                    items = uiState.moduleList,
                    key = ::getModuleKey,
                ) { module ->
                    ModuleItemContent(
                        moduleContent = module,
                        uiState = uiState,
                        dispatchAction = dispatchAction,
                    )
                }

                // Unkeyed item: its position in the list identifies it, and animateItem fades it
                // in over 300 ms when the flag turns on.
                if (uiState.shouldShowMicroOnboardingGuideCard) {
                    item {
                        MicroOnboardingFlowIntroCard(
                            onMicroOnboardingStartClick = { dispatchAction(ModuleActions.OpenMicroOnboarding) },
                            onCloseClick = { dispatchAction(ModuleActions.DismissMicroOnboarding) },
                            modifier = Modifier
                                .animateItem(fadeInSpec = tween(durationMillis = 300))
                                .padding(horizontal = 20.dp),
                        )
                    }
                }

                // An empty item has zero height, but spacedBy still puts a 16.dp gap after it, so
                // it adds extra space between sections.
                item {
                }

                // When the EV onboarding card shows, a second empty item follows it and adds
                // another 16.dp gap.
                if (uiState.shouldShowEVOnboardingProgressCard) {
                    item {
                        EVOnboardingProgressSection(
                            onEVOnboardingNextStepClick = { dispatchAction(ModuleActions.OpenEVOnboarding) },
                        )
                    }
                    item {
                    }
                }

                // The header click opens the full message list. Per-message clicks go to
                // onMessageClick under the onIgnoreMessage name, and the permission request goes
                // to onGrantMessagesPermissionClick.
                item {
                    MessagesSection(
                        state = uiState.forYouFrontPageUiState,
                        onHeaderClick = onSeeMoreMessagesClicked,
                        onIgnoreMessage = onMessageClick,
                        onRequestPermission = onGrantMessagesPermissionClick,
                        values = PaddingValues(horizontal = 20.dp),
                    )
                }

                // Trailing empty item: it adds one more 16.dp gap after the messages section at
                // the end of the list.
                item {
                }
            }

            // The same 60.dp in pixels for the fade. For example, at density 2.5 it is 150 px, so
            // the logo reaches zero alpha after 112.5 px of scroll.
            val headerHeightPx = with(LocalDensity.current) { topPadding.toPx() }

            // Drawn after the LazyColumn in the same Box, so the bar sits above the list and is
            // not scrolled by it.
            FrontPageTopAppBar(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopCenter),
                scrollState = listState,
                hasData = activeTransactionPanelState.hasData(),
                headerHeight = headerHeightPx,
                isDebugBuild = isDebugBuild,
                isDemoLogoEnabled = isAppDemoModeEnabled,
                debugMenu = debugMenu,
                onDebugMenuClick = onDebugMenuClick,
            )
        } else {
            // The arguments are positional, so their order must match FrontPageBusinessScreen's
            // parameter list.
            FrontPageBusinessScreen(
                uiState,
                activeTransactionPanelState,
                activeTransactionPanelActions,
                dispatchAction,
                onSeeMoreMessagesClicked,
                onMessageClick,
                onGrantMessagesPermissionClick,
                onDebugMenuClick,
                Modifier.fillMaxSize(),
                isDebugBuild,
                debugMenu,
            )
        }
    }
}

/**
 * A titled section: the charge-with-OK heading, a 16.dp spacer, then the onboarding progress card.
 * A card click goes straight to the caller.
 */
@Composable
fun EVOnboardingProgressSection(
    onEVOnboardingNextStepClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(dk.ok.android.obrono.R.string.gc_charge_with_OK),
            style = OKTheme.cviTypography.sectionTitle,
        )

        VSpacer(16.dp)

        OnboardingProgressCard(
            onClick = onEVOnboardingNextStepClick,
        )
    }
}

/**
 * The logo fades and drifts up with the list scroll, and in debug builds a settings button fades
 * in by the opposite amount. Every parameter has a default so previews can call it with none.
 */
@Composable
private fun FrontPageTopAppBar(
    modifier: Modifier = Modifier,
    scrollState: LazyListState? = null,
    hasData: Boolean = true,
    headerHeight: Float = 0f,
    isDebugBuild: Boolean = false,
    isDemoLogoEnabled: Boolean = false,
    debugMenu: @Composable () -> Unit = {},
    onDebugMenuClick: () -> Unit = {},
) {
    // Logo fades out as the list scrolls past the header
    val alphaState = remember(scrollState, hasData) {
        // derivedStateOf recomputes on every scroll change, but readers recompose only when the
        // resulting alpha differs. The remember keys rebuild it if the list state or hasData
        // changes.
        derivedStateOf {
            if (scrollState == null) {
                1f
            } else if (hasData) {
                when (scrollState.firstVisibleItemIndex) {
                    // With the active panel at index 0, the fade tracks that item's offset. With
                    // headerHeight 150 px, an offset of 56 px gives 1 - 56 / 112.5 ≈ 0.50; 112.5
                    // px or more clamps to 0.
                    0 -> 1f - (scrollState.firstVisibleItemScrollOffset / (headerHeight * 0.75f)).coerceIn(0f, 1f)
                    else -> 0f
                }
            } else {
                when (scrollState.firstVisibleItemIndex) {
                    0 -> 1f
                    // Without active data, item 0 is the collapsed panel, so the fade instead
                    // tracks the first module at index 1. Anything further down keeps the logo
                    // hidden.
                    1 -> 1f - (scrollState.firstVisibleItemScrollOffset / (headerHeight * 0.75f)).coerceIn(0f, 1f)
                    else -> 0f
                }
            }
        }
    }

    // Keyed on the alpha value, so the offset is recomputed only when the alpha changes. Once the
    // alpha is clamped at 0 or 1, translationY keeps its last value. An offset of 56 px moves the
    // logo up by 16.8 px.
    val offset = remember(alphaState.value) {
        if (scrollState == null) {
            0f
        } else if (hasData) {
            -scrollState.firstVisibleItemScrollOffset * 0.3f
        } else {
            when (scrollState.firstVisibleItemIndex) {
                0 -> 0f
                else -> -scrollState.firstVisibleItemScrollOffset * 0.3f
            }
        }
    }

    Box {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp)
                .height(56.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The two logos come from different modules' R classes. Demo mode swaps only the
            // image, not its size or fading.
            val logo = if (isDemoLogoEnabled) {
                painterResource(id = dk.brarono.okbilistkit.R.drawable.demo_logo)
            } else {
                painterResource(id = dk.ok.android.obrono.R.drawable.logo_navigation_ok)
            }

            // fillMaxHeight together with a height-first 1:1 aspect ratio makes the logo a 56.dp
            // square. graphicsLayer applies the alpha and offset at draw time, without
            // re-measuring.
            Image(
                painter = logo,
                contentDescription = "",
                modifier = Modifier
                    .fillMaxHeight()
                    .aspectRatio(1f, matchHeightConstraintsFirst = true)
                    .graphicsLayer {
                        alpha = alphaState.value
                        translationY = offset
                    },
            )

            // The frame uses 1 - alpha for its surface opacity, outline opacity and border width.
            // At alpha 0.5 the frame is half opaque with a 0.5.dp border, and at alpha 1 it is
            // invisible with a zero-width border.
            if (isDebugBuild) {
                // Debug menu button, its frame fades in as the logo fades out
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(OKTheme.shapes.rounded)
                        .background(OKTheme.colors.palette.surface.copy(alpha = 1f - alphaState.value))
                        .border(
                            (1f - alphaState.value).dp,
                            OKTheme.colors.palette.outline.copy(alpha = 1f - alphaState.value),
                            OKTheme.shapes.rounded,
                        ),
                ) {
                    IconButton(onClick = onDebugMenuClick) {
                        Icon(Icons.Default.Settings, contentDescription = null)
                    }
                }
            }
        }

        // Composed after the Row, so the debug menu draws above the logo and the button.
        debugMenu()
    }
}

// Preview
@Composable
@Preview(showBackground = true, backgroundColor = 0xffffffff)
private fun FrontPageContentPreview() {
    // Uses one module of each kind with random stations and areas, so each preview render can show
    // different data. Distinct titles keep the list keys unique.
    val frontPageUiState = FrontPageUiState(
        moduleList = listOf(
            ArrivalItem(ArrivalSorting.Fuel, false),
            FuelItem("Fuel", Station.random()),
            EvItem("EV", listOf(EVChargingLocation.createRandom())),
            RennoFenItem("RennoFen", RennoFenStation.createRandomStation(), RennoFenCharger.createRandom()),
            WashItem("Wash", Station.random(), EmptyLabel),
            ParkingItem("Parking", ParkingArea.random(), SimpleLocation(0.0, 0.0)),
            EmptyItem("Example"),
        ),
        settings = FrontPageSettings.createDefault(),
        forYouFrontPageUiState = ForYouFrontPageUiState.Content(
            listOf(
                previewMessage,
                previewMessage,
                previewMessage,
            ).mapToForYouMessages(),
        ),
    )

    // Non-debug, non-business defaults apply, so the preview shows the standard list with the
    // normal logo.
    FrontPageScreen(
        uiState = frontPageUiState,
        activeTransactionPanelState = ActiveTransactionPanelStateForPreview,
        activeTransactionPanelActions = ActiveTransactionPanelActionsImp.forPreview,
        dispatchAction = ::ignoreModuleAction,
        onSeeMoreMessagesClicked = {},
        onMessageClick = ::previewIgnoreMessage,
        onGrantMessagesPermissionClick = {},
        onDebugMenuClick = {},
        debugMenu = {},
    )
}

@Composable
private fun FrontPageError(modifier: Modifier = Modifier) {
    // The retry callback is empty, so tapping retry here changes nothing.
    ModularErrorLayout(
        modifier = modifier,
        onRetryClicked = {},
    )
}

@Composable
@Preview
private fun FrontPageTopBarPreview() {
    // With scrollState null the alpha is 1 and the offset 0, so this preview shows the logo fully
    // visible and unshifted.
    FrontPageTopAppBar()
}

@Composable
@Preview
private fun Preview_FrontPageTopBar_Debug() {
    // With alpha fixed at 1, the debug button is drawn with a fully transparent frame and a
    // zero-width border.
    FrontPageTopAppBar(isDebugBuild = true)
}

/** A module's key in the front page list: its title, unique within the list. */
fun getModuleKey(module: PermissionItem): Any = module.title

/** The previews' callbacks: a preview runs no module action and opens no message. */
fun ignoreModuleAction(action: PermissionRequest) = Unit

/**
 * The preview's message click; it returns Unit and has no effect.
 */
fun previewIgnoreMessage(message: ForYouMessage) = Unit

/**
 * Accepts a message and returns Unit, doing nothing with it.
 */
fun ignoreMessage(message: ForYouMessage) = Unit

/** The micro-onboarding intro card's start click: opens the micro-onboarding. */
fun onFirstFrontPageAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(ModuleActions.OpenMicroOnboarding)
    return Unit
}

/** The micro-onboarding intro card's close click: dismisses the card. */
fun onSecondFrontPageAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(ModuleActions.DismissMicroOnboarding)
    return Unit
}

/** The EV onboarding progress card's next-step click: opens the EV onboarding. */
fun onThirdFrontPageAction(dispatchAction: (PermissionRequest) -> Unit): Any {
    dispatchAction(ModuleActions.OpenEVOnboarding)
    return Unit
}

/**
 * The debug menu's entries, as the dropdown's callbacks run them (DebugMenuActivityAction,
 * DebugMenuContextAction, FrontPageViewModelAction).
 */
fun showAndroidAutoOnboarding(debugMenuViewModel: DebugMenuViewModel, activity: AppCompatActivity?) {
    debugMenuViewModel.onShowAndroidAutoOnboarding(activity)
}

/** The camera parking debug tool; it needs the current activity. */
fun handleDebugMenuActivityAction(debugMenuViewModel: DebugMenuViewModel, activity: AppCompatActivity?) {
    // Precondition: activity must be non-null, because !! throws otherwise. FrontPageRoute passes
    // null when the hosting activity is not an AppCompatActivity.
    debugMenuViewModel.onShowCameraParkingDebugToolClick(activity!!)
}

/**
 * Passes the context through unchanged, so a null context reaches onResetUserConsentCache as null.
 */
fun resetUserConsentCache(debugMenuViewModel: DebugMenuViewModel, context: Context?) {
    debugMenuViewModel.onResetUserConsentCache(context)
}

/** Resets the Android Auto payment method. */
fun runDebugMenuContextAction(debugMenuViewModel: DebugMenuViewModel, context: Context?) {
    debugMenuViewModel.onResetAndroidAutoPaymentMethod(context)
}

/** Resets the Android Auto onboarding. */
fun launchDebugMenuContextAction(debugMenuViewModel: DebugMenuViewModel, context: Context?) {
    debugMenuViewModel.onResetAndroidAutoOnboarding(context)
}

/** Opens the micro onboarding. */
fun sendDefaultModuleAction(viewModel: FrontPageBaseViewModel) {
    viewModel.onModuleAction(ModuleActions.OpenMicroOnboarding)
}

/** Opens the EV onboarding. */
fun handleFrontPageViewModelAction(viewModel: FrontPageBaseViewModel) {
    viewModel.onModuleAction(ModuleActions.OpenEVOnboarding)
}

/** The front page's sheet held in [state] is shown ([showSheetAction]) or hidden ([hideSheetAction]). */
fun showSheetAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    // Writes directly to the MutableState, so composables reading it recompose and show the sheet.
    state.value = true
}

/**
 * The counterpart of showSheetAction: setting false hides the sheet on the next recomposition.
 */
fun hideSheetAction(state: androidx.compose.runtime.MutableState<Boolean>) {
    state.value = false
}
