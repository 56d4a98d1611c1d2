/*
 * Runs one of four composable bodies from a single Function3 class: each constructor fixes
 * caseIndex, and invoke branches on it and reads the captured fields, whose meaning depends on the
 * case. Every call gets a layout argument (a ContainerSize or PaddingValues), the Composer and an
 * Int of change flags. The flags decide whether the branch runs or skips. A running branch wraps
 * its callbacks in values remembered in composer slots and then emits its UI. Case 0 hosts
 * EVOnboardingNavHost, case 1 shows VehicleDetailsContent plus an optional delete dialog, case 2
 * builds a scrolling column of cards and subscription content, and any other index builds the
 * assistance column with a nested inner column.
 */
package app.evcharging.onboarding

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

import app.assistance2.GuidesHeader
import dk.brarono.common.designsystem.theme.OKTheme as OkThemeAccess
import app.compose.screens.additionalProductTitle
import app.compose.screens.velteTecSubscriptionColumn
import app.compose.screens.okCardRow
import app.compose.widgets.ContainerSize
import app.guides.AssistanceOtherSection
import app.guides.FaqCard
import app.guides.GuidesCarousel
import app.soltatro.EditVehicleViewModel
import app.soltatro.VehicleDetailsContent
import app.soltatro.VehicleDetailsUiState
import app.soltatro.ViewModelActionLambda
import app.theme.OKThemeLocals
import app.theme.OkColors
import app.ui.common.VSpacer
import app.vehicle.DeleteVehicleAlertDialog
import dk.ok.android.obrono.R
import dk.brarono.evcharging.onboarding.navigation.CallbackLambda
import dk.brarono.evcharging.onboarding.navigation.EVOnboardingNavHost
import dk.brarono.evcharging.onboarding.navigation.OnboardingDestination
import dk.brarono.sharedapplication.BuildFlavor
import lambdas.MutableStateLambda
import statecontainers.Flow2
import unnamed.ComposeOutlines
import unnamed.FunctionLambda
import unnamed.StateActionLambda
import collections.CollectionUtils

