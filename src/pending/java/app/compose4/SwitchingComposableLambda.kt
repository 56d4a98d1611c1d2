package app.compose4

import androidx.camera.camera2.internal.r0_2
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import tallenor.ui.AndroidAutoSettingsState
import androidauto.AndroidAutoStep
import androidauto.InfoStep
import androidauto.SettingsStep
import androidauto.SetupStep
import androidauto.infoContent
import androidauto.settingsContent
import androidauto.setupContent
import chargingevents.ConnectorOverviewActions
import chargingflow.ChargingFlowState
import connectoroverview.connectorOverviewContent
import app.consumption.action.BrareRixState
import app.consumption.action.BrareRixViewModel
import consumption.ConsumptionSheet
import consumptionsheets.consumptionSheetPage
import designsystem.CviColors
import designsystem.CviTypography
import designsystem.LocalAppCviColors
import designsystem.LocalCviTypography
import dk.ok.android.obrono.R
import dk.brarono.okbilistkit.components.models.microonboarding.MicroOnboardingFlowType
import evmap.EvMapPopoverData
import java.util.Date
import messagespermission.MessagesPermissionState
import okcards.OkCardItem
import okcardsheet.OkCardClickAction
import okcardsheet.okCardRow
import okcardsheet.okCardsFooter
import onboardingflow.MicroOnboardingFlowState
import periodmodels.MonthPeriods
import periodmodels.WeekPeriods
import periodmodels.YearPeriods
import periodpickers.monthPickerContent
import periodpickers.weekPickerContent
import periodpickers.yearPickerContent
import periodpopovers.PeriodSelectedAction
import shape.dk.okbil.pages.find.parking.area.ParkingAreaDistanceVerificationUiData
import shape.dk.okbil.pages.find.parking.area.parkingAreaDistanceVerificationSheetContent
import shape.dk.okbil.pages.find.parking.debug_tool.driveScreenDestination
import shape.dk.okbil.pages.find.parking.debug_tool.drive_screen.DriveScreenViewModel
import shape.dk.okbil.pages.find.parking.debug_tool.parkedVehicleListDestination
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListViewModel
import shape.dk.okbil.pages.find.parking.popover.productselection.selectEndDateSheetContent
import shape.dk.okbil.pages.frontpage.foryou.messagesAnimatedContent
import shape.dk.okbil.pages.frontpage.uicomponents.evMapPopoverSheetContent
import shape.dk.okbil.pages.messages.ui.messagesPermissionAnimatedContent
import shape.dk.okbil.pages.microonboarding.navigation.microOnboardingDestination
import signup.bottomActionButton
import spacing.verticalSpacer
import themeaccess.currentCviTypography
import unnamed.ComposeNodeUpdates

