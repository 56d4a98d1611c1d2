/*
 * Hosts the bodies of many composable content lambdas behind one Function3 type: each instance
 * stores a kind number and up to five captured values, and invoke switches on kind, casts those
 * values back to their types and composes one screen or sheet. The lambda parameters arrive as p1
 * (a padding or scope receiver, ignored by some kinds), p2 (the Composer) and p3 (the
 * changed-flags int). Typed secondary constructors fix the kind and slot order for kinds 1, 2, 6,
 * 7, 9 and 12, and every other kind is built through the generic constructor, which swaps its
 * fourth and fifth values. Most branches run the same sequence: decide whether to skip, open a
 * trace section, emit or reuse a layout node, remember click handlers keyed by what they capture,
 * compose children, then close the node and the trace.
 */
package app.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.g
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.r0_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.room.coroutines.b_2
import androidx.savedstate.internal.a_2
import bindings.BoundCallback
import com.google.android.gms.maps.model.LatLng
import concurrency.LaunchScope
import dialogs.ConfirmationDialog
import dk.ok.android.obrono.R
import dk.brarono.evcharging.home.entities.RennoFenConnector
import dk.brarono.goodfellow.R as IconKitR
import dk.brarono.okbilistkit.R as UiKitR
import dk.brarono.okdevicekit.entities.Vehicle
import dk.brarono.parkingkit.entities.areas.ParkingAreaProtocol
import dk.brarono.profile.user.homecharger.ButtonsSection
import dk.brarono.profile.user.homecharger.ChargerInfoSection
import dk.brarono.profile.user.homecharger.RennoFenChargerCardData
import dk.brarono.profile.user.homecharger.PricingSection
import dk.brarono.profile.user.homecharger.StatusHeaderSection
import dk.brarono.profile.user.okservices.service_detail_page.TitleType
import veltetec.EditVelteTecContent
import handlers.BoundHandler
import imagecompose.ConstraintsSizeSource
import imagecompose.ImageContentScope
import imagecompose.ImagePainterHandle
import imagesize.SizeSource
import listaccess.leadingItem
import listeners.StateListener
import paymentconfirmation.PaymentMethodConfirmationScreen
import paymentconfirm.PaymentMethodConfirmationViewModel
import settings.SettingsContent
import app.settings.SettingsUiState
import app.settings.SettingsViewModel
import settings.SettingsViewModelCallback
import shape.dk.okbil.pages.find.ev_charging.popover.quick_receipt.torriLorSheetContent
import shape.dk.okbil.pages.find.ev_charging.popover.roaming.stopChargingErrorSheetContent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.StationDetailsUiState
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.restrictionSheetContent
import shape.dk.okbil.pages.find.ev_charging.popover.station_details.stationDetailsItemContent
import shape.dk.okbil.pages.find.parking.debug_tool.parked_vehicle_list.ParkedVehicleListDispatcher
import shape.dk.okbil.pages.find.parking.popover.minimap.parkingLocationSheetContent
import shape.dk.okbil.pages.find.parking.popover.productselection.selectEndDateSheetContent
import sheetcallbacks.SheetSelectionCallback
import sheetcontent.SnapSheetSurfaceContent
import app.calrolix.SnapBottomSheet
import terms.SafetyGuidelinesCard
import terms.TermsAndConditionsViewModel
import terms.TermsRowCard
import app.theme.ThemeLocals
import tooltip.EdgePosition
import tooltip.StateResetObserver
import tooltip.TooltipImpl
import tooltip.TooltipStyle
import unnamed.ComposeNodeOutline
import unnamed.StateSetter
import vehicleinfo.vehicleScreenHeader
import app.composables2.VehicleDeleteDismissHandler
import vehicles.deleteScreenContent
import washsafety.WashSafetyBottomSheet
import java.util.Date