/**
 * Composable content lambdas of several screens (onboarding bottom sheet, vehicle details,
 * service detail and assistance), selected by [caseIndex].
 */
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Captured inputs for the selected branch; the same field holds a different type per
     * caseIndex, so invoke casts each one according to the case that the constructor set.
     */
    val captured0: Any?
    val captured1: Any?
    val captured2: Any?
    val captured4: Any?
    val captured5: Any?
    val captured6: Any?
    val captured7: Any?
    val callback: Function1<*, *>
    /**
     * Set only by the constructors, to 0, 2, 1 or 3. Invoke matches 0, 1 and 2 explicitly and
     * treats every other value, here 3, as the assistance branch.
     */
    val caseIndex: Int

    /**
     * Builds the case 0 instance; the field names do not follow argument order, for example
     * captured6 and captured7 receive the two Function0 callbacks and captured4 and captured5 the
     * two MutableStates.
     */
    constructor(captured0: NavHostController, captured1: OnboardingDestination, captured2: Flow2<*>, callback: Function1<*, *>, captured6: Function0<*>, captured7: Function0<*>, captured4: MutableState<*>, captured5: MutableState<*>) {
        this.caseIndex = 0
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.callback = callback
        this.captured6 = captured6
        this.captured7 = captured7
        this.captured4 = captured4
        this.captured5 = captured5
    }

    /**
     * Builds the case 2 instance; captured2 is nullable here and is passed on unchanged as the
     * wash count.
     */
    constructor(captured0: List<*>, callback: Function1<*, *>, captured1: BuildFlavor, captured2: Double?, captured5: List<*>, captured6: Function0<*>, captured7: Function0<*>, captured4: MutableState<*>) {
        this.caseIndex = 2
        this.captured0 = captured0
        this.callback = callback
        this.captured1 = captured1
        this.captured2 = captured2
        this.captured5 = captured5
        this.captured6 = captured6
        this.captured7 = captured7
        this.captured4 = captured4
    }

    /**
     * Builds the case 1 instance; captured6 is the State whose value is read as
     * VehicleDetailsUiState on every run of the branch.
     */
    constructor(captured0: EditVehicleViewModel, captured1: Modifier, captured2: ScrollState, callback: Function1<*, *>, captured6: State<*>, captured4: MutableState<*>, captured5: MutableState<*>, captured7: MutableState<*>) {
        this.caseIndex = 1
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.callback = callback
        this.captured6 = captured6
        this.captured4 = captured4
        this.captured5 = captured5
        this.captured7 = captured7
    }

    /**
     * Builds the case 3 instance, read by the else branch of invoke; here captured5 is a
     * Function1, unlike the MutableState it holds in cases 0 and 1.
     */
    constructor(captured0: Modifier, captured1: ScrollState, captured2: List<*>, callback: Function1<*, *>, captured4: List<*>, captured5: Function1<*, *>, captured6: Function0<*>, captured7: Function0<*>) {
        this.caseIndex = 3
        this.captured0 = captured0
        this.captured1 = captured1
        this.captured2 = captured2
        this.callback = callback
        this.captured4 = captured4
        this.captured5 = captured5
        this.captured6 = captured6
        this.captured7 = captured7
    }

    /**
     * p1 is the layout argument, p2 the Composer and p3 the Int change flags; every branch returns
     * Unit whether it composes or skips.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (this.caseIndex) {
            0 -> {
                val navController = captured0 as NavHostController
                val step = captured1 as OnboardingDestination
                val viewModel = captured2 as Flow2<*>
                val onDismissReturn = captured6 as Function0<*>
                val onBackHandler = captured7 as Function0<*>
                val consentState = captured4 as MutableState<*>
                val openTermsState = captured5 as MutableState<*>
                val containerSize = p1 as ContainerSize
                val composer = p2 as Composer
                // Bits 1 and 2 of dirty describe whether containerSize changed: 0 means unknown, 2
                // means unchanged and 4 means changed, so the composer is asked only when they are
                // 0.
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or (if (!composer.changed(containerSize)) 2 else 4)
                }
                // Skipping requires (dirty and 0x13) == 18. For example, p3 = 16 with an unchanged
                // argument gives dirty = 18, so the body may skip. With p3 = 0 and an unchanged
                // argument, dirty = 2, so it runs. Bit 0 is passed separately to shouldExecute.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        // Tracing calls are made only while a trace is in progress; each
                        // traceEventStart here is closed by a matching traceEventEnd before the
                        // branch returns.
                        traceEventStart(1707033106, dirty, -1, "dk.brarono.evcharging.onboarding.EVRestrictedOnboardingBottomSheetContent.<anonymous> (EVRestrictedOnboardingBottomSheet.kt:141)")
                    }
                    val fillModifier = Modifier.fillMaxSize()
                    if (isTraceInProgress()) {
                        // A second, nested trace section wraps only the theme colors read and is
                        // closed at once, before the outer section ends.
                        traceEventStart(-16719263, 0, -1, "dk.brarono.common.designsystem.theme.OKTheme.<get-colors> (OKThemes.kt:59)")
                    }
                    // Reading the composition local here ties this branch to the current theme
                    // colors, so a theme change recomposes it.
                    val colors = composer.consume(OKThemeLocals.localColors) as OkColors
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                    val backgroundModifier = fillModifier.background(colors.palette.background)
                    // Remembered values are read positionally, so these remember blocks must run
                    // in the same order on every composition. Composer.Empty appears only on the
                    // first run, when the wrapper is created and stored.
                    var onConsentChanged = composer.rememberedValue()
                    if (onConsentChanged == Composer.Empty) {
                        // The wrapper depends only on consentState, which is captured once, so it
                        // is never rebuilt after the first composition.
                        onConsentChanged = MutableStateLambda(consentState, 9)
                        composer.updateRememberedValue(onConsentChanged)
                    }
                    var onOpenTermsChanged = composer.rememberedValue()
                    if (onOpenTermsChanged == Composer.Empty) {
                        onOpenTermsChanged = MutableStateLambda(openTermsState, 10)
                        composer.updateRememberedValue(onOpenTermsChanged)
                    }
                    // composer.changed consumes its own slot before the remembered value is read,
                    // so the dismiss wrapper is rebuilt whenever a different onDismissReturn is
                    // passed in.
                    val dismissChanged = composer.changed(onDismissReturn)
                    var onDismiss = composer.rememberedValue()
                    if (dismissChanged || onDismiss == Composer.Empty) {
                        onDismiss = FunctionLambda(19, onDismissReturn)
                        composer.updateRememberedValue(onDismiss)
                    }
                    // The last argument shifts containerSize's change bits from bits 1–2 into bits
                    // 10–12, the slot of its position as the fourth argument. With dirty = 4 the
                    // shift gives 0x800, which is then OR-ed with the fixed bits.
                    EVOnboardingNavHost(
                        navController,
                        step,
                        viewModel,
                        containerSize,
                        callback,
                        onConsentChanged as Function1<*, *>,
                        onOpenTermsChanged as Function1<*, *>,
                        onDismiss as Function0<*>,
                        onBackHandler,
                        backgroundModifier,
                        composer,
                        ((dirty shl 9) and 0x1c00) or 0x1b0000
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // When nothing changed, the whole group is skipped and the previously emitted
                    // UI is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val viewModel = captured0 as EditVehicleViewModel
                val modifier = captured1 as Modifier
                val scrollState = captured2 as ScrollState
                val uiState = captured6 as State<*>
                val deleteDialogState = captured4 as MutableState<*>
                val editVehicleSheetState = captured5 as MutableState<*>
                val vehicleDeletedState = captured7 as MutableState<*>
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    // Same flag scheme as case 0: 4 marks innerPadding as changed and 2 as
                    // unchanged.
                    dirty = dirty or (if (composer.changed(innerPadding)) 4 else 2)
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-163734108, dirty, -1, "dk.brarono.profile.vehicle_details.VehicleDetailsScreenRoute.<anonymous> (VehicleDetailsScreen.kt:79)")
                    }
                    // Each read of uiState.value during composition subscribes this branch to the
                    // State, so a new VehicleDetailsUiState recomposes it.
                    val vehicle = (uiState.value as VehicleDetailsUiState).vehicle
                    val jalveRex = (uiState.value as VehicleDetailsUiState).jalveRex
                    val buildFlavor = viewModel.buildFlavor
                    // Only the top inset of innerPadding is applied; its bottom, start and end
                    // values are ignored here.
                    val contentModifier = modifier.padding(top = innerPadding.calculateTopPadding())
                    val carInfoList = (uiState.value as VehicleDetailsUiState).carInfoList
                    var onShowDeleteDialog = composer.rememberedValue()
                    if (onShowDeleteDialog == Composer.Empty) {
                        onShowDeleteDialog = StateActionLambda(deleteDialogState, 8)
                        composer.updateRememberedValue(onShowDeleteDialog)
                    }
                    // The two CallbackLambda wrappers each call composer.changed(callback) on
                    // their own, because every changed call uses its own slot and the slot order
                    // must match between compositions.
                    val callbackChanged = composer.changed(callback)
                    var firstCallbackAction = composer.rememberedValue()
                    if (callbackChanged || firstCallbackAction == Composer.Empty) {
                        firstCallbackAction = CallbackLambda(callback, 4)
                        composer.updateRememberedValue(firstCallbackAction)
                    }
                    val callbackChanged1 = composer.changed(callback)
                    var secondCallbackAction = composer.rememberedValue()
                    if (callbackChanged1 || secondCallbackAction == Composer.Empty) {
                        secondCallbackAction = CallbackLambda(callback, 5)
                        composer.updateRememberedValue(secondCallbackAction)
                    }
                    // changedInstance compares by identity, so the wrapper is rebuilt only when a
                    // different EditVehicleViewModel instance is captured.
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var viewModelAction = composer.rememberedValue()
                    if (viewModelChanged || viewModelAction == Composer.Empty) {
                        viewModelAction = ViewModelActionLambda(viewModel, 1)
                        composer.updateRememberedValue(viewModelAction)
                    }
                    var onEditSheetChanged = composer.rememberedValue()
                    if (onEditSheetChanged == Composer.Empty) {
                        onEditSheetChanged = MutableStateLambda(editVehicleSheetState, 16)
                        composer.updateRememberedValue(onEditSheetChanged)
                    }
                    var onVehicleDeletedChanged = composer.rememberedValue()
                    if (onVehicleDeletedChanged == Composer.Empty) {
                        onVehicleDeletedChanged = MutableStateLambda(vehicleDeletedState, 17)
                        composer.updateRememberedValue(onVehicleDeletedChanged)
                    }
                    // The trailing Ints 6 and 54 are flag words that go with the composer
                    // argument.
                    VehicleDetailsContent(
                        onShowDeleteDialog as Function0<*>,
                        vehicle,
                        scrollState,
                        buildFlavor,
                        firstCallbackAction as Function0<*>,
                        secondCallbackAction as Function0<*>,
                        viewModelAction as Function0<*>,
                        jalveRex,
                        carInfoList,
                        contentModifier,
                        onEditSheetChanged as Function1<*, *>,
                        onVehicleDeletedChanged as Function1<*, *>,
                        composer,
                        6,
                        54
                    )
                    // The dialog is composed only while deleteDialogState holds true; its
                    // remembered slots live inside a replace group so they can be dropped when it
                    // closes.
                    if (deleteDialogState.value as Boolean) {
                        // Each branch of this if opens a replace group with its own key, and the
                        // single endReplaceGroup below closes whichever one was opened.
                        composer.startReplaceGroup(1281443982)
                        // isDeleteLoading is read from the current state on each composition, so
                        // the dialog follows loading changes.
                        val isDeleteLoading = (uiState.value as VehicleDetailsUiState).isDeleteLoading
                        val viewModelChanged1 = composer.changedInstance(viewModel)
                        var onConfirmDelete = composer.rememberedValue()
                        if (viewModelChanged1 || onConfirmDelete == Composer.Empty) {
                            // Rebuilt with the same identity check as viewModelAction above; it is
                            // kept in its own slot inside the dialog group.
                            onConfirmDelete = ViewModelActionLambda(viewModel, 0)
                            composer.updateRememberedValue(onConfirmDelete)
                        }
                        var onDismissDialog = composer.rememberedValue()
                        if (onDismissDialog == Composer.Empty) {
                            onDismissDialog = StateActionLambda(deleteDialogState, 5)
                            composer.updateRememberedValue(onDismissDialog)
                        }
                        DeleteVehicleAlertDialog(
                            3072,
                            composer,
                            null,
                            onConfirmDelete as Function0<*>,
                            onDismissDialog as Function0<*>,
                            isDeleteLoading
                        )
                    } else {
                        composer.startReplaceGroup(1276557886)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val vehicles = captured0 as List<*>
                val buildFlavor = captured1 as BuildFlavor
                val numberOfWashes = captured2 as Double?
                val carInfo = captured5 as List<*>
                val onRetry = captured6 as Function0<*>
                val onBack = captured7 as Function0<*>
                val showSubscriptionSheet = captured4 as MutableState<*>
                val scaffoldPadding = p1 as PaddingValues
                val composer = p2 as Composer
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    // Same flag scheme: bit 2 set means scaffoldPadding changed, bit 1 alone means
                    // it did not.
                    dirty = dirty or (if (composer.changed(scaffoldPadding)) 4 else 2)
                }
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(1315547206, dirty, -1, "dk.brarono.profile.user.okservices.service_detail_page.ServiceDetailScreen.<anonymous> (ServiceDetailScreen.kt:101)")
                    }
                    // This scroll state is remembered here and starts at 0, unlike case 3, which
                    // scrolls with a state passed in by the caller. Because verticalScroll comes
                    // before background, the gradient is drawn inside the scrolled content.
                    // Because padding comes after background, the gradient also fills the padded
                    // area.
                    val columnModifier = Modifier.fillMaxSize()
                        .verticalScroll(rememberScrollState(0, composer, 0, 1))
                        .background(
                            Brush.verticalGradient(
                                CollectionUtils.listOf(
                                    arrayOf(Color(4294967295L), Color(4294440951L), Color(4294440951L))
                                )
                            )
                        )
                        .padding(scaffoldPadding)
                    // The Column node is emitted by hand. The measure policy, composite key hash,
                    // composition locals and materialized modifier are gathered first, and then
                    // the node is started.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    // A missing applier is reported through invalidApplier before any node is
                    // created.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    // On the first composition a new node is created; on later ones the existing
                    // node is reused.
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeOutlines.setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, localMap)
                    // The key hash is written when the node is new or when the hash stored in the
                    // slot differs from the current one; otherwise the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ComposeOutlines.setCompositeKeyHash(setKeyHash, hashCode, composer, hashCode)
                    }
                    // The modifier is set after the policy and locals, so children added below are
                    // laid out by this column.
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    VSpacer(25.dp, 6, 2, composer, null)
                    // The card row and its following spacer are emitted only when the vehicle list
                    // has at least one entry; an empty list emits an empty group.
                    if (vehicles.isNotEmpty()) {
                        composer.startReplaceGroup(-1999159491)
                        okCardRow(384, composer, Modifier.fillMaxWidth(), vehicles, callback)
                        ComposeOutlines.verticalSpacer(61, 6, 2, composer, null)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-2003786830)
                        composer.endReplaceGroup()
                    }
                    // The title and subscription column appear only for a consumer build flavor.
                    // Both outcomes open a group, and the shared endReplaceGroup below closes it.
                    if (buildFlavor.isConsumer) {
                        composer.startReplaceGroup(-1998850917)
                        additionalProductTitle(Modifier.padding(start = 20.dp), composer, 6)
                        VSpacer(12.dp, 6, 2, composer, null)
                        var onSheetVisibilityChanged = composer.rememberedValue()
                        if (onSheetVisibilityChanged == Composer.Empty) {
                            // The visibility wrapper is remembered inside the consumer group, so
                            // it exists only while that group is composed.
                            onSheetVisibilityChanged = MutableStateLambda(showSubscriptionSheet, 24)
                            composer.updateRememberedValue(onSheetVisibilityChanged)
                        }
                        velteTecSubscriptionColumn(
                            numberOfWashes,
                            carInfo,
                            onRetry,
                            onBack,
                            null,
                            onSheetVisibilityChanged as Function1<*, *>,
                            composer,
                            196608
                        )
                    } else {
                        composer.startReplaceGroup(-2003786830)
                    }
                    composer.endReplaceGroup()
                    // Closes the Column node opened by startReusableNode; the children above must
                    // all be emitted before this call.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val modifier = captured0 as Modifier
                val scrollState = captured1 as ScrollState
                val guides = captured2 as List<*>
                val otherItems = captured4 as List<*>
                val onOtherItemClick = captured5 as Function1<*, *>
                val onFaqClick = captured6 as Function0<*>
                val onHeaderClick = captured7 as Function0<*>
                val innerPadding = p1 as PaddingValues
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                // Computes the same dirty flags as the other cases, but in one expression with a
                // val, because dirty is not changed afterwards.
                val dirty = if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(innerPadding)) 4 else 2) else changedFlags
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-171721619, dirty, -1, "dk.brarono.assistance.AssistanceScreen.<anonymous> (AssistanceScreen.kt:98)")
                    }
                    // Scrolling uses the caller's scrollState, so the scroll position belongs to
                    // the caller and survives this lambda's recompositions.
                    val scrollModifier = modifier.fillMaxSize().verticalScroll(scrollState)
                    // The theme colors are read three times from the composer; the second color is
                    // repeated so that the lower part of the gradient keeps one tone.
                    val gradientColors = arrayOf(
                        OkThemeAccess.colors(composer, 0).surface,
                        OkThemeAccess.colors(composer, 0).sky100,
                        OkThemeAccess.colors(composer, 0).sky100
                    )
                    // Only the top inset of innerPadding is applied, below the gradient, so the
                    // gradient still fills the area behind the top bar.
                    val columnModifier = scrollModifier
                        .background(Brush.verticalGradient(CollectionUtils.listOf(gradientColors)))
                        .padding(top = innerPadding.calculateTopPadding())
                    // The outer column node is opened with the same steps as in case 2, but its
                    // measure policy is requested with flag value 48 instead of 0.
                    val policy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 48)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(columnModifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setKeyHash = ComposeOutlines.setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, policy, composer, localMap)
                    if (composer.inserting || composer.rememberedValue() != hashCode) {
                        ComposeOutlines.setCompositeKeyHash(setKeyHash, hashCode, composer, hashCode)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    VSpacer(4.dp, 6, 2, composer, null)

                    // Inner column holding the title, the FAQ card and the guides header
                    val innerModifier = Modifier.padding(horizontal = 20.dp)
                    // A second, nested node is started while the outer one is still open, so the
                    // title, FAQ card and guides header become its children.
                    val innerPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val innerHashCode = composer.compositeKeyHashCode.hashCode()
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerMaterialized = composer.materializeModifier(innerModifier)
                    val innerConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(innerConstructor)
                    } else {
                        composer.useNode()
                    }
                    val innerSetKeyHash = ComposeOutlines.setMeasurePolicyAndLocals(ComposeUiNode.Companion, composer, innerPolicy, composer, innerLocalMap)
                    // The inner node gets its own key hash check, using the hash read after it was
                    // started.
                    if (composer.inserting || composer.rememberedValue() != innerHashCode) {
                        ComposeOutlines.setCompositeKeyHash(innerSetKeyHash, innerHashCode, composer, innerHashCode)
                    }
                    Updater<ComposeUiNode>(composer).set(innerMaterialized, ComposeUiNode.SetModifier)
                    val title = stringResource(R.string.assistance, composer, 0)
                    val titleStyle = OkThemeAccess.typography(composer).title1SB
                    val titleColor = OkThemeAccess.colors(composer, 0).navy100
                    // The title text comes from a string resource and is styled with the theme's
                    // title1SB style and navy100 color; the trailing Ints are flag words.
                    Text(title, null, titleColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 131066)
                    VSpacer(16.dp, 6, 2, composer, null)
                    FaqCard(null, onFaqClick, composer, 0)
                    VSpacer(43.dp, 6, 2, composer, null)
                    GuidesHeader(null, onHeaderClick, composer, 0)
                    // Ends the inner column, so the following spacer, carousel and other section
                    // are added as children of the outer column.
                    composer.endNode()

                    VSpacer(12.dp, 6, 2, composer, null)
                    // Each guide selection goes through the captured callback.
                    GuidesCarousel(0, composer, null, guides, callback)
                    // The same 40 dp spacing is used above and below the other-items section.
                    val sectionSpacing = 40f
                    VSpacer(sectionSpacing.dp, 6, 2, composer, null)
                    AssistanceOtherSection(0, composer, null, otherItems, onOtherItemClick)
                    VSpacer(sectionSpacing.dp, 6, 2, composer, null)
                    // Closes the outer column; the two endNode calls must match the two
                    // startReusableNode calls, inner first.
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // If no flag shows a change, both columns and their children are kept as they
                    // are.
                    composer.skipToGroupEnd()
                }
                // Unit is returned on both the composed and the skipped path.
                return Unit
            }
        }
    }
}
