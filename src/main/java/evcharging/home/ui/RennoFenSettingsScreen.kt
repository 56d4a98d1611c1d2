/*
 * Builds the settings screen for one home EV charger in Jetpack Compose. The first overload gets a
 * ChargerSettingsViewModel from Hilt, turns each user action into a view model call, passes an
 * optional deep-link destination on once, and reloads charging transactions on every resume. The
 * second overload wraps the content in a top bar with edit and close actions, and it shows content
 * only for a loaded page. The content shows a header image, action chips that overlap the header,
 * the charger's name and address, an optional schedule banner, a settings carousel and a guides
 * section. One scroll state is shared by the top bar and the content, and the chips' measured
 * height sets the layout around them.
 */
package evcharging.home.ui

import androidx.annotation.DrawableRes
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LifecycleResumeEffect
import com.google.android.gms.internal.mlkit_vision_barcode.td_2
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.VendorName
import dk.brarono.evcharging.home.feature.settings.RennoFenSettingsDestination
import dk.brarono.evcharging.shared.entities.EVChargingStatus
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.ui.components.TopBarScaffold
import app.evcharging.floatingchips.ChargerFloatingActionChips
import app.evcharging.floatingchips.ChargerGuidesSection
import app.evcharging.floatingchips.ChargerSettingsCarouselSection
import app.evcharging.floatingchips.ScheduledChargeInfoBanner
import app.evcharging.model.EVIdentifier
import app.common.ChargerPageState

/**
 * The view model key is the two identifiers' string forms joined together, so the instance is tied
 * to that combined string. creationCallback hands both identifiers to the assisted factory.
 */
@Composable
fun RennoFenSettingsScreen(
    identifier: EVIdentifier,
    otherIdentifier: EVIdentifier,
    destination: RennoFenSettingsDestination? = null,
    viewModel: ChargerSettingsViewModel = hiltViewModel<ChargerSettingsViewModel, ChargerSettingsViewModel.Factory>(
        key = "$identifier$otherIdentifier",
        creationCallback = { factory -> factory.create(identifier, otherIdentifier) }
    )
) {
    // Context is read once during composition, because the callbacks run later in click handlers,
    // where a composition local can't be read.
    val context = LocalContext.current
    RennoFenSettingsScreen(
        state = viewModel.uiState.value,
        onClose = { viewModel.onSettingsBackClicked(context) },
        onEdit = SettingsActionHandler(viewModel, context, 0),
        onChipStart = { viewModel.onActionClicked(ChargerAction.START_CHARGING, context) },
        onChipStop = { viewModel.onActionClicked(ChargerAction.STOP_CHARGING, context) },
        onChipSchedule = { viewModel.onActionClicked(ChargerAction.START_SCHEDULING, context) },
        onChargerSettings = { viewModel.onChargerCardTapped(context) },
        onChargerInfo = { viewModel.onInformationCardTapped(context) },
        onGuidesHelp = { viewModel.onMoreHelpGuidesCardClicked(context) },
        onChargingHelp = { viewModel.onNeedHelpChargingCardClicked(context) }
    )
    // With Unit as its key, this effect runs only when the screen enters composition. A
    // destination that changes later is not sent again, and a null destination does nothing.
    LaunchedEffect(Unit) { destination?.let { viewModel.onDeeplinkReceived(it, context) } }
    // The block runs on every ON_RESUME, so transactions reload each time the screen returns to
    // the foreground. The required onPauseOrDispose block does nothing.
    LifecycleResumeEffect(Unit) { viewModel.getChargingTransactions(); onPauseOrDispose { } }
}

/**
 * Depends only on its state and callbacks, so it can be composed without a view model.
 */