// Several composable lambda bodies share this class; the discriminator picks the body
// and the three captured values are interpreted according to it.
@Suppress("UNCHECKED_CAST")
class SwitchingComposableLambda(
    @JvmField val fnRefLambda: Any?,
    @JvmField val arg0: Any?,
    @JvmField val discriminator: Int,
    @JvmField val arg1: Any?
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Fixes discriminator 4, the card sheet: the list goes to arg0, the add-card callback to
     * fnRefLambda and the card-click callback to arg1, matching the casts in that branch. Passing
     * them to the primary constructor in another order makes those casts fail.
     */
    constructor(arg0: List<*>, fnRefLambda: Function0<*>, arg1: Function1<*, *>) :
        this(fnRefLambda, arg0, 4, arg1)

    /**
     * p3 is always the Composer and p4 the change flags, while p1 and p2 depend on the
     * discriminator. Every cast below throws ClassCastException when a captured or passed value
     * has another type. Any discriminator outside 0 to 16, negative ones included, falls through
     * to the connector overview branch at the end.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (discriminator) {
            0 -> {
                // One grid row of up to four cells inside a lazy list item.
                val horizontal = fnRefLambda as Arrangement.Horizontal
                val list = arg0 as List<*>
                val itemContent = arg1 as Function4<Any?, Any?, Any?, Any?, Any?>
                val rowIndex = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                // The composer compares rowIndex only when the caller left its bits unset (0x30
                // clear). The result is recorded as 32 for changed and 16 for unchanged, so later
                // checks can read it without comparing again.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(rowIndex)) 32 else 16)
                }
                // When the masked flags equal 144 and recomposition is not forced through bit 0,
                // the whole row is skipped and its previous nodes stay as they are.
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(270166315, changed, -1,
                            "dk.brarono.consumption_overview_feature.utils.gridItems.<anonymous> (Extensions.kt:22)")
                    }
                    val rowPolicy = rowMeasurePolicy(horizontal, Alignment.Top, composer, 0)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowModifier = composer.materializeModifier(Modifier)
                    val rowFactory = ComposeUiNode.Constructor
                    // Layout nodes can only be emitted through a Compose UI applier, so
                    // composition fails here rather than building a tree it cannot attach.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // A node is created only on first insertion. On recomposition the existing row
                    // node is reused, so the cells below keep their remembered state.
                    if (composer.inserting) {
                        composer.createNode(rowFactory)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.`constructor-impl`(composer)
                    val setRowKeyHash = ComposeNodeUpdates.applyLayoutNodeProperties(ComposeUiNode.Companion, rowUpdater,
                        rowPolicy, rowUpdater, rowLocals)
                    // The composite key hash is written only for a new node or when it differs
                    // from the stored one. This avoids a node update on every recomposition.
                    if (rowUpdater.inserting || rowUpdater.rememberedValue() != rowKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setRowKeyHash, rowKeyHash, rowUpdater, rowKeyHash)
                    }
                    Updater.`set-impl`(rowUpdater, rowModifier, ComposeUiNode.SetModifier)
                    val rowScope: RowScope = RowScopeInstance
                    composer.startReplaceGroup(1310306467)
                    // Every row always has four slots. For rowIndex 2 the slots are indices 8 to
                    // 11; with 10 items, slots 8 and 9 get cells and 10 and 11 get spacers.
                    for (column in 0 until 4) {
                        val index = 4 * rowIndex + column
                        if (index < list.size) {
                            // Cell and spacer use different group keys. When a slot switches
                            // between the two as the list grows or shrinks, its content is
                            // replaced rather than wrongly reused.
                            composer.startReplaceGroup(1964937787)
                            // Cells and spacers both take weight 1, so each column is a quarter of
                            // the row width, also on a short last row.
                            val cellModifier = with(rowScope) { Modifier.weight(1.0f, true) }
                            val cellPolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, true)
                            val cellKeyHash = composer.compositeKeyHashCode.hashCode()
                            val cellLocals = composer.currentCompositionLocalMap
                            val materializedCellModifier = composer.materializeModifier(cellModifier)
                            val cellFactory = ComposeUiNode.Constructor
                            if (composer.applier == null) {
                                invalidApplier()
                            }
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(cellFactory)
                            } else {
                                composer.useNode()
                            }
                            val cellUpdater = Updater.`constructor-impl`(composer)
                            val setCellKeyHash = ComposeNodeUpdates.applyLayoutNodeProperties(ComposeUiNode.Companion,
                                cellUpdater, cellPolicy, cellUpdater, cellLocals)
                            if (cellUpdater.inserting || cellUpdater.rememberedValue() != cellKeyHash) {
                                ComposeNodeUpdates.applyCompositeKeyHash(setCellKeyHash, cellKeyHash, cellUpdater, cellKeyHash)
                            }
                            Updater.`set-impl`(cellUpdater, materializedCellModifier, ComposeUiNode.SetModifier)
                            // The item content runs inside a TopStart box, so it receives
                            // BoxScopeInstance as its receiver together with the item at this
                            // index.
                            itemContent.invoke(BoxScopeInstance, list[index], composer, 6)
                            composer.endNode()
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(1965215299)
                            Spacer(with(rowScope) { Modifier.weight(1.0f, true) }, composer, 0)
                            composer.endReplaceGroup()
                        }
                    }
                    if (r0_2.D(composer)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val boxScope = fnRefLambda as BoxScope
                val scrollState = arg0 as ScrollState
                val onCreateProfile = arg1 as Function0<*>
                val visible = p2 as Boolean
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1326767931, changed, -1,
                        "dk.brarono.profile.user_login.screens.UserSignUpScreenContent.<anonymous>.<anonymous> (UserSignupScreen.kt:280)")
                }
                // Both branches open exactly one replace group, which is closed once after the if.
                // The differing keys keep the button's remembered scroll action apart from the
                // empty branch.
                if (visible) {
                    composer.startReplaceGroup(840646578)
                    val density = composer.consume(LocalDensity)
                    // The scroll action is rebuilt only when the density or the scroll state
                    // changes. Otherwise the remembered instance is reused across recompositions.
                    val invalid = composer.changed(density) or composer.changed(scrollState)
                    var scrollAction = composer.rememberedValue()
                    if (invalid || scrollAction === Composer.Empty) {
                        scrollAction = androidx.compose.animation.core.b_2(24, density, scrollState)
                        composer.updateRememberedValue(scrollAction)
                    }
                    bottomActionButton(boxScope, scrollAction as Function0<*>,
                        stringResource(R.string.login_create_my_profile, composer, 0), onCreateProfile, null, null,
                        composer, 24576)
                } else {
                    composer.startReplaceGroup(830142941)
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            2 -> {
                val state = fnRefLambda as AndroidAutoSettingsState
                val onSettingsAction = arg0 as Function0<*>
                val onSetupAction = arg1 as Function0<*>
                val step = p2 as AndroidAutoStep
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(1537220040, changed, -1,
                        "dk.brarono.profile.settings.auto.AndroidAutoSettingsContent.<anonymous>.<anonymous> (AndroidAutoSettingsScreen.kt:87)")
                }
                if (step == SettingsStep) {
                    composer.startReplaceGroup(-1913947341)
                    settingsContent(0, composer, null, state.settings, onSettingsAction)
                    composer.endReplaceGroup()
                } else if (step == SetupStep) {
                    composer.startReplaceGroup(-1913664497)
                    setupContent(null, onSetupAction, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    // Any step other than settings, setup or info throws instead of rendering
                    // nothing, so a new step type needs its own branch here.
                    if (step != InfoStep) {
                        throw androidx.compose.animation.c_2.t(composer, -200290272)
                    }
                    composer.startReplaceGroup(-1913460734)
                    infoContent(null, composer, 0)
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            3 -> {
                val title = fnRefLambda as String
                val subtitle = arg0 as String
                val description = arg1 as String
                val topSpacing = p2 as Dp
                val composer = p3 as Composer
                var changed = p4 as Int
                // The Dp is compared through its float value, with the same 32 and 16 convention
                // as for rowIndex above.
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(topSpacing.value)) 32 else 16)
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(455569860, changed, -1,
                            "dk.brarono.profile.free_wash_details.uicomponents.SheetContent.<anonymous> (VelteTecInfoSheet.kt:73)")
                    }
                    // The column has 24dp on each side plus the navigation bar insets. It has no
                    // top padding, because the top gap comes from the topSpacing spacer.
                    val columnModifier = Modifier.padding(horizontal = 24.dp).navigationBarsPadding()
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumnModifier = composer.materializeModifier(columnModifier)
                    val columnFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.`constructor-impl`(composer)
                    val setColumnKeyHash = ComposeNodeUpdates.applyLayoutNodeProperties(ComposeUiNode.Companion,
                        columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
                    }
                    Updater.`set-impl`(columnUpdater, materializedColumnModifier, ComposeUiNode.SetModifier)
                    // (changed shr 3) and 0xe moves the topSpacing bits into the first parameter
                    // slot of verticalSpacer, so it reuses the comparison made here. For example,
                    // changed 0x20 gives 4.
                    verticalSpacer(topSpacing, (changed shr 3) and 0xe, 2, composer, null)
                    currentCviTypography(composer)
                    Text(title, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, CviTypography.title, composer, 0, 0, 131070)
                    // After the top spacer the gaps are 16dp between title and subtitle, then 12dp
                    // before the description and 12dp before the info text.
                    verticalSpacer(16.dp, 6, 2, composer, null)
                    currentCviTypography(composer)
                    Text(subtitle, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, CviTypography.subtitle, composer, 0, 0, 131070)
                    val gap = 12.dp
                    verticalSpacer(gap, 6, 2, composer, null)
                    currentCviTypography(composer)
                    val bodyStyle = CviTypography.body
                    Text(description, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, bodyStyle, composer, 0, 0, 131070)
                    verticalSpacer(gap, 6, 2, composer, null)
                    val info = stringResource(R.string.free_wash_sheet_info, composer, 0)
                    currentCviTypography(composer)
                    Text(info, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, bodyStyle, composer, 0, 0, 131070)
                    if (okio.a_2.o(60, 6, 2, composer, null)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val items = arg0 as List<OkCardItem>
                val onAddCard = fnRefLambda as Function0<*>
                val onCardClick = arg1 as Function1<*, *>
                val topSpacing = p2 as Dp
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(topSpacing.value)) 32 else 16)
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1695821839, changed, -1,
                            "dk.brarono.profile.user.okservices.ui.OkCardsBottomSheetContent.<anonymous> (OkCardsBottomSheet.kt:124)")
                    }
                    // The scroll position is remembered across recompositions. The title, the
                    // cards and the footer all scroll together.
                    val scrollModifier = Modifier.verticalScroll(rememberScrollState(0, composer, 0, 1))
                    val extraTop = 12.dp
                    // The top padding is the caller's spacing plus 12dp, so 8dp gives 20dp. No
                    // bottom padding is set.
                    val top = topSpacing + extraTop
                    val horizontalPadding = 24.dp
                    val columnModifier = scrollModifier.padding(start = horizontalPadding, top = top,
                        end = horizontalPadding)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap
                    val materializedColumnModifier = composer.materializeModifier(columnModifier)
                    val columnFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(columnFactory)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.`constructor-impl`(composer)
                    val setColumnKeyHash = ComposeNodeUpdates.applyLayoutNodeProperties(ComposeUiNode.Companion,
                        columnUpdater, columnPolicy, columnUpdater, columnLocals)
                    if (columnUpdater.inserting || columnUpdater.rememberedValue() != columnKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setColumnKeyHash, columnKeyHash, columnUpdater, columnKeyHash)
                    }
                    Updater.`set-impl`(columnUpdater, materializedColumnModifier, ComposeUiNode.SetModifier)
                    val title = stringResource(R.string.your_ok_cards, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventStart(1902577338, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-cviTypography> (OKThemes.kt:79)")
                    }
                    composer.consume(LocalCviTypography)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val titleStyle = CviTypography.title
                    if (isTraceInProgress()) {
                        traceEventStart(-1186512686, 0, -1,
                            "dk.brarono.common.designsystem.theme.OKTheme.<get-appCviColors> (OKThemes.kt:62)")
                    }
                    composer.consume(LocalAppCviColors)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    Text(title, null, CviColors.primaryText, null, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, titleStyle, composer, 0, 0, 131066)
                    verticalSpacer(16.dp, 6, 2, composer, null)
                    // The loop has its own replace group, so the number of cards can change
                    // between compositions without disturbing the footer's slots.
                    composer.startReplaceGroup(-7878831)
                    for (item in items) {
                        val card = item.card
                        val details = item.details
                        val isSelected = item.isSelected
                        // Each card's click action is rebuilt only when onCardClick or that item
                        // changes. Other rows keep the action they already remembered.
                        val invalid = composer.changed(onCardClick) or composer.changed(item)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = OkCardClickAction(onCardClick, item, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        okCardRow(card, details, null, isSelected, onClick as Function0<*>, composer, 0)
                        // A spacer follows every card, the last included, so the footer sits 8dp
                        // below the final card. An empty list shows only the title, the 16dp gap
                        // and the footer.
                        verticalSpacer(8.dp, 6, 2, composer, null)
                    }
                    composer.endReplaceGroup()
                    okCardsFooter(onAddCard, composer, 0)
                    if (okio.a_2.o(48, 6, 2, composer, null)) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Discriminators 5 to 12 pass the captured values and all four call parameters, in
            // this order, to the named composable and return its result.
            5 -> return parkingAreaDistanceVerificationSheetContent(fnRefLambda as ParkingAreaDistanceVerificationUiData,
                arg0 as Function0<*>, arg1 as Function0<*>, p1 as ColumnScope, p2 as Dp, p3 as Composer, p4 as Int)
            6 -> return driveScreenDestination(fnRefLambda as Function1<*, *>, arg0 as DriveScreenViewModel,
                arg1 as NavHostController, p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer, p4 as Int)
            7 -> return parkedVehicleListDestination(fnRefLambda as Function1<*, *>, arg0 as ParkedVehicleListViewModel,
                arg1 as NavHostController, p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer, p4 as Int)
            8 -> return selectEndDateSheetContent(fnRefLambda as Date?, arg0 as Function3<*, *, *, *>, arg1 as Function0<*>,
                p1 as ColumnScope, p2 as Dp, p3 as Composer, p4 as Int)
            9 -> return messagesAnimatedContent(fnRefLambda as PaddingValues, arg0 as List<*>, arg1 as Function1<*, *>,
                p1 as AnimatedContentScope, p2 as List<*>, p3 as Composer, p4 as Int)
            10 -> return evMapPopoverSheetContent(fnRefLambda as EvMapPopoverData?, arg0 as EvMapPopoverData?,
                arg1 as Function1<*, *>, p1 as ColumnScope, p2 as Dp, p3 as Composer, p4 as Int)
            11 -> return messagesPermissionAnimatedContent(fnRefLambda as Function0<*>, arg0 as MessagesPermissionState,
                arg1 as ScrollState, p1 as AnimatedContentScope, p2 as Boolean, p3 as Composer, p4 as Int)
            12 -> return microOnboardingDestination(fnRefLambda as MicroOnboardingFlowType, arg0 as MicroOnboardingFlowState,
                arg1 as Function0<*>, p1 as AnimatedContentScope, p2 as NavBackStackEntry, p3 as Composer, p4 as Int)
            13 -> {
                val state = fnRefLambda as BrareRixState
                val onSheetAction = arg0 as Function1<*, *>
                val onPeriodAction = arg1 as Function1<*, *>
                val page = p2 as Int
                val composer = p3 as Composer
                var changed = p4 as Int
                if ((changed and 0x30) == 0) {
                    changed = changed or (if (composer.changed(page)) 32 else 16)
                }
                if (composer.shouldExecute((changed and 0x91) != 144, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(393616631, changed, -1,
                            "dk.brarono.consumption_overview_feature.ui.views.SheetsPager.<anonymous> (BrareRix.kt:312)")
                    }
                    // page must be a valid index into state.sheets, and the element there must be
                    // a ConsumptionSheet or the cast throws.
                    val sheet = state.sheets[page] as ConsumptionSheet
                    // Only onPeriodAction keys the remembered page action. onSheetAction is passed
                    // straight through, so a new onSheetAction does not rebuild the action.
                    val invalid = composer.changed(onPeriodAction)
                    var pageAction = composer.rememberedValue()
                    if (invalid || pageAction === Composer.Empty) {
                        pageAction = androidx.compose.runtime.snapshots.b_2(onPeriodAction, 24)
                        composer.updateRememberedValue(pageAction)
                    }
                    consumptionSheetPage(sheet, onSheetAction, pageAction as Function1<*, *>, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val date = fnRefLambda as Date?
                val periods = arg0 as YearPeriods
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1168247608, changed, -1,
                        "dk.brarono.consumption_overview_feature.ui.views.subscreens.popovers.showYearPickerDialog.<anonymous> (BrareRixPeriodDialog.kt:409)")
                }
                // The action is rebuilt when the callback changes or when a different view model
                // instance arrives. changedInstance compares the view model by identity, not by
                // equals.
                val invalid = composer.changed(onPeriodSelected) or composer.changedInstance(viewModel)
                var onSelect = composer.rememberedValue()
                if (invalid || onSelect === Composer.Empty) {
                    onSelect = PeriodSelectedAction(onPeriodSelected, viewModel, 2)
                    composer.updateRememberedValue(onSelect)
                }
                // Unlike the week and month pickers, the year picker is shown even when date is
                // null.
                yearPickerContent(date, periods, onSelect as Function1<*, *>, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            15 -> {
                val date = fnRefLambda as Date?
                val periods = arg0 as WeekPeriods
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(324161642, changed, -1,
                        "dk.brarono.consumption_overview_feature.ui.views.subscreens.popovers.showWeekPickerDialog.<anonymous> (BrareRixPeriodDialog.kt:343)")
                }
                // A null date shows no week picker. Both branches still open one group, which is
                // closed after the if, so the group structure stays balanced whichever way date
                // flips.
                if (date == null) {
                    composer.startReplaceGroup(2013045666)
                } else {
                    composer.startReplaceGroup(2013045667)
                    val invalid = composer.changed(onPeriodSelected) or composer.changedInstance(viewModel)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = PeriodSelectedAction(onPeriodSelected, viewModel, 1)
                        composer.updateRememberedValue(onSelect)
                    }
                    weekPickerContent(date, periods, onSelect as Function1<*, *>, composer, 0)
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            16 -> {
                val date = fnRefLambda as Date?
                val periods = arg0 as MonthPeriods
                val onPeriodSelected = arg1 as Function1<*, *>
                val viewModel = p2 as BrareRixViewModel
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(1615819572, changed, -1,
                        "dk.brarono.consumption_overview_feature.ui.views.subscreens.popovers.showMonthPickerDialog.<anonymous> (BrareRixPeriodDialog.kt:369)")
                }
                // Same rule as the week picker: a null date renders nothing, and each branch opens
                // exactly one group for the shared endReplaceGroup.
                if (date == null) {
                    composer.startReplaceGroup(-1112534267)
                } else {
                    composer.startReplaceGroup(-1112534266)
                    val invalid = composer.changed(onPeriodSelected) or composer.changedInstance(viewModel)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = PeriodSelectedAction(onPeriodSelected, viewModel, 0)
                        composer.updateRememberedValue(onSelect)
                    }
                    monthPickerContent(date, periods, onSelect as Function1<*, *>, composer, 0)
                }
                composer.endReplaceGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
            else -> {
                val onBack = fnRefLambda as Function0<*>
                val flowState = arg0 as ChargingFlowState
                val actions = arg1 as ConnectorOverviewActions
                // p1 and p2 are not read here, so this body recomposes from the captured values
                // and the change flags alone.
                val composer = p3 as Composer
                val changed = p4 as Int
                if (isTraceInProgress()) {
                    traceEventStart(-1280548814, changed, -1,
                        "dk.brarono.evcharging.home.feature.charging_flow.navigation.connectorOverviewScreen.<anonymous> (RennoFenChargingFlowNavigationGraph.kt:133)")
                }
                connectorOverviewContent(onBack, flowState, actions, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                return Unit
            }
        }
    }
}