/** Composable lambda bodies of several screens, selected by [kind]. */
class ComposeContentLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val arg5: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Kind 2 settings screen: brush, viewModel, scroll and onAction fill arg1 to arg4 and the
     * settings state goes to arg5, the exact slots branch 2 reads back. Reordering these without
     * changing branch 2 makes its casts throw ClassCastException.
     */
    constructor(
        brush: Brush,
        viewModel: SettingsViewModel,
        onAction: Function1<*, *>,
        scroll: ScrollState,
        state: State<SettingsUiState>,
    ) : this(2, brush, viewModel, scroll, onAction, state)

    /**
     * Generic factory for any kind, with kind as the last parameter. o4 and o5 are swapped on the
     * way in, so o4 lands in arg5 and o5 in arg4. For kind 0, the payment-method list is passed as
     * o4 and the add callback as o5, because branch 0 reads items from arg5 and onAdd from arg4. A
     * kind outside 0 to 14 reaches the else branch.
     */
    constructor(
        o1: Any?,
        o2: Any?,
        o3: Any?,
        o4: Any?,
        o5: Any?,
        kind: Int,
    ) : this(kind, o1, o2, o3, o5, o4)

    /**
     * Kind 6 edit sheet: scope, sheetState, onDismiss and onConfirm fill arg1 to arg4 and title
     * goes to arg5, matching the reads in branch 6.
     */
    constructor(
        title: TitleType,
        scope: LaunchScope,
        sheetState: SheetState,
        onDismiss: () -> Unit,
        onConfirm: () -> Unit,
    ) : this(6, scope, sheetState, onDismiss, onConfirm, title)

    /**
     * Kind 7 stores third in arg5 and onDismiss in arg3. Branch 7 passes arg1, arg2, arg5, arg3,
     * arg4, which restores first, second, third, onDismiss, fourth, the order of these parameters.
     */
    constructor(
        first: String,
        second: String,
        third: String,
        onDismiss: () -> Unit,
        fourth: String,
    ) : this(7, first, second, onDismiss, fourth, third)

    /**
     * Kind 12 puts date in arg5 and onSelect in arg4. Branch 12 passes them back as date,
     * onSelect, scope, sheetState, onDismiss, the same order as this constructor's parameters.
     */
    constructor(
        date: Date,
        onSelect: Function3<*, *, *, *>,
        scope: LaunchScope,
        sheetState: SheetState,
        onDismiss: () -> Unit,
    ) : this(12, scope, sheetState, onDismiss, onSelect, date)

    /**
     * Kind 1 charger card: onB, data, onA, onD and onC go to arg1 to arg5 in that order, so branch
     * 1 reads onA from arg3 and onC from arg5. onA and onB end up in ButtonsSection, onC and onD
     * in PricingSection.
     */
    constructor(
        onA: () -> Unit,
        onB: () -> Unit,
        data: RennoFenChargerCardData,
        onC: () -> Unit,
        onD: () -> Unit,
    ) : this(1, onB, data, onA, onD, onC)

    /**
     * Kind 9 station details: arg1 holds state, arg2 onB, arg3 onA, arg4 onC and arg5 items.
     * Branch 9 reorders them to state, items, onA, onB, onC when it calls
     * stationDetailsItemContent.
     */
    constructor(
        state: StationDetailsUiState,
        items: List<*>,
        onA: () -> Unit,
        onB: () -> Unit,
        onC: () -> Unit,
    ) : this(9, state, onB, onA, onC, items)

    /**
     * Every branch evaluates to Unit. A constructor that pairs a kind with the wrong slot contents
     * surfaces as a ClassCastException at the first cast in that branch, not when the instance is
     * created.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit = when (kind) {
        0 -> {
            // Values come out of the slots written by the generic constructor, which is why items
            // is read from arg5 and onAdd from arg4.
            val scope = arg1 as LaunchScope
            val sheetState = arg2 as SheetState
            val onDismiss = arg3 as () -> Unit
            val items = arg5 as List<*>
            val onAdd = arg4 as Function1<*, *>
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            // The body runs unless bits 0 and 4 of intValue read exactly 0b10000. With intValue
            // 0b10000 the mask gives 0b10000, the test is false, bit 0 is clear, and the composer
            // may skip through skipToGroupEnd in the else branch. With intValue 0b10001 the mask
            // gives 0b10001, so the body runs.
            if (composer.shouldExecute((intValue and 0b10001) != 0b10000, intValue and 0b1)) {
                // Tracing is guarded by isTraceInProgress, and this traceEventStart pairs with the
                // traceEventEnd at the end of the body. A return added between them would leave
                // the trace section open.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1132594830,
                        intValue,
                        -1,
                        "dk.brarono.microonboarding.paymentmethods.selection.ui.AvailablePaymentMethodsBottomSheet.<anonymous> (AvailablePaymentMethodsBottomSheet.kt:46)",
                    )
                }
                // The steps from here to the Updater call emit the Column node by hand. They set
                // up a top-arranged, start-aligned measure policy, the composite key hash and the
                // composition locals the node needs.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                // Node work may start only when an applier is attached; invalidApplier is called
                // otherwise, before any node is created.
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // On first composition (inserting) a new layout node is built from the factory. On
                // recomposition the existing node is reused, so the same children must be emitted
                // in the same order on every pass.
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                // Sets the measure policy and the composition locals on the node, and returns the
                // setter used below for the key hash.
                val setCompositeKeyHash = ComposeNodeOutline.applyMeasurePolicyAndLocals(
                    ComposeUiNode,
                    composer,
                    measurePolicy,
                    composer,
                    localMap,
                )
                // The key hash is written when the node is new or when the remembered hash differs
                // from the current one; otherwise the stored value stays.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeOutline.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The close icon's tint comes from the theme colors read through the LocalColors
                // composition local. The nested trace section covers only that read.
                val closeIcon = painterResource(UiKitR.drawable.icon_navbar_close, composer, 0)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -16719263,
                        0,
                        -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)",
                    )
                }
                val colors = composer.consume(ThemeLocals.LocalColors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val tint = colors.uiColors.iconColor
                val closeModifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 14.dp)
                    .clip(CircleShape)
                // The keys are combined with or, not ||, so every changed call runs. Each call
                // advances the composer's change tracking, and skipping one would shift every
                // comparison after it.
                val closeChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                    composer.changed(onDismiss)
                // The remember pattern used throughout: rememberedValue reads the next slot,
                // Composer.Empty marks the first composition, and a fresh handler is stored
                // whenever a key changed. Slots are positional, so these reads must occur in the
                // same order on every pass.
                var closeAction = composer.rememberedValue()
                if (closeChanged || closeAction === Composer.Empty) {
                    // The close handler captures scope, sheetState and onDismiss, which is why
                    // exactly those three are its keys.
                    closeAction = SheetDismissLambda(scope, sheetState, onDismiss, 0)
                    composer.updateRememberedValue(closeAction)
                }
                // Padding and the circle clip come before clickable, so the ripple and hit area
                // are clipped to the circle. The 6.dp padding after clickable sits inside the
                // touch target.
                Icon(
                    closeIcon,
                    "Close",
                    closeModifier
                        .clickable(onClick = closeAction as () -> Unit)
                        .padding(6.dp),
                    tint,
                    composer,
                    48,
                    0,
                )
                // The list fills the rest of the sheet and is kept clear of the navigation bar by
                // navigationBarsPadding.
                val listModifier = Modifier
                    .fillMaxSize()
                    .padding(top = 20.dp, bottom = 16.dp)
                    .navigationBarsPadding()
                val selectChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                    composer.changed(onAdd) or composer.changed(onDismiss)
                var onSelected = composer.rememberedValue()
                if (selectChanged || onSelected === Composer.Empty) {
                    // The selection callback also captures onAdd, so it is rebuilt when any of its
                    // four inputs changes.
                    onSelected = SheetSelectionCallback(scope, sheetState, onAdd, onDismiss, 10)
                    composer.updateRememberedValue(onSelected)
                }
                // This handler has no keys, so it is created on first composition only and reused
                // for as long as this slot exists.
                var onAddNewCard = composer.rememberedValue()
                if (onAddNewCard === Composer.Empty) {
                    onAddNewCard = a_2(3)
                    composer.updateRememberedValue(onAddNewCard)
                }
                // Children are emitted inside the Column node opened above. The endNode below
                // closes it and must stay after the last child.
                AvailablePaymentMethodsContent(
                    items,
                    false,
                    onSelected as Function1<*, *>,
                    onAddNewCard as () -> Unit,
                    listModifier,
                    R.string.payment_method_selection_add_new,
                    composer,
                    3120,
                    0,
                )
                // The node is closed before the trace section ends, which keeps node nesting and
                // trace nesting in step.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        1 -> {
            val onA = arg3 as () -> Unit
            val onB = arg1 as () -> Unit
            val data = arg2 as RennoFenChargerCardData
            val onC = arg5 as () -> Unit
            val onD = arg4 as () -> Unit
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            if (composer.shouldExecute((intValue and 0b10001) != 0b10000, intValue and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        418530072,
                        intValue,
                        -1,
                        "dk.brarono.profile.user.homecharger.RennoFenChargerCard.<anonymous> (RennoFenChargerCard.kt:68)",
                    )
                }
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash = ComposeNodeOutline.applyMeasurePolicyAndLocals(
                    ComposeUiNode,
                    composer,
                    measurePolicy,
                    composer,
                    localMap,
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeOutline.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The cast throws unless the leading connector is a non-null RennoFenConnector.
                StatusHeaderSection(leadingItem(data.charger.connectors) as RennoFenConnector, composer, 0)
                // The same 24 goes to b_2.q after the status header and sets the Spacer height
                // between charger info and pricing, so changing it affects both calls.
                val sectionSpacing = 24f
                b_2.q(sectionSpacing, Modifier, composer, 6)
                ChargerInfoSection(data.charger, composer, 0)
                Spacer(Modifier.height(sectionSpacing.dp), composer, 6)
                // Pricing gets the card's pricing state plus onC and onD; onA and onB are kept for
                // the buttons.
                PricingSection(data.pricingState, onC, onD, composer, 0)
                // The column node closes here, so the b_2.q call and ButtonsSection that follow
                // are emitted after the column rather than inside it.
                composer.endNode()
                b_2.q(19f, Modifier, composer, 6)
                ButtonsSection(onA, onB, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        2 -> {
            val brush = arg1 as Brush
            val viewModel = arg2 as SettingsViewModel
            val onAction = arg4 as Function1<*, *>
            val scroll = arg3 as ScrollState
            val state = arg5 as State<SettingsUiState>
            val innerPadding = p1 as PaddingValues
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            // When the caller left bits 1 and 2 at zero, the change bits for innerPadding are
            // added here: 0b100 if the composer reports innerPadding changed, else 0b010.
            var intValue1 = intValue
            if ((intValue1 and 0b110) == 0) {
                intValue1 = intValue1 or when {
                    composer.changed(innerPadding) -> 0b100
                    else -> 0b010
                }
            }
            // The skip test covers bits 0, 1 and 4, and the body may be skipped only when they
            // read 0b10010. For intValue 0b10000 with unchanged padding, intValue1 becomes
            // 0b10010, matches, and the composer may skip. If the padding changed, intValue1
            // becomes 0b10100, masks to 0b10000, and the body runs.
            if (composer.shouldExecute((intValue1 and 0b10011) != 0b10010, intValue1 and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1960343903,
                        intValue1,
                        -1,
                        "dk.brarono.profile.settings.SettingsScreen.<anonymous> (SettingsScreen.kt:107)",
                    )
                }
                // Only the top inset of innerPadding is applied; its bottom and side values are
                // not used here.
                val modifier = Modifier
                    .background(brush)
                    .padding(top = innerPadding.calculateTopPadding())
                // Each state.value read is a snapshot read of the settings state, so any change to
                // it recomposes this body.
                val user = state.value.user
                val flavor = viewModel.flavor
                val deviceId = state.value.deviceId
                val showDemoItem = state.value.showDemoItem
                val actionChanged = composer.changed(onAction) or composer.changedInstance(viewModel)
                var onSettingsAction = composer.rememberedValue()
                if (actionChanged || onSettingsAction === Composer.Empty) {
                    // The action handler binds onAction and viewModel and is rebuilt when either
                    // of them changes.
                    onSettingsAction = BoundCallback(11, onAction, viewModel)
                    composer.updateRememberedValue(onSettingsAction)
                }
                val viewModelChanged = composer.changedInstance(viewModel)
                var onCreditCardClick = composer.rememberedValue()
                if (viewModelChanged || onCreditCardClick === Composer.Empty) {
                    onCreditCardClick = SettingsViewModelCallback(viewModel, 0)
                    composer.updateRememberedValue(onCreditCardClick)
                }
                SettingsContent(
                    onSettingsAction as Function1<*, *>,
                    onCreditCardClick as () -> Unit,
                    flavor,
                    user,
                    modifier,
                    deviceId,
                    scroll,
                    showDemoItem,
                    composer,
                    0,
                )
                // The null and non-null dialog cases use different replace-group keys, which keeps
                // their slot contents apart. The null case still opens and closes an empty group,
                // so the group is present either way.
                val dialogState = state.value.alertDialogState
                if (dialogState == null) {
                    composer.startReplaceGroup(-1932768579)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-1932768578)
                    // The title, message and cancel labels are resource ids taken from the dialog
                    // state and resolved to strings during this composition.
                    val titleText = stringResource(dialogState.getTitleText(), composer, 0)
                    val messageText = stringResource(dialogState.getMessageText(), composer, 0)
                    val actionButtonTextRes = dialogState.getActionButtonText()
                    // The action button label is optional. A null resource id yields a null label;
                    // otherwise the id is converted with toInt and resolved. Each case has its own
                    // replace group.
                    val actionButtonText: String?
                    if (actionButtonTextRes == null) {
                        composer.startReplaceGroup(-903673692)
                        composer.endReplaceGroup()
                        actionButtonText = null
                    } else {
                        composer.startReplaceGroup(-903673691)
                        actionButtonText = stringResource(actionButtonTextRes.toInt(), composer, 0)
                        composer.endReplaceGroup()
                    }
                    val cancelButtonText = stringResource(dialogState.getCancelButtonText(), composer, 0)
                    // The primary button shows its loading state while either logout or account
                    // deletion is in progress.
                    val primaryButtonLoading = state.value.isLoggingOut ||
                        state.value.isDeletingAccount
                    // The primary handler captures the current dialog state, so it is rebuilt
                    // whenever that state changes, not only when the view model instance changes.
                    val dialogChanged = composer.changed(dialogState) or composer.changedInstance(viewModel)
                    var onPrimaryButtonClick = composer.rememberedValue()
                    if (dialogChanged || onPrimaryButtonClick === Composer.Empty) {
                        onPrimaryButtonClick = BoundHandler(8, dialogState, viewModel)
                        composer.updateRememberedValue(onPrimaryButtonClick)
                    }
                    val viewModelChanged1 = composer.changedInstance(viewModel)
                    var onSecondaryButtonClick = composer.rememberedValue()
                    if (viewModelChanged1 || onSecondaryButtonClick === Composer.Empty) {
                        onSecondaryButtonClick = SettingsViewModelCallback(viewModel, 1)
                        composer.updateRememberedValue(onSecondaryButtonClick)
                    }
                    // The dialog is composed only in this non-null case. When alertDialogState
                    // becomes null, the group is replaced and the dialog leaves the composition.
                    ConfirmationDialog(
                        titleText,
                        messageText,
                        actionButtonText,
                        cancelButtonText,
                        null,
                        0f,
                        primaryButtonLoading,
                        onPrimaryButtonClick as () -> Unit,
                        onSecondaryButtonClick as () -> Unit,
                        composer,
                        0,
                        48,
                    )
                    composer.endReplaceGroup()
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        3 -> {
            // This branch casts the captured size source, content lambda, painter handle,
            // alignment and scale. p1 is the BoxWithConstraints scope whose constraints feed the
            // size source.
            val sizeSource = arg1 as SizeSource
            val function = arg2 as Function3<Any?, Any?, Any?, *>
            val painterHandle = arg3 as ImagePainterHandle
            val alignment = arg5 as Alignment
            val scale = arg4 as ContentScale
            val scope = p1 as BoxWithConstraintsScope
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            var intValue1 = intValue
            if ((intValue1 and 0b110) == 0) {
                // Here the change bits come from the box scope rather than from padding. A scope
                // the composer reports as changed sets 0b100, which makes the body run.
                intValue1 = intValue1 or when {
                    (composer.changed(scope)) -> 0b100
                    else -> 0b010
                }
            }
            if (composer.shouldExecute((intValue1 and 0b10011) != 0b10010, intValue1 and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -374957172,
                        intValue1,
                        -1,
                        "coil3.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:215)",
                    )
                }
                (sizeSource as ConstraintsSizeSource).setConstraints(scope.constraints)
                // This runs after the line above has pushed the box constraints into the size
                // source. That cast throws ClassCastException unless the source is a
                // ConstraintsSizeSource. The content lambda then receives an ImageContentScope
                // that wraps the box scope, painter handle, alignment and content scale.
                function.invoke(
                    ImageContentScope(scope, painterHandle, alignment, scale),
                    composer,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        4 -> {
            val state = arg1 as State<Boolean>
            val viewModel = arg2 as TermsAndConditionsViewModel
            val onTerms = arg3 as () -> Unit
            val onLicenses = arg5 as () -> Unit
            val state1 = arg4 as MutableState<Boolean>
            val innerPadding = p1 as PaddingValues
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            var intValue1 = intValue
            if ((intValue1 and 0b110) == 0) {
                intValue1 = intValue1 or when {
                    composer.changed(innerPadding) -> 0b100
                    else -> 0b010
                }
            }
            if (composer.shouldExecute((intValue1 and 0b10011) != 0b10010, intValue1 and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1714010278,
                        intValue1,
                        -1,
                        "dk.brarono.profile.terms_and_conditions.TermsAndConditionsScreen.<anonymous> (TermsAndConditionsScreen.kt:72)",
                    )
                }
                // Modifier order matters here. fillMaxSize and innerPadding apply to the viewport,
                // and verticalScroll makes the rest scroll. The 20.dp and 16.dp padding added
                // after verticalScroll applies to the scrolled content, so it moves with the
                // cards.
                val modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState(0, composer, 0, 1))
                    .padding(
                        horizontal = 20.dp,
                        vertical = 16.dp,
                    )
                // Children are spaced 10.dp apart by the column arrangement rather than by
                // explicit spacers.
                val measurePolicy = columnMeasurePolicy(Arrangement.spacedBy(10.dp), Alignment.Start, composer, 6)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash = ComposeNodeOutline.applyMeasurePolicyAndLocals(
                    ComposeUiNode,
                    composer,
                    measurePolicy,
                    composer,
                    localMap,
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeOutline.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The checkbox shows the value of state, read here so that this body recomposes
                // when it changes.
                val isSafetyTermsChecked = state.value
                val viewModelChanged = composer.changedInstance(viewModel)
                var onCheckChanged = composer.rememberedValue()
                if (viewModelChanged || onCheckChanged === Composer.Empty) {
                    // The check handler binds viewModel and state1 and is rebuilt when the
                    // viewModel instance changes.
                    onCheckChanged = BoundCallback(18, viewModel, state1)
                    composer.updateRememberedValue(onCheckChanged)
                }
                var onReadMoreClick = composer.rememberedValue()
                if (onReadMoreClick === Composer.Empty) {
                    // StateSetter over state1, remembered once with no keys and reused on every
                    // recomposition.
                    onReadMoreClick = StateSetter(state1, 11)
                    composer.updateRememberedValue(onReadMoreClick)
                }
                SafetyGuidelinesCard(
                    isSafetyTermsChecked,
                    onCheckChanged as Function1<*, *>,
                    onReadMoreClick as () -> Unit,
                    null,
                    composer,
                    384,
                )
                // Two row cards, one for the terms and one for the licenses, each using a click
                // callback taken straight from the captured arguments.
                TermsRowCard(
                    0,
                    composer,
                    null,
                    stringResource(R.string.terms_and_conditions_for_ok_app, composer, 0),
                    onTerms,
                )
                TermsRowCard(
                    0,
                    composer,
                    null,
                    stringResource(R.string.licenses, composer, 0),
                    onLicenses,
                )
                // Closing the column here places the wash-safety sheet after the scrolling column,
                // outside its scroll and its 10.dp spacing.
                composer.endNode()
                // state1 sets the sheet's visibility and state sets whether it is enabled. Both
                // reads subscribe this body to changes.
                val isVisible = state1.value
                val enabled = state.value
                var onVisibilityChanged = composer.rememberedValue()
                if (onVisibilityChanged === Composer.Empty) {
                    onVisibilityChanged = StateSetter(state1, 12)
                    composer.updateRememberedValue(onVisibilityChanged)
                }
                val acceptChanged = composer.changed(state) or composer.changedInstance(viewModel)
                var onAccept = composer.rememberedValue()
                if (acceptChanged || onAccept === Composer.Empty) {
                    // The accept handler captures viewModel, state and state1, and it is rebuilt
                    // when state or the viewModel instance changes.
                    onAccept = g(viewModel, state, state1)
                    composer.updateRememberedValue(onAccept)
                }
                val viewModelChanged1 = composer.changedInstance(viewModel)
                var onReadMoreClicked = composer.rememberedValue()
                if (viewModelChanged1 || onReadMoreClicked === Composer.Empty) {
                    // A bound function reference to the view model, remembered so that the sheet
                    // receives the same instance while viewModel is unchanged.
                    onReadMoreClicked = viewModel::onReadMoreClicked
                    composer.updateRememberedValue(onReadMoreClicked)
                }
                WashSafetyBottomSheet(
                    isVisible,
                    enabled,
                    onVisibilityChanged as () -> Unit,
                    onAccept as () -> Unit,
                    onReadMoreClicked as () -> Unit,
                    null,
                    composer,
                    384,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        5 -> {
            // Vehicle delete sheet. p1 is the ColumnScope needed for the weight modifier further
            // down.
            val scope = arg1 as LaunchScope
            val sheetState = arg2 as SheetState
            val onDismiss = arg3 as () -> Unit
            val vehicle = arg5 as Vehicle
            val onDeleted = arg4 as () -> Unit
            val columnScope = p1 as ColumnScope
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            var intValue1 = intValue
            if ((intValue1 and 0b110) == 0) {
                intValue1 = intValue1 or when {
                    composer.changed(columnScope) -> 0b100
                    else -> 0b010
                }
            }
            if (composer.shouldExecute((intValue1 and 0b10011) != 0b10010, intValue1 and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1263473358,
                        intValue1,
                        -1,
                        "dk.brarono.profile.vehicles.screens.edit.VehicleDeleteBottomSheet.<anonymous> (VehicleDeleteScreen.kt:113)",
                    )
                }
                // The header title and the close icon are resolved from resources on each executed
                // pass; only the close handler is remembered.
                val screenTitle = stringResource(R.string.edit, composer, 0)
                val closeIcon = painterResource(UiKitR.drawable.icon_navbar_close, composer, 0)
                val closeChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                    composer.changed(onDismiss)
                var onCloseClick = composer.rememberedValue()
                if (closeChanged || onCloseClick === Composer.Empty) {
                    // The close handler captures sheetState, scope and onDismiss, which are also
                    // its three remember keys.
                    onCloseClick = VehicleDeleteDismissHandler(sheetState, scope, onDismiss)
                    composer.updateRememberedValue(onCloseClick)
                }
                vehicleScreenHeader(
                    screenTitle,
                    onCloseClick as () -> Unit,
                    null,
                    closeIcon,
                    null,
                    null,
                    composer,
                    24576,
                    100,
                )
                // weight(1f) exists only in ColumnScope, so columnScope is used as receiver. The
                // delete content takes the height left over after the header.
                deleteScreenContent(
                    vehicle,
                    onDeleted,
                    with(columnScope) { Modifier.weight(1f) },
                    composer,
                    0,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        6 -> {
            val title = arg5 as TitleType
            val scope = arg1 as LaunchScope
            val sheetState = arg2 as SheetState
            val onDismiss = arg3 as () -> Unit
            val onConfirm = arg4 as () -> Unit
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            if (composer.shouldExecute((intValue and 0b10001) != 0b10000, intValue and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -973287647,
                        intValue,
                        -1,
                        "dk.brarono.profile.user.okservices.service_detail_page.EditVelteTecBottomSheet.<anonymous> (EditVelteTecBottomSheet.kt:69)",
                    )
                }
                // Cancel dismisses through SheetDismissLambda, keyed the same way as the other
                // sheet branches. onConfirm is passed through as it is and is not remembered.
                val cancelChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                    composer.changed(onDismiss)
                var onCancelClick = composer.rememberedValue()
                if (cancelChanged || onCancelClick === Composer.Empty) {
                    onCancelClick = SheetDismissLambda(scope, sheetState, onDismiss, 3)
                    composer.updateRememberedValue(onCancelClick)
                }
                EditVelteTecContent(
                    title,
                    onCancelClick as () -> Unit,
                    onConfirm,
                    null,
                    composer,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        // Branches 7 to 12 make no skip check and do no tracing here. They cast the slots back and
        // forward them, together with the scope, composer and flags, to top-level content
        // functions.
        7 -> torriLorSheetContent(
            arg1 as String,
            arg2 as String,
            arg5 as String,
            arg3 as () -> Unit,
            arg4 as String,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )
        // Reading arg5 before arg4 undoes the generic constructor's swap. The callback given as o4
        // and the string given as o5 therefore reach stopChargingErrorSheetContent in the order
        // they were passed.
        8 -> stopChargingErrorSheetContent(
            arg1 as LaunchScope,
            arg2 as SheetState,
            arg3 as () -> Unit,
            arg5 as () -> Unit,
            arg4 as String,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )
        9 -> stationDetailsItemContent(
            arg1 as StationDetailsUiState,
            arg5 as List<*>,
            arg3 as () -> Unit,
            arg2 as () -> Unit,
            arg4 as () -> Unit,
            p1 as LazyItemScope,
            p2 as Composer,
            p3 as Int,
        )
        // The same unswapping as kind 8: the two strings reach restrictionSheetContent in the
        // order they were given to the generic constructor.
        10 -> restrictionSheetContent(
            arg1 as LaunchScope,
            arg2 as SheetState,
            arg3 as () -> Unit,
            arg5 as String,
            arg4 as String,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )
        // The parking area (o4) and the LatLng (o5) reach parkingLocationSheetContent in that
        // order, because the arg5 then arg4 read undoes the swap.
        11 -> parkingLocationSheetContent(
            arg1 as LaunchScope,
            arg2 as SheetState,
            arg3 as () -> Unit,
            arg5 as ParkingAreaProtocol,
            arg4 as LatLng,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )
        // Built by the typed kind 12 constructor, which puts date in arg5 and onSelect in arg4.
        12 -> selectEndDateSheetContent(
            arg5 as Date,
            arg4 as Function3<*, *, *, *>,
            arg1 as LaunchScope,
            arg2 as SheetState,
            arg3 as () -> Unit,
            p1 as ColumnScope,
            p2 as Composer,
            p3 as Int,
        )
        13 -> {
            // Scaffold branch: a modifier, the anchored-drag state and three content lambdas. p1
            // is the BoxWithConstraints scope whose maxHeight is converted below.
            val modifier = arg1 as Modifier
            val state = arg2 as AnchoredDraggableState<*>
            val function = arg3 as Function2<*, *, *>
            val function1 = arg5 as Function3<Any?, Any?, Any?, *>
            val function2 = arg4 as Function3<*, *, *, *>
            val scope = p1 as BoxWithConstraintsScope
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            var intValue1 = intValue
            if ((intValue1 and 0b110) == 0) {
                intValue1 = intValue1 or when {
                    composer.changed(scope) -> 0b100
                    else -> 0b010
                }
            }
            if (composer.shouldExecute((intValue1 and 0b10011) != 0b10010, intValue1 and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1497540565,
                        intValue1,
                        -1,
                        "dk.brarono.profile.user.snapbottomsheet.SnapBottomSheetScaffold.<anonymous> (SnapBottomSheet.kt:34)",
                    )
                }
                // The sheet height in pixels, remembered once and starting at 0, so the first pass
                // lays out with no top padding.
                var sheetHeightState = composer.rememberedValue()
                if (sheetHeightState === Composer.Empty) {
                    sheetHeightState = mutableIntStateOf(0)
                    composer.updateRememberedValue(sheetHeightState)
                }
                val sheetHeight = sheetHeightState as MutableIntState
                // Density comes from LocalDensity, so both conversions below use the current
                // screen density.
                val density = composer.consume(LocalDensity)
                // The pixel height becomes dp for the padding: 300 px at density 2.0 gives 150.dp.
                // Reading intValue here subscribes this body, so a new height recomposes it with
                // new padding.
                val sheetHeightDp = with(density) {
                    sheetHeight.intValue.toDp()
                }
                // maxHeight is converted to whole pixels; for example, 800.dp at density 2.5 gives
                // 2000. The result is handed to the surface content.
                val maxHeightPx = with(density) {
                    scope.maxHeight.toPx()
                }.toInt()
                // The surface fills the box below the sheet height. Its content is a remembered
                // composable lambda built from function2, maxHeightPx and the height state.
                Surface(
                    modifier = modifier
                        .fillMaxSize()
                        .padding(top = sheetHeightDp),
                    content = rememberComposableLambda(
                        1549343024,
                        true,
                        SnapSheetSurfaceContent(function2, maxHeightPx, sheetHeight),
                        composer,
                        54,
                    ) as Function2<Any?, Any?, Unit>,
                    composer = composer,
                    changed = 12582912,
                    changed1 = 126,
                )
                // The snap sheet uses the same top offset as the surface, so both start at the
                // current height value.
                val sheetModifier = Modifier
                    .fillMaxSize()
                    .padding(top = sheetHeightDp)
                // The graphicsLayer block captures the anchored-drag state and is rebuilt when
                // that state object changes.
                val stateChanged = composer.changed(state)
                var layerBlock = composer.rememberedValue()
                if (stateChanged || layerBlock === Composer.Empty) {
                    layerBlock = ParkedVehicleListDispatcher(state, 17)
                    composer.updateRememberedValue(layerBlock)
                }
                SnapBottomSheet(
                    state,
                    sheetModifier.graphicsLayer(layerBlock as GraphicsLayerScope.() -> Unit),
                    function,
                    composer,
                    0,
                )
                // A listener holding sheetHeight, remembered once. It is attached through
                // onSizeChanged to the modifier handed to function1, so it receives the size of
                // whatever function1 lays out with that modifier.
                var sizeListener = composer.rememberedValue()
                if (sizeListener === Composer.Empty) {
                    sizeListener = StateListener(sheetHeight, 9)
                    composer.updateRememberedValue(sizeListener)
                }
                // function1 is composed last, after the surface and the sheet, and receives the
                // size-reporting modifier instead of building one of its own.
                function1.invoke(
                    Modifier.onSizeChanged(sizeListener as (IntSize) -> Unit),
                    composer,
                    6,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
        14 -> {
            val tooltipStyle = arg1 as TooltipStyle
            val parentPosition = arg2 as EdgePosition
            val modifier = arg3 as Modifier
            val function3 = arg5 as Function3<*, *, *, *>
            val state = arg4 as MutableState<*>
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            // This branch has no skip check: whenever it is invoked, it traces and composes the
            // tooltip.
            if (isTraceInProgress()) {
                traceEventStart(
                    1786582214,
                    intValue,
                    -1,
                    "dk.brarono.common.ui.components.hintbox.TooltipBase.<anonymous>.<anonymous>.<anonymous> (TooltipBase.kt:108)",
                )
            }
            var observer = composer.rememberedValue()
            if (observer === Composer.Empty) {
                observer = StateResetObserver(state)
                composer.updateRememberedValue(observer)
            }
            // The tooltip is drawn with the captured style, the parent edge position, the modifier
            // and the content lambda.
            TooltipImpl(
                tooltipStyle,
                parentPosition,
                modifier,
                function3,
                composer,
                0,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
            Unit
        }
        else -> {
            // Payment confirmation sheet, reached for any kind other than 0 to 14. The slots
            // follow the generic constructor, so viewModel was passed as o4 and onConfirm as o5.
            val scope = arg1 as LaunchScope
            val sheetState = arg2 as SheetState
            val onDismiss = arg3 as () -> Unit
            val viewModel = arg5 as PaymentMethodConfirmationViewModel
            val onConfirm = arg4 as () -> Unit
            val composer = p2 as Composer
            val intValue = p3 as Int
            run {
            if (composer.shouldExecute((intValue and 0b10001) != 0b10000, intValue and 0b1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1640140753,
                        intValue,
                        -1,
                        "dk.brarono.microonboarding.paymentmethods.confirmation.PaymentMethodConfirmationBottomSheet.<anonymous> (PaymentMethodConfirmationBottomSheet.kt:66)",
                    )
                }
                // The same hand-built column sequence as branch 0, with no modifier on the column
                // itself.
                val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materializeModifier(Modifier)
                val factory = ComposeUiNode.Constructor
                if (composer.applier == null) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                val setCompositeKeyHash = ComposeNodeOutline.applyMeasurePolicyAndLocals(
                    ComposeUiNode,
                    composer,
                    measurePolicy,
                    composer,
                    localMap,
                )
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    ComposeNodeOutline.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // The same close-button layout as branch 0, but with a different icon resource and
                // 8.dp inner padding.
                val closeIcon = painterResource(IconKitR.drawable.close_icon, composer, 0)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -16719263,
                        0,
                        -1,
                        "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)",
                    )
                }
                val colors = composer.consume(ThemeLocals.LocalColors)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                val tint = colors.uiColors.iconColor
                val closeModifier = Modifier
                    .padding(horizontal = 6.dp, vertical = 14.dp)
                    .clip(CircleShape)
                val closeChanged = composer.changedInstance(scope) or composer.changed(sheetState) or
                    composer.changed(onDismiss)
                var closeAction = composer.rememberedValue()
                if (closeChanged || closeAction === Composer.Empty) {
                    closeAction = SheetDismissLambda(scope, sheetState, onDismiss, 22)
                    composer.updateRememberedValue(closeAction)
                }
                Icon(
                    closeIcon,
                    "Close",
                    closeModifier
                        .clickable(onClick = closeAction as () -> Unit)
                        .padding(8.dp),
                    tint,
                    composer,
                    48,
                    0,
                )
                // The setup flag is queried from the view model on every executed pass and is not
                // remembered.
                val shouldShowMobilePaySetup = viewModel.shouldShowMobilePaySetup()
                // The completion handler captures viewModel, scope, sheetState and onConfirm. All
                // four are keys, combined with or so that every comparison runs.
                val completedChanged = composer.changedInstance(viewModel) or composer.changedInstance(scope) or
                    composer.changed(sheetState) or composer.changed(onConfirm)
                var onCompleted = composer.rememberedValue()
                if (completedChanged || onCompleted === Composer.Empty) {
                    onCompleted = r0_2(viewModel, scope, sheetState, onConfirm, 11)
                    composer.updateRememberedValue(onCompleted)
                }
                PaymentMethodConfirmationScreen(
                    shouldShowMobilePaySetup,
                    onCompleted as () -> Unit,
                    composer,
                    0,
                )
                // Closes the column node opened above; the confirmation screen is its last child.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
            Unit
        }
    }
}