@Composable
fun RennoFenSettingsScreen(
    state: ChargerPageState,
    onClose: () -> Unit,
    onEdit: () -> Unit,
    onChipStart: () -> Unit,
    onChipStop: () -> Unit,
    onChipSchedule: () -> Unit,
    onChargerSettings: () -> Unit,
    onChargerInfo: () -> Unit,
    onGuidesHelp: () -> Unit,
    onChargingHelp: () -> Unit
) {
    // The scroll state is created here so the bar and the content share it. The bar is transparent
    // only while the content sits at the top and can't scroll backward.
    val scrollState = rememberScrollState()
    // With no dispatcher owner, this is null and the back arrow does nothing. The back arrow goes
    // through system back handling, while the close button calls onClose.
    val onBackDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    TopBarScaffold(
        transparentBar = !scrollState.canScrollBackward,
        onBack = { onBackDispatcher?.onBackPressed() },
        title = stringResource(R.string.EV_HOME_ME_SETTINGS_TITLE),
        actions = {
            IconButton(onClick = onEdit) {
                Icon(Icons.Filled.Edit, contentDescription = stringResource(R.string.EV_HOME_ME_SETTINGS_EDIT_OPTIONS_TITLE))
            }
            IconButton(onClick = onClose) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
        content = { padding ->
            when (state) {
                is ChargerPageState.Loaded -> {
                    // Only a Loaded state shows anything, and any other state leaves the area
                    // under the bar empty. The scaffold's top padding is passed down so the header
                    // starts below the bar, while the grey background fills the whole area.
                    RennoFenSettingsScreenContent(
                        state.chargerPage,
                        padding.calculateTopPadding(),
                        onChipStart,
                        onChipStop,
                        onChipSchedule,
                        onChargerSettings,
                        onChargerInfo,
                        onGuidesHelp,
                        onChargingHelp,
                        scrollState = scrollState
                    )
                }

                else -> Unit
            }
        }
    )
}

@Composable
fun RennoFenSettingsScreenContent(
    page: RennoFenChargerPage,
    padding: Dp,
    onChipStart: () -> Unit,
    onChipStop: () -> Unit,
    onChipSchedule: () -> Unit,
    onChargerSettings: () -> Unit,
    onChargerInfo: () -> Unit,
    onGuidesHelp: () -> Unit,
    onChargingHelp: () -> Unit,
    modifier: Modifier = Modifier,
    scrollState: ScrollState
) {
    // The background sits before verticalScroll, so it fills the viewport rather than scrolling
    // with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(OkThemeAccess.colors.Grey100)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Image returns Unit, so let yields a non-null value and the elvis fallback runs only when
        // page.image is null. The bitmap fills the width at a 1.5 ratio: a 360 dp width gives a
        // 240 dp image, below the top padding.
        page.image?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .padding(top = padding)
                    .aspectRatio(ratio = 1.5F)
                    .fillMaxWidth()
            )
        } ?: DefaultHeaderImage(
            name = page.vendorName,
            topPadding = padding
        )
        // With no start or end given, linearGradient runs from the top-left corner to the far
        // corner, from White to Sky100.
        val gradientBrush = Brush.linearGradient(
            colors = listOf(
                OkThemeAccess.colors.White,
                OkThemeAccess.colors.Sky100,
            )
        )
        Box(
            modifier = Modifier
                .background(gradientBrush)
        ) {
            // The height starts at 0, so on the first frame the column has no top padding. Once
            // onSizeChanged reports a height, the layout recomposes with the real value.
            val heightState = remember { mutableIntStateOf(0) }
            // With a null transaction, both flags are false and the charge chip falls back to
            // onChipStart.
            ChargerFloatingActionChips(
                isCharging = page.transaction?.status is EVChargingStatus.SessionStatus.charging,
                isScheduled = page.transaction?.status is EVChargingStatus.SessionStatus.scheduled,
                // The charge chip starts a charge, or stops the one running; prices have no page
                // of their own here, so that chip opens the charging help.
                onChargeNowClick = if (page.transaction?.status is EVChargingStatus.SessionStatus.charging) onChipStop else onChipStart,
                onPlanChargeClick = onChipSchedule,
                onElectricityPricesClick = onChargingHelp,
                // The chips overlap the header by half of their measured height
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .onSizeChanged { heightState.intValue = it.height }
                    .offset(y = -td_2.c((heightState.intValue / 2).toFloat()))
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
            )
            // The padding is half the chip height in pixels, changed to dp at the current density.
            // For example, 120 px at density 2 is 60 dp, halved to 30 dp, so the text starts below
            // the chips.
            Column(
                modifier = Modifier
                    .padding(top = LocalDensity.current.run { heightState.intValue.toDp() } / 2)
            ) {
                // orEmpty shows a missing name or address as blank text, so the 4 dp spacing stays
                // the same.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp)
                        .padding(top = 25.dp)
                ) {
                    Text(
                        text = page.chargerName.orEmpty(),
                        style = OkThemeAccess.cviTypography.titleStyle,
                        color = OkThemeAccess.colors.Navy100,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = page.chargerAddress.orEmpty(),
                        style = OkThemeAccess.cviTypography.subtitleStyle,
                        color = OkThemeAccess.colors.Navy100,
                    )
                }
                val transactionStatus = page.transaction?.status
                // The status is read into a local val so the smart cast to scheduled holds for
                // scheduledStart and scheduledEnd. The banner appears only for a scheduled session
                // whose start and end are known.
                if (transactionStatus is EVChargingStatus.SessionStatus.scheduled &&
                    transactionStatus.scheduledStart != null && transactionStatus.scheduledEnd != null) {
                    ScheduledChargeInfoBanner(
                        transactionStatus.scheduledStart!!,
                        transactionStatus.scheduledEnd!!,
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 20.dp)
                    )
                }
                // Whether the carousel can be used follows page.chargingAccess.
                ChargerSettingsCarouselSection(
                    chargerAccess = page.chargingAccess,
                    onLockSettingsClick = onChargerSettings,
                    onRestartClick = onChargerInfo,
                    modifier = Modifier.padding(top = 32.dp),
                )
                // The configure entry shows only when page.hasMessage is true. It leads to the
                // same onChargingHelp callback as the electricity-prices chip.
                ChargerGuidesSection(
                    showConfigureCharger = page.hasMessage,
                    onLedGuideClick = onGuidesHelp,
                    onConfigureChargerClick = onChargingHelp,
                    modifier = Modifier.padding(top = 51.dp),
                )
                // Leaves 50 dp of space below the guides at the end of the scroll.
                Spacer(modifier = Modifier.height(50.dp))
            }
        }
    }
}

/**
 * The when has no else branch, so every VendorName must be mapped, and a new value won't compile
 * until it has a drawable. Peblar and Other share one image.
 */
@DrawableRes
private fun defaultDrawableByVendorName(vendorName: VendorName) = when (vendorName) {
    VendorName.Peblar,
    VendorName.Other,
    -> R.drawable.image_peblar

    VendorName.EvBox -> R.drawable.image_elvi_black
    VendorName.Sargo -> R.drawable.image_domo_black_cable
}

/**
 * Used when the page has no bitmap. drawBehind comes before padding, so the white fill also covers
 * the top-padding strip behind the bar. The image is a fixed 375 dp tall and is scaled to fit with
 * Image's default Fit. The bitmap header, by contrast, takes its height from the 1.5 ratio.
 */
@Composable
fun DefaultHeaderImage(
    name: VendorName,
    topPadding: Dp,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .drawBehind { drawRect(Color.White) }
            .padding(top = topPadding)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(defaultDrawableByVendorName(name)),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(375.dp)
        )
    }
}
