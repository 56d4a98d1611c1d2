/*
 * Packs many screen callbacks into one Function4 whose integer kind picks the behavior. The values
 * captured at construction go in first and second, and the call's own arguments supply the rest.
 * Kind 2 does no UI work: it launches a JalveRexTask coroutine from two strings and returns at
 * once. Every other kind renders Content through the composer passed as the third argument, with
 * p1 and p2 as its inputs, usually a layout scope plus a state or index value. A caller must pair
 * each kind with captured values and arguments of the types its branch casts to, or the call fails
 * with a ClassCastException.
 */
package dk.brarono.evcharging.onboarding.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.messaging.q
import components.PrimaryButton
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import app.consumption.action.BrareRixViewModel
import app.consumption.action.BrareRixState as Data
import app.consumption.action.VariantDialogData
import app.consumption4.SheetResultUpdater
import consumptionsettings.SettingsSection
import consumptionvariants.VariantSelectedLambda
import dk.ok.android.obrono.R
import dk.brarono.consumption_overview_domain.BrareRixAppSheetPeriod as AppSheetPeriod
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.profile.messages.MessagesBottomSheetMode
import dk.brarono.evcharging.remote.entities.EVChargingStation as EVMapStation
import app.compose.widgets.ContainerSize
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListScope
import app.ui2.SwitchingLambda as ListContentLambda
import app.compose.ui2.PurchaseOverviewsUiState
import app.config2.PaymentOverviewEmptyState as EmptyPaymentOverview
import consumption.overview.selector.UnitSelector
import settingsui.settings
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.stopChargingBottomSheetContentWithHandle
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.renderMiniMap
import shape.dk.okbil.pages.find.parking.popover.minimap.parkingPrereservationBottomSheet
import shape.dk.okbil.pages.frontpage.uicomponents.markerContent
import shape.dk.okbil.pages.invokePagerPage
import shape.dk.okbil.pages.onboarding.redesign.page1.pagerContent
import dk.brarono.common.designsystem.theme.OKTheme
import app.bindingadapters.EVOnboardingFinishedScreen
import app.ui.common.VSpacer
import dk.brarono.evcharging.remote.entities.EVChargingStation as ChargingStation
import app.zenrolio.ZenroLioContent as ZenroLioLoaded
import app.zenrolio.ZenroLioInitial as ZenroLioLoading
import app.zenrolio.ZenroLioProductListState as ZenroLioUiState
import compose.ZenroLioProductContent
import actions2.WashSelectProgramUiState
import actions2.WashProgramInfo
import wash.selectprogram.ui.ProgramList
import jalverex.JalveRexTask

/**
 * Shared body of several screen lambdas; [kind] selects which one runs.
 * All kinds except 2 receive the composer as third and the changed flags as fourth argument.
 */
class ComposeScreenLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes kind 3 and swaps the argument order: the first parameter lands in second and is used
     * as onProductOrderResult, while the second parameter lands in first and is used as
     * onProductOrderError.
     */
    constructor(second: () -> Unit, first: () -> Unit) : this(3, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any? {
        // This check must come before the composer cast below, because in this kind the third
        // argument is an Int and casting it to Composer would throw.
        if (kind == 2) {
            val handler = first as q
            val onCompleted = second as () -> Unit
            val cardToken = p1 as String
            // The two string arguments and both trailing arguments are handed to JalveRexTask; the
            // nullable fourth argument is passed ahead of the third in its parameter list.
            val jalveRexLicenceNumber = p2 as String
            (handler.d as CoroutineScope).launch(
                block = JalveRexTask(
                    handler,
                    cardToken,
                    jalveRexLicenceNumber,
                    p4 as Int?,
                    p3 as Int,
                    onCompleted,
                    null,
                ),
            )
            // Returns as soon as the coroutine is launched and does not wait for the task;
            // onCompleted is left to JalveRexTask.
            return Unit
        }
        (p3 as Composer).render { Content(p1, p2) }
        // In the composable path the fourth argument is never read, and render calls the content
        // with changed flags 0.
        return Unit
    }

    /**
     * Each branch casts first, second, p1 and p2 to the types it needs, so the kind chosen at
     * construction must match what the call site passes.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content(p1: Any?, p2: Any?) {
        // Kind 2 never reaches here because invoke returns early for it, so else covers every
        // other unlisted kind.
        when (kind) {
            0 ->
                EVOnboardingFinishedScreen(
                    containerSize = first as ContainerSize,
                    onContinueClick = second as () -> Unit,
                )
            1 -> {
                val onClose = second as () -> Unit
                // When p2 is true, a fixed 16 dp gap is drawn; when it is false, the space is
                // instead stretched to fill the column and made tappable.
                if (p2 as Boolean) {
                    VSpacer(16.dp)
                } else {
                    // Modifier.weight exists only in a ColumnScope receiver, which is why the
                    // captured scope is applied with with().
                    val columnScope = first as ColumnScope
                    Spacer(
                        with(columnScope) { Modifier.weight(1f) }
                            .composed {
                                // The interaction source is remembered inside composed so the same
                                // instance survives recomposition, and a null indication means a
                                // tap on the empty area shows no ripple before onClose runs.
                                clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                ) { onClose() }
                            },
                    )
                }
            }
            3 -> {
                val onProductOrderResult = second as () -> Unit
                val onProductOrderError = first as () -> Unit
                // Only the loading and loaded states are handled; loading shows a centered spinner
                // on a full-size white background in place of the content.
                when (val state = p2 as ZenroLioUiState) {
                    is ZenroLioLoading ->
                        Box(Modifier.fillMaxSize().background(Color.White)) {
                            CircularProgressIndicator(
                                modifier = Modifier.align(Alignment.Center),
                                color = OKTheme.appCviColors.loadingIndicator,
                            )
                        }
                    is ZenroLioLoaded ->
                        ZenroLioProductContent(state.data, onProductOrderResult, onProductOrderError)
                }
            }
            // Kinds 4 to 9 delegate directly to a page or sheet function, with the captured pair
            // as its first two arguments and p1 and p2 as the last two.
            4 ->
                invokePagerPage(
                    first as List<*>,
                    second as Function3<*, *, *, *>,
                    p1 as PagerScope,
                    p2 as Int,
                )
            5 ->
                stopChargingBottomSheetContentWithHandle(
                    first as String,
                    second as () -> Unit,
                    p1 as ColumnScope,
                    p2 as Dp,
                )
            6 ->
                renderMiniMap(
                    first as ChargingStation,
                    second as () -> Unit,
                    p1 as AnimatedContentScope,
                    p2 as LatLng,
                )
            7 ->
                parkingPrereservationBottomSheet(
                    first as ParkingAreaProtocol?,
                    second as LatLng?,
                    p1 as ColumnScope,
                    p2 as Dp,
                )
            // Here p1 is an Int rather than a scope, and the second station is nullable.
            8 ->
                markerContent(
                    first as EVMapStation,
                    second as EVMapStation?,
                    p1 as Int,
                    p2 as LatLng,
                )
            9 ->
                pagerContent(
                    first as SnapshotStateList<Boolean>,
                    second as PagerState,
                    p1 as PagerScope,
                    p2 as Int,
                )
            10 -> {
                val mode = first as MessagesBottomSheetMode
                val onAllowClick = second as () -> Unit
                // The inset supplied by the caller is added to a 12 dp top padding; for example, a
                // 20 dp inset gives 32 dp.
                val topInset = p2 as Dp
                // Vertical scrolling lets the title, subtitle and button stay reachable when the
                // sheet is shorter than its content.
                Column(
                    Modifier
                        .padding(start = 24.dp, top = topInset + 12.dp, end = 24.dp)
                        .verticalScroll(rememberScrollState()),
                ) {
                    VSpacer(44.dp)
                    Text(
                        text = stringResource(R.string.messages_consent_title),
                        modifier = Modifier.padding(horizontal = 6.dp),
                        color = OKTheme.appCviColors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = OKTheme.cviTypography.title.copy(
                            lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Balanced),
                        ),
                    )
                    VSpacer(25.dp)
                    Text(
                        text = stringResource(R.string.messages_consent_subtitle),
                        modifier = Modifier.padding(horizontal = 20.dp),
                        color = OKTheme.appCviColors.textSecondary,
                        textAlign = TextAlign.Center,
                        style = OKTheme.cviTypography.subtitle.copy(
                            lineBreak = LineBreak.Paragraph.copy(strategy = LineBreak.Strategy.Simple),
                        ),
                    )
                    VSpacer(64.dp)
                    // The allow button and its 60 dp bottom gap appear only in Allow mode; any
                    // other mode shows just the title and subtitle.
                    if (mode == MessagesBottomSheetMode.Allow) {
                        PrimaryButton(
                            title = stringResource(R.string.allow),
                            modifier = Modifier.fillMaxWidth(),
                            onClick = onAllowClick,
                        )
                        VSpacer(60.dp)
                    }
                }
            }
            11 -> {
                val viewEvents = first as (WashProgramInfo) -> Unit
                val vehicleSelectorClicked = second as () -> Unit
                val state = p2 as WashSelectProgramUiState
                // Loading is checked before showError, so a state with both flags set shows the
                // spinner; both placeholders pad 200 dp above and below their content.
                if (state.isLoading) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        VSpacer(200.dp)
                        CircularProgressIndicator(
                            modifier = Modifier.width(40.dp).height(40.dp),
                            color = OKTheme.colors.accent.main,
                        )
                        VSpacer(200.dp)
                    }
                } else if (state.showError) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        VSpacer(200.dp)
                        Text(
                            text = stringResource(R.string.wash_fetch_error),
                            color = OKTheme.appCviColors.textPrimary,
                            style = OKTheme.cviTypography.bodyText,
                        )
                        VSpacer(200.dp)
                    }
                } else {
                    // The program list is shown only when the state is neither loading nor in
                    // error, and it forwards program taps to viewEvents and vehicle-selector taps
                    // to the second callback.
                    ProgramList(
                        state.washPrograms,
                        state.showVehicleSection,
                        state.selectedVehicle,
                        Modifier,
                        state.velteTecSubscriptionProduct,
                        viewEvents,
                        vehicleSelectorClicked,
                    )
                }
            }
            12 -> {
                val overviews = first as PurchaseOverviewsUiState
                val onEvent = second as Function1<*, *>
                val ids = p2 as List<*>
                // An empty id list shows the empty-state view, and the row and its snapping state
                // are not created.
                if (ids.isEmpty()) {
                    EmptyPaymentOverview()
                } else {
                    // The same list state feeds both the row and rememberSnapFlingBehavior, so a
                    // fling settles on an item of that row.
                    val listState = rememberLazyListState()
                    LazyRow(
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(horizontal = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        flingBehavior = rememberSnapFlingBehavior(listState),
                        content = remember(overviews, onEvent) { ListContentLambda(17, overviews, onEvent) } as LazyListScope.() -> Unit,
                    )
                }
            }
            13 -> {
                val data = first as Data
                // The ObjectRef is later recast to hold an AppSheetPeriod? and is passed to
                // SheetResultUpdater together with the view model.
                val ref = second as Ref.ObjectRef<*>
                val viewModel = p2 as BrareRixViewModel
                Column(Modifier.fillMaxSize()) {
                    // The settings section reads the selected-period state from data, and its
                    // updater is given the shared ref and the view model from p2.
                    settings(SettingsSection(data.selectedPeriodState, SheetResultUpdater(ref as Ref.ObjectRef<AppSheetPeriod?>, viewModel, 1)), null)
                }
            }
            else -> {
                // Reached by every kind not matched above other than 2, which returned earlier in
                // invoke, so it expects variant dialog data and a view model.
                val variants = first as VariantDialogData
                val onVariantSelected = second as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                // The selection lambda is remembered with the callback and the view model as keys,
                // so a new instance is made only when either one changes.
                UnitSelector(
                    variants,
                    remember(onVariantSelected, viewModel) { VariantSelectedLambda(onVariantSelected, viewModel, 3) },
                )
            }
        }
    }
}

/** Runs [content] on a composer that was handed in explicitly by the caller. */
@Suppress("UNCHECKED_CAST")
private fun Composer.render(content: @Composable () -> Unit) {
    (content as (Composer, Int) -> Unit).invoke(this, 0)
}
